/*
 * Immutable snapshot of the gate's input, validation display and failure count; the view model
 * replaces it through copy on each change.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation

data class PlayerGateViewState(
    private val maximumGateFailures: Int,
    val birthYear: String,
    val validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault,
    val failedAttempts: Int = 0
) {
    /**
     * Computed on each read. For example, maximum 3 with 3 failures gives 0.
     */
    val remainingAttempts: Int get() = maximumGateFailures - failedAttempts

    override fun toString(): String =
        "PlayerGateViewState(diff=$maximumGateFailures, birthYear=$birthYear, validation=$validation, failedAttempts=$failedAttempts)"
}
