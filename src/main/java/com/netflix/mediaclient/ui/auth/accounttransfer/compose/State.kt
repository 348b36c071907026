/*
 * Transfer flags; defaults mean not started, unconfirmed, and member has progress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

data class State(
    val isInProgress: Boolean = false,
    val isConfirmed: Boolean = false,
    val memberHasProgress: Boolean = true,
)
