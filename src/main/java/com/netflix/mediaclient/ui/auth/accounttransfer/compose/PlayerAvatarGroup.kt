/*
 * Draws one profile as a centered column: its picture, its name, then a line saying whether it has
 * game progress. The caller passes plain values and places the group through [modifier], so the
 * same group can stand for either profile being compared.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.imageloader.ImageLoader
import com.netflix.nfgsdk.R

/** One side of the account transfer's choice: the profile's avatar, its name and whether it holds game progress. */
@Composable
fun PlayerAvatarGroup(
    imageUrl: String?,
    profileName: String,
    hasProgress: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The picture is cropped to fill a fixed 100 dp square with 8 dp rounded corners. A null
        // URL goes to the image loader as is, and the profile name is its accessibility
        // description.
        ImageLoader(
            url = imageUrl,
            contentDescription = profileName,
            modifier = Modifier.size(100.dp).clip(RoundedCornerShape(8.dp)),
            scale = ContentScale.Crop,
        )
        HawkinsText(text = profileName, color = Tokens.ColorTokens.Title, textTypeToken = Tokens.TypographyTokens.Description)
        // hasProgress only chooses between two strings, and this line shares the name's typography
        // but takes the Description color.
        HawkinsText(
            text = stringResource(if (hasProgress) R.string.guest_mode_transfer_has_progress else R.string.guest_mode_transfer_no_progress),
            color = Tokens.ColorTokens.Description,
            textTypeToken = Tokens.TypographyTokens.Description,
        )
    }
}
