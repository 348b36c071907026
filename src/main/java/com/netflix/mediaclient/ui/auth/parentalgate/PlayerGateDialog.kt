package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R

/**
 * The player gate: before the SDK goes on at a location that the config's player gate names, the player enters a
 * birth year on the number pad. A year that the age gate takes goes to the host activity (a
 * [PlayerGateViewModel.Listener]) and closes the gate; a refused year shows the error, counts a failed attempt and
 * clears the pad, and when the attempts run out, or the player backs out, the gate closes as cancelled.
 */
class PlayerGateDialog : NetflixDialogFragment() {
    private val viewModel: PlayerGateViewModel by viewModels {
        PlayerGateViewModel.Factory(
            PlayerGateClImpl(), arguments, requireNotNull(playerGateConfig()), activity as? PlayerGateViewModel.Listener,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState == null) viewModel.startNavigationLevel(requireActivity())
        viewModel.uiEvent.observe(viewLifecycleOwner) { if (it is PlayerGateViewModel.Event.OnDismiss) dismissAllowingStateLoss() }
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.viewState.collectAsState()
                val errorText = stringResource(R.string.player_gate_invalid_year)
                val clear = remember { NumberPadClearController() }
                // A refused year empties the pad for the next try; its error stays until new digits come.
                LaunchedEffect(state.failedAttempts) { if (state.failedAttempts > 0) clear.clear() }
                Column(
                    Modifier.background(Tokens.ColorTokens.CardContainer.toColor(), RoundedCornerShape(16.dp)).padding(24.dp),
                    Arrangement.spacedBy(16.dp),
                    Alignment.CenterHorizontally,
                ) {
                    HawkinsText(stringResource(R.string.player_gate_title), color = Tokens.ColorTokens.Title, textTypeToken = Tokens.TypographyTokens.Title)
                    NumberPadDisplay(onValueChange = {}, value = state.birthYear, validation = state.validation)
                    NumberPad(FocusRequester(), FocusRequester(), FocusRequester(), FocusRequester(), controller = clear) {
                        viewModel.updateBirthYear(it, errorText)
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) viewModel.endNavigationLevel(requireActivity())
        super.onDestroy()
    }

    companion object {
        const val TAG = "PlayerGateDialog_TAG"

        /** The player gate of the running platform's config, or null. */
        fun playerGateConfig(): PlayerGateConfig? =
            NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(ConfigAgent::class.java)?.getPlayerGateConfig()

        /** Shows the gate over [activity] when the config's player gate is at [location]; false when it is not. */
        fun showIfAsked(activity: FragmentActivity, location: PlayerGateLocation): Boolean {
            if (playerGateConfig()?.locations?.contains(location) != true) return false
            PlayerGateDialog().apply { arguments = bundleOf("PlayerGateDialog_player_gate_location" to location) }
                .show(activity.supportFragmentManager, TAG)
            return true
        }
    }
}
