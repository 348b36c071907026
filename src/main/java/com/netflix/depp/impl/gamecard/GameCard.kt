/*
 * Draws a game tile in Compose: a square artwork image, a title of at most two lines that may fold
 * a subtitle into a formatted string resource, and an optional one-line genre caption, all at the
 * width from gameCardWidth(). GameCardShimmer draws the same outline with shimmering boxes to
 * stand in while data loads, reusing the file's shared shapes and the same image test tag. Clicks
 * on the whole card run onClick.
 */
package com.netflix.depp.impl.gamecard

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.hawkins.consumer.component.text.InputComponents
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.imageloader.ImageLoaderComponent
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import com.netflix.mediaclient.util.test

private val cardShape = RoundedCornerShape(16.dp)
/**
 * Top corners match the 16dp image shape and bottom corners match the 6dp title shape, so clipping
 * the whole card follows both parts.
 */
private val topRoundedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 6.dp, bottomStart = 6.dp)
private val smallShape = RoundedCornerShape(6.dp)

/**
 * Only null counts as no subtitle: an empty subtitle is still passed to the resource. For ("Game",
 * "Part 2") the resource gets title "Game" as its first argument and "Part 2" as its second.
 */
@Composable
fun titleWithSubtitle(subtitle: String?, title: String): String =
    when (subtitle == null) {
        true -> title
        false -> stringResource(com.netflix.nfgsdk.R.string.game_title_with_sub_game,
            title,
            subtitle)
    }

/**
 * Hands out the same shared 16dp instance each time instead of building a new shape.
 */
fun cardShape(): RoundedCornerShape = cardShape

@Composable
fun GameCardShimmer(modifier: Modifier = Modifier) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier
                .clip(topRoundedShape)
                .width(gameCardWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The width comes from the column, and aspectRatio 1 makes the height equal to it,
            // like the real image.
            Box(
                Modifier
                    .aspectRatio(1f)
                    .clip(cardShape)
                    .border(
                        1.dp,
                        ColorTokens.resolve(HawkinsTokens.ColorToken.Border),
                        cardShape
                    )
                    .test("game_card_image")
                    .shimmerBrush(),
            )

            // Padding comes before clip and shimmer, so the 5dp gap stays unshaded, like the 5dp
            // margin above the real title.
            Box(
                Modifier
                    .padding(top = 5.dp)
                    .clip(smallShape)
                    .border(
                        1.dp,
                        ColorTokens.resolve(HawkinsTokens.ColorToken.Border),
                        smallShape
                    )
                    .shimmerBrush(),
            ) {
                // Empty lines give the placeholder the height of a two-line title.
                InputComponents.Text(
                    text = "\n\n",
                    modifier = Modifier.fillMaxWidth(),
                    typography = HawkinsTokens.Typography.Title,
                    maxLines = 2,
                )
            }
        }
    }
}

@Composable
fun GameCard(
    title: String,
    subtitle: String?,
    imageUrl: String?,
    genre: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before clickable, so the touch area and its indication follow the rounded
    // shape.
    ConstraintLayout (
        modifier = modifier
            .clip(topRoundedShape)
            .width(gameCardWidth())
            .clickable { onClick() },
    ) {
        // genreRef is constrained only when a genre is present.
        val (imageRef, spaceRef, titleRef, genreRef) = createRefs()
        // The shimmer box shows until the image loads, and Crop fills the square without
        // letterboxing.
        ImageLoaderComponent(
            imageUrl,
            null,
            Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .aspectRatio(1f)
                .clip(cardShape())
                .border(
                    1.dp,
                    colorResource(com.netflix.nfgsdk.R.color.hawkins_surface_border_color_lighter_lighttheme),
                    cardShape()
                )
                .test("game_card_image"),
            placeholder = { Box(Modifier.fillMaxSize().shimmerBrush()) },
            contentScale = ContentScale.Crop,
        )

        // This is empty Title-style text placed where the title starts. No other reference links
        // to spaceRef, so it only adds its own measured height to the layout's bounds.
        InputComponents.Text(
            text = "",
            modifier = Modifier
                .constrainAs(spaceRef) {
                    top.linkTo(imageRef.bottom, 5.dp)
                    start.linkTo(parent.start)
                },
            typography = HawkinsTokens.Typography.Title,
            maxLines = 3,
        )

        InputComponents.Text(
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(imageRef.bottom, 5.dp)
                    // Bias 0 pins text narrower than the card to the start edge instead of
                    // centring it.
                    linkTo(start = parent.start, end = parent.end, bias = 0f)
                }
                .test("game_card_title"),
            text = titleWithSubtitle(subtitle, title),
            typography = HawkinsTokens.Typography.Title,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
        )

        // When genre is null nothing is composed here, and the card's height ends at the taller of
        // the title and spacer.
        genre?.let {
            InputComponents.ColoredText(
                text = it,
                modifier = Modifier
                    .constrainAs(genreRef) {
                        linkTo(start = parent.start, end = parent.end, bias = 0f)
                        // Bias 0 keeps the caption 2dp under the title instead of centring it in
                        // whatever space is left above the parent's bottom.
                        linkTo(top = titleRef.bottom, bottom = parent.bottom, topMargin = 2.dp, bias = 0f)
                    }
                    .test("game_card_genre"),
                color = ColorTokens.resolve(HawkinsTokens.ColorToken.TextSecondary),
                typography = HawkinsTokens.Typography.Caption,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
            )
        }
    }
}
