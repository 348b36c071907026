/*
 * Draws a player card for a SocialPlayer, picking a narrow or wide layout from the width it is
 * given, on top of a blurred, darkened background made from the player's image. SocialPlayerCard
 * measures its width with BoxWithConstraints, draws the background first and then lays one of the
 * two layouts over it. Both layouts stack the same optional rows: name, game label, blocked date
 * and same-account marker. Each of these rows draws nothing when its data is missing. The
 * background gets its image from an image repository held in a composition local, scales it, and
 * keeps the result in state keyed to the image URL.
 */
package com.netflix.games.social.ui.components.playercard

import android.graphics.Bitmap
import android.icu.text.DateFormat
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.PresenceState as PlayerPresence
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.HawkinsContentText
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.tokenColor as hawkinsColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.imageloader.LocalImageRepository
import com.netflix.imageloader.previewImageRepository
import com.netflix.imageloader.rememberLoadedBitmap as rememberBitmapResult
import com.netflix.imageloader.rememberFetchedBitmap as rememberBitmapResultCompat
import com.netflix.mediaclient.service.user.UserLocaleHelper as UserLocaleRepository
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.max_threshold_for_alternate_bottom_sheet_layout
import com.netflix.mediaclient.util.withTestTag as testTag
import com.netflix.games.social.ui.components.avatar.PlayerAvatar
import com.netflix.nfgsdk.R
import java.util.Date
import java.util.Locale

/**
 * Height multiplier that backgroundImage passes to scaleBitmap, paired with ImageScalePreset for
 * the width.
 */
private const val ScalePresets = 2.59f

/**
 * SocialPlayerCard uses this when its width is below the layout threshold; it only hands off to
 * narrowLayout.
 */
@Composable
fun SocialPlayerCardNarrow(
    s: SocialPlayer,
    modifier: Modifier = Modifier,
) {
    narrowLayout(s, modifier)
}

/**
 * Each side is scaled by its own factor, and toInt truncates the result, so a 200x100 input with
 * factors 1.27 and 2.59 becomes 254x259. The false flag turns off bilinear filtering. Factors that
 * bring a side down to 0 make createScaledBitmap throw, because Android needs both sides to be
 * greater than zero.
 */
fun scaleBitmap(
    input: Bitmap,
    widthMultiplier: Float,
    heightMultiplier: Float
): Bitmap {
    return Bitmap.createScaledBitmap(
        input,
        (input.width * widthMultiplier).toInt(),
        (input.height * heightMultiplier).toInt(),
        false,
    )
}

@Composable
private fun nameLine(
    s: SocialPlayer,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // A null name draws nothing, so callers need no check of their own. The name never takes more
    // than one line.
    s.name?.let {
        HawkinsText(
            it,
            modifier.testTag("test_tag_social_player_card_name"),
            style = TypographyToken.PlayerName,
            textAlign = textAlign,
            maxLines = 1,
        )
    }
}

@Composable
private fun narrowLayout(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    // The padding modifiers passed to the child rows are only applied when a row actually
    // composes, so a hidden row leaves no gap behind.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .testTag("test_tag_social_player_card_narrow"),
    ) {
        PlayerAvatar(
            s,
            Modifier.padding(4.dp),
            PlayerAvatarSize.Big,
        )

        nameLine(
            s,
            modifier = Modifier.padding(vertical = 2.dp),
            textAlign = TextAlign.Center
        )

        gameEvidence(
            s,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
        )

        blockedDate(
            s,
            modifier = Modifier.padding(top = 2.dp),
        )

        sameAccountRow(
            s,
            modifier = Modifier.padding(top = 4.dp),
        )

        // Fixed gap under the last row, added whether or not any optional row is shown.
        Spacer(Modifier.size(10.dp))
    }
}

