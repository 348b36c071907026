/*
 * Lays out the trial welcome as one rounded card: a header row with the logo and a privacy link,
 * then the title and two full-width actions. It holds no state; each button only calls the
 * matching callback the caller passes in.
 */
package com.netflix.mediaclient.ui.auth.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/** The welcome while the game offers a trial: start the trial, sign in, or read the privacy statement. */
@Composable
fun KrakenWelcomeLoginScreen(onStartTrial: () -> Unit, onSignIn: () -> Unit, onPrivacy: () -> Unit) {
    // The background is applied before the padding, so the color and rounded shape also cover the
    // 24 dp padding around the children.
    Column(
        modifier = Modifier.background(resolveColor(Token.Color.DialogBackground), RoundedCornerShape(16.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // SpaceBetween pushes the logo to the left edge and the privacy link to the right, both
        // centered vertically.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_logo_n), stringResource(R.string.accessibility_menu_netflix_header_logo))
            // Each of the three buttons carries a fixed tag through withTestTag (privacy,
            // start_trial, sign_in), by which it can be found.
            HawkinsButton(
                text = stringResource(R.string.label_welcome_dialog_privacy_link), onClick = onPrivacy,
                type = HawkinsButtonType.Tertiary, modifier = Modifier.withTestTag("privacy"),
            )
        }
        HawkinsText(
            text = stringResource(R.string.label_welcome_to_netflix_games), style = Token.Typography.Title,
            color = Token.Color.TitleText, textAlign = TextAlign.Center,
        )
        // Start trial uses the Brand button type, while sign-in and privacy use Tertiary.
        HawkinsButton(
            text = stringResource(R.string.welcome_start_trial), onClick = onStartTrial, type = HawkinsButtonType.Brand,
            modifier = Modifier.fillMaxWidth().withTestTag("start_trial"),
        )
        HawkinsButton(
            text = stringResource(R.string.welcome_sign_in), onClick = onSignIn, type = HawkinsButtonType.Tertiary,
            modifier = Modifier.fillMaxWidth().withTestTag("sign_in"),
        )
    }
}
