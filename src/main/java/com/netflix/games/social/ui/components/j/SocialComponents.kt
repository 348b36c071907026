/*
 * Holds ready-made composable lambdas as fields of one singleton object: back-arrow icons, a
 * Netflix Games logo image, and calls into putMetric with fixed arguments. Each lambda runs only
 * when a composable caller invokes it; those typed with Theme must be passed one. The pager
 * variants keep their own remembered pager state, and themedPutMetric reuses friendsMetric.
 */
package com.netflix.games.social.ui.components.j

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.nfgsdk.R

internal object SocialComponents {
    /**
     * The label comes from a string resource resolved during composition, so it follows the
     * current locale; backArrowIconCopy and backArrowIconSecond build the same icon.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(com.netflix.nfgsdk.R.string.back_arrow_content_description)
        )
    }

    val backArrowIconCopy: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(com.netflix.nfgsdk.R.string.back_arrow_content_description)
        )
    }

    /**
     * FillHeight scales the vector to the fixed 31 dp height and lets its width follow the aspect
     * ratio; the null description makes accessibility services treat it as decorative.
     */
    val netflixGamesLogo: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_logo_netflix_games),
            contentDescription = null,
            modifier = Modifier.height(31.dp),
            contentScale = ContentScale.FillHeight,
        )
    }

    val backArrowIconSecond: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(com.netflix.nfgsdk.R.string.back_arrow_content_description)
        )
    }

    val friendsMetric: @Composable () -> Unit = {
        putMetric.getMetric("Friends", EmptyUiEventHandler(), enabled = true)
    }

    /**
     * themedMetricWithDiff makes the same call with only the leading Boolean switched to true.
     */
    val themedMetricFalse: @Composable (Theme) -> Unit = { theme ->
        putMetric.getMetric(false, EmptyUiEventHandler(), token = "Friends", isEnabled = {})
    }

    val themedMetricWithDiff: @Composable (Theme) -> Unit = { theme ->
        putMetric.getMetric(true, EmptyUiEventHandler(), token = "Friends", isEnabled = {})
    }

    /**
     * rememberPagerState keeps the page position across recompositions, starting on page 0.
     */
    val pagerMetricsFalse: @Composable (Theme) -> Unit = { theme ->
        val pagerState = rememberPagerState(initialPage = 0) {
            // The page count of 2 matches the two labels passed to CompositeMetrics below.
            2
        }
        putMetric.CompositeMetrics(false, EmptyUiEventHandler(), pagerState, listOf("Friends List","Friends List2"), token = "Friends", isEnabled = {})
    }

    /**
     * Same as pagerMetricsFalse except the leading Boolean is true.
     */
    val pagerMetricsTrue: @Composable (Theme) -> Unit = { theme ->
        val pagerState = rememberPagerState(initialPage = 0) {
            2
        }
        putMetric.CompositeMetrics(true, EmptyUiEventHandler(), pagerState, listOf("Friends List","Friends List2"), token = "Friends", isEnabled = {})
    }

    val themedFriendsMetric: @Composable (Theme) -> Unit = { theme ->
        putMetric.getMetric("Friends", EmptyUiEventHandler(), enabled = true)
    }

    /**
     * friendsMetric is declared earlier in this object, so it is already set when this lambda
     * passes it as impressionMetric.
     */
    val themedPutMetric: @Composable (Theme) -> Unit = { theme ->
        putMetric.putMetric(true, isEnabled = {}, impressionMetric = friendsMetric)
    }
}
