package com.netflix.games.social.ui.components.j

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

/**
 * The social screens' top bars: a back arrow, a title (or tabs over a pager) and, when `showLogo`,
 * the Netflix Games logo at the end.
 */
internal object putMetric {
    /** A bar with the back arrow, which sends [BaseUiEvent.NavigationBack] while [enabled], and [title]. */
    @Composable
    fun getMetric(title: String, uiEventHandler: UiEventHandler, enabled: Boolean) =
        putMetric(false, { if (enabled) uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack) }) { Title(title) }

    /** A bar titled [token]; back sends [BaseUiEvent.NavigationBack], then runs [isEnabled]. */
    @Composable
    fun getMetric(showLogo: Boolean, uiEventHandler: UiEventHandler, token: String, isEnabled: () -> Unit) =
        putMetric(showLogo, { uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack); isEnabled() }) { Title(token) }

    /** The bar titled [token] over a tab per title of [pagerState]'s pages; a tab's tap scrolls the pager to it. */
    @Composable
    fun CompositeMetrics(
        showLogo: Boolean,
        uiEventHandler: UiEventHandler,
        pagerState: PagerState,
        titles: List<String>,
        token: String,
        isEnabled: () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        Column {
            getMetric(showLogo, uiEventHandler, token, isEnabled)
            TabRow(selectedTabIndex = pagerState.currentPage) {
                titles.forEachIndexed { page, title ->
                    Tab(
                        selected = pagerState.currentPage == page,
                        onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                        text = { Text(title) },
                    )
                }
            }
        }
    }

    /** The bar's frame: the back arrow running [isEnabled], [impressionMetric] as its content, then the logo when [showLogo]. */
    @Composable
    fun putMetric(showLogo: Boolean, isEnabled: () -> Unit, impressionMetric: @Composable () -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = isEnabled) { SocialComponents.backArrowIcon() }
            Box(Modifier.weight(1f)) { impressionMetric() }
            if (showLogo) {
                Image(painterResource(R.drawable.netflix_logo), null, Modifier.height(28.dp), contentScale = ContentScale.FillHeight)
            }
        }
    }

    @Composable
    private fun Title(text: String) = HawkinsText(text, style = TypographyToken.Title, maxLines = 1)
}
