/*
 * A text button that takes the player from the SDK's screen back to the game. It only reports the
 * tap to the screen's handler, which does the actual navigation.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.nfgsdk.R

/** The button that leaves the SDK's screen for the game: a tap sends [BaseUiEvent.BackToGame]. */
@Composable
fun BackToGameButton(uiEventHandler: UiEventHandler, modifier: Modifier = Modifier) {
    // The click handler comes before the padding, so the 12dp padding falls inside the tappable
    // area and widens the target around the label.
    HawkinsText(
        text = stringResource(R.string.back_to_game),
        modifier = modifier
            .clickable { uiEventHandler.onUiEvent(BaseUiEvent.BackToGame) }
            .padding(12.dp),
        style = Token.Typography.Title,
    )
}
