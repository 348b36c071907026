/*
 * Renders a profile card row with an avatar, the profile name, an optional handle, an animated
 * online-visibility line and a trailing chevron. ProfileCard builds one accessibility description
 * for the whole row and places ProfileName, HandleWithIcon and OnlineVisibilityStatus in a
 * weighted column between the avatar and the chevron. Each of those pieces draws nothing when its
 * input is null. For a named status, the row measures the status text's first line in
 * onTextLayout, stores the values in local state, and uses them to place a dot beside the text.
 * getMockUserProfile builds a fixed sample profile that has a handle.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.text.HawkinsContentText
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.component.text.TextContent as HawkinsTextContent
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.TypographyTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.imageloader.ImageLoader as NetflixImage
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.HandleWithIcon
import com.netflix.mediaclient.ui.common.compose.Ring
import com.netflix.mediaclient.util.dpToPx
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment as UserProfileFragment

/**
 * Tag for the card's root Row, applied just after the clip so tests find the whole card.
 */
const val TEST_TAG_MENU_2_SCREEN_PROFILE_CARD = "test_tag_menu_2_screen_profile_card"

/** Test tag for the profile name text. */
const val TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME = "test_tag_menu_2_screen_profile_name"

/** Test tag for the "only friends" indicator composable. */
const val TEST_TAG_ONLY_FRIENDS_INDICATOR = "test_tag_menu_2_screen_only_friends_indicator"

/** Test tag for the "only you" indicator composable. */
const val TEST_TAG_ONLY_YOU_INDICATOR = "test_tag_menu_2_screen_only_you_indicator"

/** Renders a composable that displays information about a profile including the
 * [avatar][NetflixImage], [profile name] [ProfileName], [profile handle][HandleWithIcon],
 * and [online visibility status][OnlineVisibilityStatus].
 *
 * @param [userProfile] The [UserProfile] to display the information of.
 * @param [onlineVisibilityWrapper] Who may see that the user is online and what the user is playing.
 * @param [modifier] The [Modifier] to decorate this composable with.
 */
