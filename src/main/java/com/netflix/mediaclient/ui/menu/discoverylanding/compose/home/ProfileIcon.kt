/*
 * Draws a tappable profile header from three StateFlows: an avatar with an optional status dot,
 * the profile name with a chevron, and an optional handle line under it. The main composable
 * collects the flows and works out a display name and an accessibility label. It puts that label
 * on the outer clickable Box, so the avatar and chevron carry no description of their own. A
 * toolbar overload reorders its parameters and delegates to the main one, and a preview feeds it
 * fixed flows.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.AsyncImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.withTestTag
import com.netflix.model.IdFactory
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main form. Every flow is read on each recomposition, and a new value from any of them
 * redraws the whole header.
 */
@Composable
fun ProfileIcon(
    profileFlow: StateFlow<UserProfile?>,
    userTypeFlow: StateFlow<UserType>,
    onlineVisibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // starts from the flow's current value.
    val profile by profileFlow.collectAsStateWithLifecycle()
    val userType by userTypeFlow.collectAsStateWithLifecycle()
    val onlineVisibility by onlineVisibilityFlow.collectAsStateWithLifecycle()
    // A null profile or a null profileName falls back to a string picked by user type. For
    // example, a null profile with GUEST gives guest_mode_guest_name, and any other type gives the
    // member fallback.
    val profileName = profile?.profileName
        ?: stringResource(
            if (userType == UserType.GUEST) R.string.guest_mode_guest_name
            else R.string.guest_mode_member_profile_name_fallback
        )
    val context = LocalContext.current
    // The label is keyed on name, handle and context, so it is rebuilt only when one of them
    // changes.
    val accessibilityText = remember(profileName, profile?.fullHandle, context) {
        // A non-null handle takes the two-argument formatter with name and handle. Otherwise only
        // the name goes into the single-argument formatter.
        profile?.fullHandle?.let { fullHandle ->
            context.getString(
                R.string.accessibility_select_profile_with_handle_formatter, profileName,
                fullHandle
            )
        } ?: context.getString(R.string.accessibility_select_profile_formatter, profileName)
    }
    val avatarUrl = profile?.avatarUrl
    // The label and the click both sit on this outer Box, so the whole header is one touch target
    // and is announced once.
    Box(
        modifier = modifier
            .semantics { contentDescription = accessibilityText }
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .withTestTag("ProfileIcon"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 40dp frame holds a 36dp avatar at its bottom-start. This leaves a 4dp margin at
            // the top and end, where the 12dp status dot overlaps the avatar's corner.
            Box(
                modifier = Modifier
                    .size(40.dp)
            ) {
                // If the load fails, the empty error slot draws nothing, so the 36dp area stays
                // blank.
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .align(Alignment.BottomStart)
                        .withTestTag("ProfileIcon_profile_image"),
                    error = { },
                    contentScale = ContentScale.Crop
                )
                // The dot appears only when the visibility setting is non-null, and its color is
                // resolved from the setting's token.
                onlineVisibility?.let {
                    // RoundedCornerShape(50) means 50 percent corners, which turns the 12dp square
                    // into a circle with a 2dp black ring.
                    Box(
                        modifier = Modifier
                            .background(resolveColor(it.colorToken()), RoundedCornerShape(50))
                            .border(2.dp, Color.Black, RoundedCornerShape(50))
                            .align(Alignment.TopEnd)
                            .size(12.dp)
                    )
                }
            }
            // maxWidth is the width this block is given. The Column is capped at half of it, and
            // the cap includes the 8dp start padding. For example, 300dp available gives at most
            // 150dp, of which 142dp is left for text.
            BoxWithConstraints {
                Column(
                    modifier = Modifier
                        .widthIn(max = maxWidth * 0.5f)
                        .padding(start = 8.dp)
                        .padding(vertical = 4.dp)
                ) {
                    Row {
                        // The name wraps to at most two lines and then ends with an ellipsis. The
                        // chevron follows it in the same Row.
                        Text(
                            text = profileName,
                            modifier = Modifier.withTestTag("ProfileIcon_profile_name"),
                            color = Tokens.ColorToken.Primary,
                            typography = Tokens.TypographyToken.Title,
                            fontSize = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2
                        )
                        Icon(
                            icon = HawkinsIcon.Chevron,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .align(Alignment.CenterVertically)
                                .withTestTag("ProfileIcon_chevron"),
                            size = HawkinsIconSize.Small,
                            color = Tokens.ColorToken.Tertiary
                        )
                    }
                    // The handle line shows only for a non-null handle with visible characters, so
                    // "" or "   " leaves the Column with just the name row.
                    profile?.fullHandle?.let { fullHandle ->
                        if (fullHandle.isNotBlank()) {
                            Text(
                                text = fullHandle,
                                modifier = Modifier.withTestTag("ProfileIcon_handle_name"),
                                color = Tokens.ColorToken.Secondary,
                                typography = Tokens.TypographyToken.Caption,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The portrait toolbar's form: the setting as [visibilityFlow], the tap as [onProfileClick]. */
@JvmName("ProfileIconOfToolbar")
@Composable
fun ProfileIcon(
    profileFlow: StateFlow<UserProfile?>,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    userTypeFlow: StateFlow<UserType>,
    onProfileClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ProfileIcon(profileFlow, userTypeFlow, visibilityFlow, onProfileClick, modifier)

/**
 * Preview with a guest user type, a profile built only from an id, and the default visibility
 * setting, so the status dot is drawn.
 */
@Preview
@Composable
fun ProfileIconPreview() {
    // This profile is non-null. If its profileName is null, the guest fallback from the name rule
    // above is shown.
    val profileFlow =
        MutableStateFlow(UserProfileImpl(IdFactory.create("1")))
    val userTypeFlow = MutableStateFlow(UserType.GUEST)
    val onlineVisibilityFlow = MutableStateFlow(OnlineVisibilitySettingWrapper.Default)
    // The cyan backdrop shows the icon's own black background, and the Box is sized to its
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        // Calls the main form by named arguments, with a click handler that does nothing.
        ProfileIcon(
            profileFlow = profileFlow,
            userTypeFlow = userTypeFlow,
            onlineVisibilityFlow = onlineVisibilityFlow,
            onClick = {},
            modifier = Modifier.background(Color.Black)
        )
    }
}
