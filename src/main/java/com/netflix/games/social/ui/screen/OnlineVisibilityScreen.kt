/*
 * Renders the online-visibility settings screen in Compose. The public entry point reads the view
 * model's state flows and hands plain values to a stateless content composable. That composable
 * always draws a header. Below it, a subtitle and a radio-style list of two visibility options
 * appear only once a setting has loaded and the full-screen offline state is off. Tapping an
 * option other than the current one sends a change event and then a view event. Offline, error and
 * loading states are drawn over the content in a fixed priority order.
 */
package com.netflix.games.social.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import java.util.Collections

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ErrorCodeDialog as ErrorCard
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.header.ScreenHeader
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.games.social.ui.events.screen.ViewEvent
import com.netflix.games.social.ui.events.screen.VisibilityEvent
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.progress.CircularProgress as LoadingSpinner
import com.netflix.hawkins.consumer.component.progress.ProgressVariant as SpinnerVariant
import com.netflix.hawkins.consumer.component.text.ColoredText
import com.netflix.hawkins.consumer.component.text.HawkinsText as TokenText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Each flow is collected with collectAsStateWithLifecycle, so the screen recomposes on every
 * emitted value while the lifecycle is active. The test tag is added to the caller's modifier
 * before it is passed down.
 */
@Suppress("LongMethod")
@Composable
fun OnlineVisibilityScreen(
    viewModel: OnlineVisibilityViewModel,
    modifier: Modifier = Modifier,
) {
    // The content composable applies this modifier only to the scrolling options column. The test
    // tag therefore exists in the tree only while that column is shown.
    OnlineVisibilityContent(
        isLoading = viewModel.isLoading.collectAsStateWithLifecycle().value,
        isOnline = viewModel.isOnline.collectAsStateWithLifecycle().value,
        showOfflineScreen = viewModel.showOfflineScreen.collectAsStateWithLifecycle().value,
        showError = viewModel.showError.collectAsStateWithLifecycle().value,
        onlineVisibilitySetting = viewModel.onlineVisibilitySetting.collectAsStateWithLifecycle().value,
        uiEventHandler = viewModel.uiEventHandler,
        clEventHandler = viewModel.clEventHandler,
        navigationSource = viewModel.appView,
        modifier = modifier.withTestTag("test_tag_online_visibility_screen"),
    )
}

/**
 * linkedMapOf keeps insertion order, so toList() always yields ONLY_FRIENDS first and ONLY_YOU
 * second. The unmodifiable wrapper blocks changes to the shared top-level map. A setting with no
 * entry here is never offered as a row.
 */
private val visibilityOptions = Collections.unmodifiableMap(
    linkedMapOf(
        OnlineVisibilitySetting.ONLY_FRIENDS to VisibilityOption(
            headerRes = R.string.social_online_visibility_screen_only_friends_header,
            descriptionRes = R.string.social_online_visibility_screen_only_friends_description,
            icon = HawkinsIcon.Users3
        ),
        OnlineVisibilitySetting.ONLY_YOU to VisibilityOption(
            headerRes = R.string.social_online_visibility_screen_only_you_header,
            descriptionRes = R.string.social_online_visibility_screen_only_you_description,
            icon = HawkinsIcon.User
        )
    )
)

/**
 * Draws one row per pair, spaced 12dp apart. A row is marked selected when its setting equals the
 * selected value. onSelect fires on every tap, including a tap on the row that is already
 * selected, so the caller must filter repeat selections.
 */
@Composable
private fun VisibilityOptionList(
    options: List<Pair<OnlineVisibilitySetting, VisibilityOption>>,
    selected: OnlineVisibilitySetting,
    onSelect: (OnlineVisibilitySetting) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each Pair is destructured into the setting and its display data. The clickable modifier
        // carries Role.RadioButton, so accessibility services announce each row as one choice in a
        // group.
        options.forEach { (setting, option) ->
            OptionRow(
                text = stringResource(option.headerRes),
                subtitle = stringResource(option.descriptionRes),
                icon = option.icon,
                selected = setting == selected,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .withTestTag("test_tag_online_visibility_options")
                    .clickable(
                        role = Role.RadioButton
                    ) { onSelect(setting) }
            )
        }
    }
}

