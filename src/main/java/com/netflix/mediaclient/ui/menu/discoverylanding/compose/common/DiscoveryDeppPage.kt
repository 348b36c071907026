/*
 * Chooses between a loading spinner and a server-driven page rendered by PinotPage, based on the
 * loading state and data held in DiscoveryViewState. When content is shown, state.data goes to
 * PinotPage together with the default DEPP registry and a UiEventHandler. User interactions come
 * back through that handler's onIntent and onView callbacks. Each event is filtered by its type
 * and by the class of its element, then turned into a DiscoveryMenuFragmentEventHandler.Event and
 * passed to handler.handleEvent.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.DeppDefaults
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.PinotPage
import com.netflix.hawkins.consumer.component.progress.CircularProgressComponent
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.util.testTag

/**
 * Shows a centered loader while the first page is still loading; otherwise draws the
 * gradient background and renders the page data, forwarding its UI events to [handler].
 */
@Composable
fun DiscoveryDeppPage(
    state: DiscoveryViewState,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    backgroundColor: List<Color> = listOf(
        ColorTokens.BackgroundColor.Page.toColor(),
        ColorTokens.BackgroundColor.Page.toColor()
    )
) {
    // Both conditions must hold for the spinner to appear. If the state is LOADING but data
    // already exists, for example while more items are fetched, the else branch keeps the current
    // page on screen. If the state is not LOADING and data is null, only the background is drawn.
    if (state.pageLoadingState == LoadingState.LOADING && state.data == null) {
        Box(modifier = modifier) {
            // Padding is applied before fillMaxSize, so the spinner is centred inside the padded
            // area rather than the whole outer box.
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
            ) {
                CircularProgressComponent(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .testTag("DiscoveryDeppPage_loader") )
            }
        }
    } else {
        // Box children are stacked in order, so the background box is drawn first and the page is
        // drawn over it.
        Box(modifier = modifier) {
            // The default backgroundColor list repeats the same page colour twice, so by default
            // the gradient renders as a flat fill.
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .background(brush = Brush.verticalGradient(colors = backgroundColor))
            )

            // The context is read here during composition and captured by the click callback,
            // because LocalContext.current cannot be read inside the callback, which runs outside
            // composition.
            val context = LocalContext.current
            val pageData = state.data
            // With no data and a non-loading state, this branch renders nothing and only the
            // background remains.
            if (pageData != null) {
                // The arguments are positional: the registry, the event handler, the page data,
                // the content padding and the modifier carrying the test tag.
                PinotPage().Render(
                    DeppDefaults.registry(),
                    UiEventHandler(
                        onIntent = { uiEvent ->
                            when (uiEvent.type) {
                                // Clicks are forwarded only when the element is a
                                // ServerElementEntityData. Clicks on any other element class fall
                                // through the when and are dropped.
                                UiEvent.ActionType.Click -> {
                                    when (val entity = uiEvent.element) {
                                        is ServerElementEntityData -> {
                                            handler.handleEvent(
                                                event = DiscoveryMenuFragmentEventHandler.Event.EntityClicked(
                                                    item = entity,
                                                    context = context
                                                )
                                            )
                                        }
                                    }
                                }
                                // Play actions produce no event.
                                UiEvent.ActionType.Play -> {}
                            }
                        },
                        onView = { uiEvent ->
                            when (uiEvent.type) {
                                // As with clicks, impressions are reported only for entity
                                // elements.
                                UiEvent.ViewType.Impression -> {
                                    when (val entity = uiEvent.element) {
                                        is ServerElementEntityData -> {
                                            handler.handleEvent(
                                                event = DiscoveryMenuFragmentEventHandler.Event.EntityImpression(
                                                    item = entity
                                                )
                                            )
                                        }
                                    }
                                }
                                // Reaching the end of a section asks for more games in that
                                // section. Reaching the end of the page asks for more sections.
                                // Elements of any other class are ignored.
                                UiEvent.ViewType.ScrollToEnd -> {
                                    when (val data = uiEvent.element) {
                                        is ServerElementSectionData -> {
                                            handler.handleEvent(
                                                event = DiscoveryMenuFragmentEventHandler.Event
                                                    .FetchMoreGamesForSection(section = data)
                                            )
                                        }

                                        is ServerElementPageData.PageData -> {
                                            handler.handleEvent(
                                                event = DiscoveryMenuFragmentEventHandler.Event
                                                    .FetchMoreSection(section = data)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    ),
                    pageData,
                    contentPadding,
                    Modifier.testTag(tag = "DiscoveryDeppPage")
                )
            }
        }
    }
}
