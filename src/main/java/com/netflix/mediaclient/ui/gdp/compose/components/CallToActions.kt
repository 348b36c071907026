/*
 * Stacks two full-width actions in a centered column: a primary one whose label switches between
 * play and download strings based on isPlayable, and a secondary share one with an icon. Both
 * invoke caller-supplied click callbacks. A preview renders the layout over colored backgrounds.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.diff
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

@Composable
fun CallToActions(
    isPlayable: Boolean,
    onInstallClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its effects apply before the full width
    // and 12dp horizontal padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(8.dp))

        diff.CompositeMetrics(
            buttonType = HawkinsButtonType.Primary,
            label = if (isPlayable) {
                stringResource(R.string.play_game)
            } else {
                stringResource(R.string.download_game)
            },
            onClick = onInstallClick,
            modifier = testTagWithResourceId(
                Modifier.fillMaxWidth(),
                "gameInstallButton"
            )
        )

        // The spacers add 8dp above, 12dp between and 8dp below the actions, 28dp of vertical gaps
        // in total.
        Spacer(Modifier.height(12.dp))

        diff.CompositeMetrics(
            buttonType = HawkinsButtonType.Secondary,
            label = stringResource(R.string.share_button_name),
            onClick = onShareClick,
            icon = HawkinsIcon.ShareAndroid,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun CallToActionsPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With isPlayable false the download label shows, and the black background sits inside the
        // cyan full-size column.
        CallToActions(isPlayable = false, onInstallClick = {}, onShareClick = {},
            modifier = Modifier.background(Color.Black))
    }
}