@Composable
private fun OptionRow(
    text: String,
    subtitle: String,
    icon: HawkinsIcon,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Selected rows invert the background and content colors
    val backgroundToken = if (selected) ColorToken.Primary else ColorToken.Surface
    // On a selected row the content uses OnPrimary over a Primary background. On an unselected row
    // it uses Primary over Surface.
    val contentToken = if (selected) ColorToken.OnPrimary else ColorToken.Primary
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(resolveColor(backgroundToken))
            .padding(
                top = 10.dp,
                bottom = 12.dp
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the trailing checkmark. Long
        // titles are cut to one line and subtitles to two.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = icon,
                    contentDescription = "Check",
                    tint = resolveColor(contentToken),
                )
                Spacer(modifier = Modifier.size(10.dp))
                ColoredText(
                    text = text,
                    color = resolveColor(contentToken),
                    style = TypographyToken.Title,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.size(4.dp))
            ColoredText(
                text = subtitle,
                color = resolveColor(contentToken),
                style = TypographyToken.Caption,
                maxLines = 2
            )
        }
        // The checkmark is always laid out and only becomes fully transparent when the row is
        // unselected. This keeps every row the same width whether or not it is selected.
        Icon(
            imageVector = HawkinsIcon.Checkmark,
            contentDescription = "Check",
            modifier = Modifier.padding(12.dp),
            tint = resolveColor(ColorToken.SelectionIndicator).copy(alpha = if (selected) 1.0f else 0.0f)
        )
    }
}

/**
 * Centres a 56dp spinner in a box that fills its parent. The content composable places it over the
 * rest of the screen.
 */
@Composable
private fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize()) {
        LoadingSpinner(
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.Center),
            variant = SpinnerVariant.Standard,
            strokeWidth = 2.dp
        )
    }
}

/**
 * A nullable setting means no value has loaded yet. Both handlers are called only in response to
 * user actions: a row tap or confirming the error card.
 */
@Composable
private fun OnlineVisibilityContent(
    onlineVisibilitySetting: OnlineVisibilitySetting?,
    isLoading: Boolean,
    isOnline: Boolean,
    showOfflineScreen: Boolean,
    showError: ShowError,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    navigationSource: AppView,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Both flags call overWidthThreshold, so isCompact is always the opposite of isWide. A
        // wide layout caps the content width, and a compact one makes the offline hint narrow.
        val isWide = overWidthThreshold()
        val isCompact = !overWidthThreshold()

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScreenHeader(
                headerText = stringResource(id = R.string.social_profile_card_online_visibility),
                uiEventHandler = uiEventHandler
            )
            // When the full-screen offline state is on, or no setting has loaded, only the header
            // is drawn here. The overlays below then fill the screen.
            if (showOfflineScreen || onlineVisibilitySetting == null) {
                // no-op
            } else {
                Column(
                    modifier = (if (isWide) modifier.widthIn(max = width_narrowed_content) else modifier)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TokenText(
                        text = stringResource(id = R.string.social_online_visibility_screen_subtitle),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 12.dp),
                        color = ColorToken.TextSecondary,
                        style = TypographyToken.Body,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // The current setting is captured in the lambda, so each tap is compared
                    // against the value from the latest recomposition.
                    VisibilityOptionList(
                        options = visibilityOptions.toList(),
                        selected = onlineVisibilitySetting,
                    ) { newSetting ->
                        // Only send event if changed value
                        if (newSetting != onlineVisibilitySetting) {
                            // The UI event goes out first, then the CL event carrying the new
                            // setting and the navigation source. For example, tapping ONLY_YOU
                            // while ONLY_FRIENDS is current sends Changed(ONLY_YOU) and then
                            // Viewed(ONLY_YOU, navigationSource).
                            uiEventHandler.onUiEvent(VisibilityEvent.Changed(newSetting))
                            clEventHandler.onClEvent(
                                ViewEvent.Viewed(newSetting, navigationSource)
                            )
                        }
                    }
                }
            }
        }
        // The small hint shows only when offline and the full-screen offline state is off, so the
        // two offline treatments never appear together. For example, isOnline false and
        // showOfflineScreen true hides this hint and shows the full-screen one instead.
        AnimatedOfflineHint(
            visible = !isOnline && !showOfflineScreen,
            text = stringResource(id = R.string.social_offline_screen_body),
            narrow = isCompact
        )

        // Full-screen offline hint, error card or loading indicator
        when {
            // The when takes only the first true branch: offline screen, then error card, then
            // loading. With showError.show and isLoading both true, only the error card is drawn.
            // These come after the column in the box, so they draw on top of it.
            showOfflineScreen -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                OfflineHintFullScreen()
            }

            // Confirming sends CloseErrorDialog with the event stored in showError. The card stays
            // visible until the view model's showError state changes.
            showError.show -> ErrorCard(
                onConfirm = {
                    uiEventHandler.onUiEvent(
                        BaseUiEvent.CloseErrorDialog(
                            showError.event
                        )
                    )
                }
            )

            // The spinner appears only when neither the offline screen nor the error card is
            // active.
            isLoading -> LoadingIndicator()
        }
    }
}
