package com.netflix.games.social.ui.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import com.netflix.games.social.ui.components.j.putMetric
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

/**
 * The header over a scrolling screen: it reports its height in pixels ([onHeightChanged]) so that the content starts
 * below it, and takes the screen's background once the content has scrolled under it ([isScrolled]).
 */
@Composable
fun ScrollAwareHeader(isScrolled: Boolean, onHeightChanged: (Int) -> Unit, content: @Composable () -> Unit) =
    Box(
        Modifier.fillMaxWidth().onSizeChanged { onHeightChanged(it.height) }
            .background(if (isScrolled) MaterialTheme.colorScheme.background else Color.Transparent),
    ) { content() }

/** A social screen's top bar: the back arrow and [title] when [showNavigationIcon], else [title] and the button back to the game. */
@Composable
fun SocialTopBar(title: String, uiEventHandler: UiEventHandler, showNavigationIcon: Boolean = true) =
    if (showNavigationIcon) putMetric.getMetric(title, uiEventHandler, true) else ScreenHeader(title, uiEventHandler)
