/*
 * Pairs loading and success flags with button properties whose four constructor arguments default
 * to false.
 */
package com.netflix.mediaclient.ui.common.compose

private data class State(
    val showLoading: Boolean,
    val showSuccess: Boolean,
    val properties: ActionButtonProperties = ActionButtonProperties(false, false, false, false)
)
