/*
 * Shows the empty state of a friends list as a centred column with an illustration, a heading, a
 * body text and an add-friends button. The caller supplies only the click callback and an optional
 * modifier, and the button's tap goes straight to that callback.
 */
package com.netflix.games.social.ui.components.b

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun FriendsEmptyState(onAddFriendsClick: () -> Unit, modifier: Modifier = Modifier) {
    // wrapContentSize lets the column shrink to its contents rather than fill the space the caller
    // gives it. spacedBy puts 12dp between each of the four children.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(12.dp)
            .clip(RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // contentDescription is null, so screen readers treat the illustration as decorative and
        // skip it.
        Image(
            painter = painterResource(id = R.drawable.empty_state_avatars),
            contentDescription = null,
        )

        // Heading semantics lets accessibility services jump to this text as a heading, and any
        // text beyond two lines is cut off.
        HawkinsText(
            text = stringResource(id = R.string.social_friends_screen_empty_state_header),
            modifier = Modifier.semantics { heading() },
            color = ColorToken.TextPrimary,
            style = TypographyToken.Heading,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )

        // The secondary colour and body style keep this text below the heading in emphasis, and it
        // is cut off after three lines.
        HawkinsText(
            text = stringResource(id = R.string.social_friends_screen_empty_state_body),
            color = ColorToken.TextSecondary,
            style = TypographyToken.Body,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )

        // The test tag gives UI tests a stable handle on this button.
        HawkinsButton(
            type = HawkinsButtonType.Primary,
            text = stringResource(id = R.string.social_friends_screen_empty_state_add_friends_cta_button),
            onClick = onAddFriendsClick,
            modifier = Modifier.withTestTag("empty_friends_list_add_friends_button"),
        )
    }
}