@Composable
fun ProfileCard(
  userProfile: UserProfile?,
  onlineVisibilityWrapper: OnlineVisibilitySettingWrapper?,
  modifier: Modifier = Modifier,
) {
  // The context is captured here because the remember calculation is not composable and cannot
  // call stringResource, so strings are resolved through getString instead.
  val context = LocalContext.current
  // Keyed remember: the description is rebuilt whenever the profile, its name or its handle
  // change.
  val contentDescription =
    remember(context, userProfile, userProfile?.profileName, userProfile?.fullHandle) {
      // The handle is read once into a local so the else branch can pass it as a non-null value; a
      // mutable property would not smart-cast.
      val fullHandle = userProfile?.fullHandle
      when {
        // Without a profile or a handle only the profile name is announced.
        userProfile == null ||
          fullHandle == null -> {
          // When userProfile itself is null, the name argument passed to the formatter is null
          // too.
          context.getString(
            R.string.accessibility_select_profile_formatter,
            userProfile?.profileName
          )
        }
        // Normal case: we have a user profile and a full handle.
        else -> {
          context.getString(
            R.string.accessibility_select_profile_with_handle_formatter,
            userProfile.profileName,
            fullHandle
          )
        }
      }
    }
  // Modifier order matters: clip comes before background so the surface colour gets the 8dp
  // rounded corners, padding after background keeps the 10dp inset inside the coloured area, and
  // semantics gives the row the description built above.
  Row(
    modifier = modifier
      .clip(RoundedCornerShape(8.dp))
      .withTestTag(TEST_TAG_MENU_2_SCREEN_PROFILE_CARD)
      .background(ColorTokens.Surface.toColor())
      .padding(10.dp)
      .semantics { this.contentDescription = contentDescription },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The avatar gets no description of its own because the row's description already announces
    // the profile; it is a 70dp square cropped to fill the frame.
    NetflixImage(
      url = userProfile?.avatarUrl,
      contentDescription = null,
      modifier = Modifier
        .size(70.dp)
        .aspectRatio(1f)
        .clip(RoundedCornerShape(4.dp))
        .align(Alignment.CenterVertically),
      content = { Box(modifier = Modifier.fillMaxSize()) },
      scale = ContentScale.Crop
    )
    // weight(1f) gives the column all the width left between the avatar and the chevron, so a long
    // name is ellipsized instead of pushing the chevron out. animateContentSize smooths height
    // changes when the handle or status line appears or disappears.
    Column(
      modifier = Modifier
        .weight(1f)
        .animateContentSize()
        .padding(horizontal = 14.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      ProfileName(userProfile)
      // The handle line is skipped when there is no profile or it has no handle.
      userProfile?.fullHandle?.let {
        HandleWithIcon(it)
      }
      OnlineVisibilityStatus(onlineVisibilityWrapper)
    }
    HawkinsIconView(
      modifier = Modifier
        .padding(8.dp)
        .align(Alignment.CenterVertically),
      icon = HawkinsIcon.ChevronRightAutomirrored,
      size = HawkinsIconSize.Small,
      color = ColorTokens.Icon
    )
  }
}

/**
 * Shows or hides the status line with a scale-from-75% plus fade animation, driven only by whether
 * the wrapper is null. A non-null wrapper that is neither Unspecified nor ByName leaves the area
 * visible but empty.
 */
@Composable
private fun OnlineVisibilityStatus(wrapper: OnlineVisibilitySettingWrapper?) {
  AnimatedVisibility(
    visible = wrapper != null,
    enter = scaleIn(initialScale = 0.75f) + fadeIn(),
    exit = scaleOut(targetScale = 0.75f) + fadeOut(),
  ) {
    when (wrapper) {
      // Unspecified shows a 10dp filled status dot with a 2dp ring stacked on it in a Box, then
      // the single-line appearing-offline text.
      OnlineVisibilitySettingWrapper.Unspecified -> {
        Row(
          horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
          Box {
            val size = 10.dp
            Circle(
              color = ColorTokens.StatusDotFill.toColor(),
              modifier = Modifier
                .size(size)
                .align(Alignment.Center)
                .withTestTag(TEST_TAG_ONLY_YOU_INDICATOR)
            )
            Ring(
              color = ColorTokens.Ring.toColor(),
              strokeWidth = 2.dp,
              modifier = Modifier.size(size)
            )
          }

          Spacer(modifier = Modifier.size(4.dp))

          HawkinsContentText(
            text = HawkinsTextContent.Plain(stringResource(R.string.social_profile_card_appearing_offline)),
            color = ColorTokens.TextSecondary,
            typography = TypographyTokens.Body,
            maxLines = 1
          )
        }
      }
      is OnlineVisibilitySettingWrapper.ByName -> {
        val dotSize = 10.dp
        val dotSpacing = 4.dp
        // The start padding reserves 14dp, the dot plus its gap, for the dot, which is drawn at a
        // negative offset from the text's start.
        Box(modifier = Modifier.padding(start = dotSize + dotSpacing)) {
          // These hold the first line's measurements. They start at zero, so the first frame
          // places the dot with zero values. onTextLayout then writes the real values, which
          // triggers a recomposition with the dot in its final place.
          var lineTop by remember { mutableStateOf(0f) }
          var lineBottom by remember { mutableStateOf(0f) }
          var xOffset by remember { mutableStateOf(0) }
          val dotPx = dpToPx(dotSize)
          // Without a name the generic playing string is shown; with a name it is formatted into
          // the playing-status string.
          val statusText =
            wrapper.name?.let { status ->
              stringResource(R.string.social_profile_card_playing_status, status)
            } ?: stringResource(R.string.social_profile_card_playing)
          HawkinsText(
            text = statusText,
            color = ColorTokens.TextStatus,
            typography = TypographyTokens.Body,
            maxLines = 2,
            onTextLayout = { result ->
              lineTop = result.getLineTop(0)
              lineBottom = result.getLineBottom(0)
              xOffset = result.getLineStart(0)
            }
          )
          // The dot sits before the text, left of it in LTR and right of it in RTL.
          val offsetX = xOffset - dotPx - dpToPx(dotSpacing)
          // The horizontal offset's sign is flipped in RTL so the dot stays on the start side.
          // Worked example at density 3 with xOffset 0: dotPx is 30 and the 4dp gap is 12px, so
          // offsetX is -42 in LTR and 42 in RTL. Vertically, a 60px first line gives -((60 / 2) -
          // (30 / 2)) = -15.
          val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
          Circle(
            color = ColorTokens.Online.toColor(),
            modifier = Modifier
              .size(dotSize)
              .withTestTag(TEST_TAG_ONLY_FRIENDS_INDICATOR),
            offsetX = if (rtl) -offsetX else offsetX,
            offsetY = -(((lineBottom - lineTop) / 2) - (dotPx / 2))
          )
        }
      }
      else -> Unit
    }
  }
}

/**
 * Builds a fixed sample UserProfileImpl. fullHandle is set after construction, so code using this
 * sample takes the handle-present branches: the handle row and the description that includes the
 * handle.
 */
fun getMockUserProfile(): UserProfileImpl {
  return UserProfileImpl(
    UserProfileFragment("tristique", "convallis", "name", null, null, null, null, null, null, null, null)
  ).apply {
    fullHandle = "fullHandle"
  }
}

/**
 * Draws nothing when there is no profile or no name; otherwise shows a single 15sp title line with
 * an ellipsis.
 */
@Composable
private fun ProfileName(profile: UserProfile?) {
  val name = profile?.profileName
  if (name != null) {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      HawkinsText(
        text = name,
        modifier = Modifier.withTestTag(TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME),
        color = ColorTokens.TextPrimary,
        typography = TypographyTokens.Title,
        fontSize = 15.sp,
        overflow = TextOverflow.Ellipsis,
        singleLine = true,
        maxLines = 1
      )
    }
  }
}