@Composable
private fun gameEvidence(
    s: SocialPlayer,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // The label needs both an Available presence and a CONNECTED relationship, and a null or blank
    // gameTitle hides it as well.
    if (s.presence == PlayerPresence.Available && s.relationship == SocialRelationship.CONNECTED) {
        s.gameTitle
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // Order matters here. The caller's padding comes before clip, so it stays outside
                // the pill. Clip comes before background, so the fill gets rounded corners. The
                // last padding sits inside the coloured area.
                val evidenceModifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(hawkinsColor(ColorToken.EvidenceBackground))
                    .padding(horizontal = 6.dp, vertical = 4.dp)
                // The game title is put into the localized format string, and the label stays on
                // one line.
                HawkinsContentText(
                    TextContent.Plain(
                        stringResource(
                            R.string.social_player_card_title_presence_game_evidence,
                            it,
                        )
                    ),
                    evidenceModifier,
                    style = TypographyToken.Label,
                    textAlign = textAlign,
                    maxLines = 1,
                )
            }
    }
}

@Composable
fun SocialPlayerCard(
    s: SocialPlayer,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints supplies the maxWidth read below. Clipping the box with 8dp corners also
    // rounds the background and the content.
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
    ) {
        // The background is composed first, so the chosen layout draws over it. Its border uses
        // the same 8dp radius as the clip.
        SocialPlayerCardBackground(
            s,
            Modifier
                .border(
                    width = 1.dp,
                    color = Color.White.copy(alpha = .1f),
                    shape = RoundedCornerShape(8.dp),
                ),
        )

        when {
            // Only a width strictly below the threshold picks the narrow layout, which is centred.
            // At the threshold or above, the wide layout sits at the box's top start.
            maxWidth < max_threshold_for_alternate_bottom_sheet_layout ->
                SocialPlayerCardNarrow(s, modifier = Modifier.align(Alignment.Center))

            else -> SocialPlayerCardWide(s)
        }
    }
}

@Composable
private fun blockedDate(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    // The locale comes from the user's locale setting read through UserLocaleRepository, not from
    // Locale.getDefault.
    val locale = UserLocaleRepository.from(LocalContext.current).userLocale().toLocale()
        .let {
            // Singapore Chinese is formatted with the generic Chinese locale
            when {
                // Locale.CHINESE holds only the language, so zh-SG dates use generic Chinese
                // patterns.
                it.language == "zh" && it.country == "SG" -> Locale.CHINESE
                else -> it
            }
        }
    // SHORT gives the compact numeric date style for that locale.
    val format = DateFormat.getDateInstance(DateFormat.SHORT, locale)

    val formatted =
        remember(s.blockedAt) {
            // Date(Long) treats blockedAt as milliseconds since the epoch. A null blockedAt gives
            // a null string, so no row is shown.
            s.blockedAt
                ?.let { format.format(Date(it)) }
        }

    // The row is drawn only for a non-null, non-blank formatted date.
    formatted?.takeIf { it.isNotBlank() }?.let {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier,
        ) {
            Icon(
                icon = HawkinsIcon.Block,
                contentDescription = null,
                size = HawkinsIconSize.Small,
                color = ColorToken.EvidenceIcon,
            )

            // The date is put into the localized label, which can wrap onto a second line.
            HawkinsText(
                stringResource(R.string.social_player_card_block_at_label, it),
                modifier =
                    Modifier
                        .padding(horizontal = 6.dp)
                        .testTag("test_tag_social_player_card_evidence_blocked_datestamp"),
                color = ColorToken.EvidenceText,
                style = TypographyToken.Label,
                maxLines = 2,
            )
        }
    }
}

@Composable
private fun sameAccountRow(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    // find stops at the first SAME_ACCOUNT entry, so repeated entries still give one row, and an
    // empty evidence list gives none.
    s.evidence.find {
        it == SocialEvidence.SAME_ACCOUNT
    }?.let {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier,
        ) {
            Icon(
                icon = HawkinsIcon.PeopleOutline,
                contentDescription = null,
                size = HawkinsIconSize.Small,
                color = ColorToken.EvidenceIcon,
            )

            HawkinsContentText(
                TextContent.Plain(
                    stringResource(R.string.social_player_card_same_account_evidence)
                ),
                modifier =
                    Modifier
                        .padding(horizontal = 6.dp),
                color = ColorToken.EvidenceText,
                style = TypographyToken.Label,
                maxLines = 2,
            )
        }
    }
}

