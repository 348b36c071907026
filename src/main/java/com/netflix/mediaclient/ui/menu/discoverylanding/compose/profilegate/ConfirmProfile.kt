/*
 * Renders a tappable white card that confirms which profile is active, reading the profile from a
 * StateFlow and reporting events to a discovery-menu event handler. Each emission of the flow
 * recomposes the card, and a null profile leaves the avatar model null and hides the name and
 * handle rows. The first composition of the card sends an impression event, and each tap sends an
 * OpenContinueToPlay event with true. A preview wraps the card in a cyan box and feeds it a
 * profile built from an id and a fake handler.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ProfileTokens
import com.netflix.hawkins.consumer.tokens.color.color
import com.netflix.ids.ProfileIds
import com.netflix.imageloader.AsyncImage
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.testTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ConfirmProfile(
    flow: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so updates are not collected while the lifecycle is below
    // STARTED, and the card shows the latest value once it resumes.
    val state by flow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Accessibility label rebuilt whenever the shown profile changes
    val contentDescription = remember(state, context) {
        // State is a delegated property and cannot be smart-cast, so the handle is copied into a
        // local and the null check and the format argument use the same value.
        val handle = state?.fullHandle
        if (handle != null) {
            context.getString(
                com.netflix.nfgsdk.R.string.accessibility_select_profile_with_handle_formatter,
                state?.profileName,
                handle,
            )
        } else {
            // This branch also runs when state itself is null, and then the profileName argument
            // passed to the formatter is null.
            context.getString(
                com.netflix.nfgsdk.R.string.accessibility_select_profile_formatter,
                state?.profileName,
            )
        }
    }

    val shape = RoundedCornerShape(8.dp)
    Card(
        modifier =
        modifier
            .semantics {
                // The card carries the whole spoken label, because the avatar has a null
                // description and the handle icon has an empty one.
                this.contentDescription = contentDescription
            }
            .clickable {
                // Every click sends the same event with true, and nothing here guards against
                // repeated taps.
                handler.handleEvent(
                    DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(
                        true,
                    ),
                )
            },
        shape = shape,
        colors =
        CardDefaults.cardColors(
            containerColor = Color.White,
        ),
    ) {
        // The Unit key makes this effect run once per entry into composition, not on
        // recomposition, so a profile change does not send a second impression. Leaving and
        // re-entering composition sends it again.
        LaunchedEffect(Unit) {
            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
        }
        Row(
            modifier = Modifier
                .padding(8.dp)
                .testTag("ConfirmProfile"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null avatarUrl or a slow load shows nothing, because the placeholder is empty.
            // Crop fills the 100dp square without letterboxing.
            AsyncImage(
                model = state?.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .testTag("ConfirmProfile_profile_image"),
                placeholder = {},
                contentScale = ContentScale.Crop,
            )
            // Together with the column's 8dp horizontal padding, this gives a 16dp gap between the
            // avatar and the text.
            Spacer(Modifier.size(8.dp))
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A 30sp size overrides the Headline style's size, and names longer than two lines
                // are cut with an ellipsis.
                state?.profileName?.let {
                    Text(
                        text = it,
                        color =
                        color(
                            ProfileTokens.ColorRole.TextMuted,
                        ),
                        modifier = Modifier.Companion.testTag("ConfirmProfile_profile_name"),
                        style = ProfileTokens.TextStyle.Headline,
                        fontSize = 30.sp,
                        overflow = TextOverflow.Companion.Ellipsis,
                        softWrap = true,
                        maxLines = 2,
                    )
                }
                // This spacer is laid out even when the name or the handle is absent.
                Spacer(Modifier.size(2.dp))
                // The handle row appears under the same non-null condition that selects the handle
                // variant of the accessibility label, so the visuals and the spoken text stay
                // consistent.
                state?.fullHandle?.let {
                    Row(verticalAlignment = Alignment.Top) {
                        Icon(
                            icon = HawkinsIcon.AtHandle,
                            contentDescription = "",
                            size = HawkinsIconSize.Small,
                            tint =
                            color(
                                ProfileTokens.ColorRole.TextPrimary,
                            ),
                        )
                        Spacer(Modifier.size(4.dp))
                        // The handle is limited to one line and ellipsized, so a long handle never
                        // pushes the card taller.
                        Text(
                            text = it,
                            color =
                            color(
                                ProfileTokens.ColorRole.TextPrimary,
                            ),
                            modifier = Modifier.Companion.testTag("ConfirmProfile_handle_name"),
                            style = ProfileTokens.TextStyle.Body,
                            overflow = TextOverflow.Companion.Ellipsis,
                            softWrap = true,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ConfirmProfilePreview() {
    // The full-size cyan backdrop makes the white card's rounded edges visible in the preview.
    Box(
        modifier =
        Modifier
            .fillMaxSize(1f)
            .background(Color.Cyan),
    ) {
        // The preview passes a MutableStateFlow holding one fixed profile, with the fake handler,
        // so the impression and click events are not sent to a live fragment.
        ConfirmProfile(
            flow =
            MutableStateFlow(
                UserProfileImpl(ProfileIds.create("1")),
            ),
            handler = FakeDiscoveryMenuFragmentEventHandler,
        )
    }
}
