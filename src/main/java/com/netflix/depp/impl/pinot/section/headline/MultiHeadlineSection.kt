/*
 * Renders a server-driven multi-headline section. MultiHeadlineSection reads the screen
 * orientation and picks PortraitLayout or LandscapeLayout, then places the caller's content below
 * it in a full-width column. Each layout takes the headline from the section's multi-headline
 * treatment and finds the first layout entry for its orientation. It draws ContentBackground only
 * when that entry exists and enables a background, then passes the headline to HeadlineContent.
 * HeadlineContent shows an optional title row with a controller icon and an optional subtitle. The
 * private values at the top build sample treatment data with both orientations enabled.
 */
package com.netflix.depp.impl.pinot.section.headline

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.SectionMetric
import com.netflix.depp.api.SectionScope
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.StyledText
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.hawkins.consumer.tokens.types.ColorSet
import com.netflix.hawkins.consumer.tokens.types.InputComponentsType
import com.netflix.mediaclient.util.withTag
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionTreatmentFragment as Headline
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData as SectionFragment
import com.netflix.nfgsdk.internal.graphql.data.type.LayoutOrientation

// Sample multi-headline treatment data
private val headlineLayouts = listOf(
    Headline.OrientationLayout(
        LayoutOrientation.PORTRAIT,
        true
    ),
    Headline.OrientationLayout(
        LayoutOrientation.LANDSCAPE,
        true
    )
)
private val headlineArtwork = Headline.Artwork(
    Headline.ArtworkImage("url")
)

/**
 * Arguments are positional, so they must follow the fragment constructor's parameter order; the
 * two layouts and the artwork above are attached here.
 */
private val headline = Headline(
    "1",
    "A tail of cat",
    "A dog will flatter you, but you have to flatter the cat.",
    headlineLayouts,
    headlineArtwork
)

/**
 * Only the third argument carries the headline, and the other slots are null; the leading string
 * matches the tag prefix used in the layouts below.
 */
private val headlineTreatment = SectionFragment.MultiHeadlineTreatment(
    "PinotMultiHeadlineSectionTreatment",
    null,
    headline,
    null
)

/**
 * Background drawn behind the headline content
 */
@Composable
private fun ContentBackground(
    scope: BoxScope
) {
    // matchParentSize makes this fill match the size the other children give the Box, without
    // adding to the Box's measured size.
    Box(with(scope) { Modifier.matchParentSize() }
        .background(colorOf(ColorSet.DefaultBackground)))
    // Drawn after the fill so it sits on top. It is pinned top-start, scaled to the full width and
    // capped at 76dp tall.
    Image(
        painterResource(R.drawable.discovery_home_content_background),
        contentDescription = null,
        modifier = with(scope) {
            // align and matchParentSize are BoxScope extensions, so the scope passed in must be
            // brought into receiver position with with(scope).
            Modifier
                .align(Alignment.TopStart)
                .heightIn(max = 76.dp)
                .fillMaxWidth()
        },
        contentScale = ContentScale.FillWidth
    )

}

/**
 * Composable for the headline content
 *
 * @param headline -> An individual headline component containing headline text and subtext
 */
@Composable
private fun HeadlineContent(
    headline: Headline,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the title is null, the whole row, icon included, is skipped.
        headline.title()?.let {
            Row(
                modifier = Modifier.padding(
                    start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.game_controller_small),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                // The 8dp start padding separates the text from the icon, and fillMaxWidth lets
                // the text take the rest of the row.
                StyledText(
                    text = it,
                    typography = InputComponentsType.Large,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                )
            }
        }
        // Shown independently of the title. Its top padding is 0 because the title row already
        // adds 4dp below itself.
        headline.subtitle()?.let {
            StyledText(
                text = it,
                color = ColorSet.SubtleFont,
                typography = InputComponentsType.ExtraSmall,
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
            )
        }
    }
}


/**
 * Headline layout for landscape; the background is drawn when the landscape entry enables it.
 */
@Composable
private fun LandscapeLayout(data: ServerElementSectionData) {
    // The ?. chain yields null when the section has no multi-headline treatment or no headline;
    // nothing is emitted then.
    val treatment = data.sectionFragment()
        .multiHeadlineTreatment()
    val sectionHeadline =
        treatment?.headline()
    // The layouts list may be null or hold null entries. firstOrNull skips null entries because
    // their orientation compares as null.
    sectionHeadline?.let { headline ->
        val layout = headline.layouts()
            ?.firstOrNull { it?.orientation() == LayoutOrientation.LANDSCAPE }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background needs a landscape entry to exist and to enable it. For example, a
            // list holding only a portrait entry gives no background here.
            if (layout != null && layout.hasBackground()) {
                ContentBackground(this)
            }
            // The content is sized to the full screen width in dp, not to the parent's width.
            val config = LocalConfiguration.current
            // The test tag embeds the section id, so each section's headline can be found
            // separately.
            HeadlineContent(
                headline,
                Modifier
                    .width(config.screenWidthDp.dp)
                    .withTag("PinotMultiHeadlineSectionTreatment_s:${data.id()}")
            )
        }
    }
}

/**
 * Headline layout for portrait; the background is drawn when the portrait entry enables it.
 */
@Composable
private fun PortraitLayout(data: ServerElementSectionData) {
    val treatment = data.sectionFragment()
        .multiHeadlineTreatment()
    val sectionHeadline =
        treatment?.headline()
    sectionHeadline?.let { headline ->
        val layout = headline.layouts()
            ?.firstOrNull { it?.orientation() == LayoutOrientation.PORTRAIT }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {

            // Same rule as the landscape layout, but it matches the PORTRAIT entry. A list with
            // only a landscape entry gives no background here.
            if (layout != null && layout.hasBackground()) {
                ContentBackground(this)
            }
            val config = LocalConfiguration.current
            HeadlineContent(
                headline,
                Modifier
                    .width(config.screenWidthDp.dp)
                    .withTag("PinotMultiHeadlineSectionTreatment_s:${data.id()}")
            )

        }
    }
}

/**
 * Composable for the multi-headline section
 * Shows the portrait or landscape headline layout depending on the screen orientation, followed by the content
 *
 * @param data - The component section data for this composable
 * @param content - The composable content for this component section
 * @param modifier - The Modifier object used to style the component section
 */
@Composable
fun MultiHeadlineSection(
    scope: SectionScope,
    metric: SectionMetric,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The orientation comes from LocalConfiguration, so the section recomposes and switches
    // layouts when the configuration changes.
    val config = LocalConfiguration.current
    val orientation = config.orientation
    // Any value other than portrait, such as landscape or undefined, takes the landscape branch.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PortraitLayout(data)
            // The content is always rendered, even when no headline was drawn above it.
            content()
        }
    } else {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The landscape headline goes first, and content() follows it in the same column.
            LandscapeLayout(data)
            content()
        }
    }

}