/**
 * It extends BoxScope because backgroundImage sizes itself with matchParentSize, which follows the
 * box's size without adding to how the box is measured.
 */
@Composable
fun BoxScope.SocialPlayerCardBackground(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    backgroundImage(s, modifier)
}

@Composable
fun SocialPlayerCardWide(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    wideLayout(s, modifier)
}

@Composable
private fun BoxScope.backgroundImage(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    val imageUrl = s.imageUrl

    // Previews get previewImageRepository. Otherwise a LocalImageRepository must be provided, or
    // composition fails with IllegalArgumentException.
    val repository =
        if (LocalInspectionMode.current) {
            previewImageRepository()
        } else {
            LocalImageRepository
                .current
                ?: throw IllegalArgumentException("imageRepository is required if you're not using `ProvideLocalImageRepository`")
        }

    // Android 12 (API 31) and later use rememberBitmapResult, and older versions use the compat
    // loader. The branch is fixed for each device, so the remembered calls keep the same order
    // across recompositions.
    val bitmapResult =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rememberBitmapResult(imageUrl, repository)
        } else {
            rememberBitmapResultCompat(imageUrl, repository)
        }

    // Keyed on imageUrl, so a new URL resets this to null and the fallback box shows until the new
    // image has been scaled.
    var bitmap by remember(imageUrl) {
        mutableStateOf<Bitmap?>(null)
    }

    // While loading or after a failure, bitmap stays null. On success the effect scales the image
    // once for each URL, and writing the state causes a recomposition that draws it.
    bitmapResult.value?.onSuccess { image ->
        LaunchedEffect(imageUrl) {
            bitmap = scaleBitmap(
                image,
                ImageScalePreset,
                ScalePresets
            )
        }
    }

    // The scaled image fills the box width and is blurred by 80dp. A 40% black tint with Darken
    // blending dims it behind the text. With no bitmap, a flat fallback colour fills the box
    // instead.
    bitmap
        ?.let { image ->
            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = null,
                modifier = modifier
                    .matchParentSize()
                    .blur(80.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter =
                ColorFilter.tint(
                    Color.Black.copy(alpha = .4f),
                    BlendMode.Darken
                )
            )
        } ?: Box(
        modifier = modifier
            .matchParentSize()
            .background(color = hawkinsColor(ColorToken.CardFallbackBackground))
    )

}

/**
 * Width multiplier for scaleBitmap. With 1.27 here and 2.59 for the height, a square image comes
 * out taller than it is wide.
 */
private const val ImageScalePreset = 1.27f


@Composable
private fun wideLayout(
    s: SocialPlayer,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the text column's
    // fillMaxHeight matches the avatar when the text is shorter.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier =
            modifier
                .height(IntrinsicSize.Max)
                .padding(6.dp)
                .testTag("test_tag_social_player_card_wide"),
    ) {
        PlayerAvatar(
            s,
            Modifier.padding(2.dp),
            PlayerAvatarSize.Big,
        )

        // fillMaxHeight stretches the column to the row's height, then wrapContentHeight centres
        // the text stack vertically within that space. The end padding of 14dp keeps the text away
        // from the card's right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .padding(vertical = 6.dp)
                    .fillMaxHeight()
                    .padding(start = 4.dp, end = 14.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
        ) {
            nameLine(s)

            gameEvidence(
                s,
                modifier = Modifier.padding(top = 4.dp),
                textAlign = TextAlign.Start,
            )

            blockedDate(
                s,
                modifier = Modifier.padding(top = 2.dp),
            )

            // The top padding here is 2dp, while the narrow layout uses 4dp for the same row.
            sameAccountRow(
                s,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}
