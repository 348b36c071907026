package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerGateTest {
    @get:Rule
    val compose = createComposeRule()

    private val submits = mutableListOf<Triple<Boolean, PlayerGateLocation?, Int>>()
    private val cl = object : PlayerGateCl {
        override fun startNavigationLevel(activity: FragmentActivity, appView: AppView?, location: PlayerGateLocation?) = Unit
        override fun endNavigationLevel(activity: FragmentActivity, appView: AppView?, reason: RenderCompletionReason, isValid: Boolean) = Unit
        override fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempt: Int) {
            submits += Triple(isSuccess, location, attempt)
        }
    }
    private val outcomes = mutableListOf<String>()
    private val listener = object : PlayerGateViewModel.Listener {
        override fun onBirthYearValidated(birthYear: Int) { outcomes += "year $birthYear" }
        override fun onDialogCancelled() { outcomes += "cancelled" }
    }

    private fun viewModel(maxFailures: Int, ageGate: PlayerAgeGate): PlayerGateViewModel {
        val args = Bundle().apply { putSerializable("PlayerGateDialog_player_gate_location", PlayerGateLocation.SIGN_IN) }
        val config = PlayerGateConfig(listOf(PlayerGateLocation.SIGN_IN), maxFailures, ageGate)
        return PlayerGateViewModel.Factory(cl, args, config, listener).create(PlayerGateViewModel::class.java)
    }

    @Test
    fun keyPressesOnTheNumberPadGiveAValidatedBirthYear() {
        val vm = viewModel(3, PlayerAgeGate(13, 0))
        compose.setContent {
            NumberPad(FocusRequester(), FocusRequester(), FocusRequester(), FocusRequester()) {
                vm.updateBirthYear(it, "Enter a valid year")
            }
        }
        for (key in listOf("1", "9", "8")) compose.onNodeWithTag("number_pad_button_$key").performClick()
        compose.onNodeWithContentDescription("Delete").performClick()
        for (key in listOf("9", "0")) compose.onNodeWithTag("number_pad_button_$key").performClick()
        compose.waitForIdle()

        assertEquals(listOf("year 1990"), outcomes)
        assertEquals(PlayerGateViewModel.Event.OnDismiss(true), vm.uiEvent.value)
        assertEquals(listOf(Triple(true, PlayerGateLocation.SIGN_IN, 0)), submits)
        assertTrue(vm.viewState.value.validation is HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess)
    }

    @Test
    fun invalidYearsCountFailedAttemptsAndRunningOutDismissesAsCancelled() {
        val vm = viewModel(2, PlayerAgeGate(13, 0))
        compose.setContent {
            val state by vm.viewState.collectAsState()
            NumberPadDisplay(onValueChange = {}, value = state.birthYear, validation = state.validation)
        }
        compose.runOnIdle { vm.updateBirthYear("3000", "Enter a valid year") }
        compose.onNodeWithText("Enter a valid year").assertIsDisplayed()
        compose.onNodeWithText("3").assertIsDisplayed()
        assertEquals(1, vm.viewState.value.failedAttempts)
        assertEquals("Enter a valid year", vm.viewState.value.validation.text)
        assertTrue(outcomes.isEmpty())

        // partial input clears the error and counts nothing
        compose.runOnIdle { vm.updateBirthYear("20", "Enter a valid year") }
        compose.onNodeWithText("Enter a valid year").assertDoesNotExist()
        assertEquals(1, vm.viewState.value.failedAttempts)
        assertEquals(HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault, vm.viewState.value.validation)

        compose.runOnIdle { vm.updateBirthYear("2020", "Enter a valid year") }
        assertEquals(0, vm.viewState.value.remainingAttempts)
        assertEquals(listOf("cancelled"), outcomes)
        assertEquals(PlayerGateViewModel.Event.OnDismiss(false), vm.uiEvent.value)
        assertEquals(listOf(1, 2), submits.map { it.third })
    }

    @Test
    fun birthYearRulesFollowTheAgeGate() {
        val gate = BirthYearValidator(PlayerAgeGate(13, 100), currentYear = 2026)
        assertEquals(BirthYearValidator.Result.Valid, gate.validate(2013))
        assertEquals(BirthYearValidator.Result.Invalid.TooYoung, gate.validate(2014))
        assertEquals(BirthYearValidator.Result.Invalid.FutureYear, gate.validate(2027))
        assertEquals(BirthYearValidator.Result.Valid, gate.validate(1926))
        assertEquals(BirthYearValidator.Result.Invalid.TooOld, gate.validate(1925))
        // no maximum age set
        assertEquals(BirthYearValidator.Result.Valid, BirthYearValidator(PlayerAgeGate(13, 0), 2026).validate(1900))
    }
}
