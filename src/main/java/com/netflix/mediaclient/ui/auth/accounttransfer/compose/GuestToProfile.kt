/*
 * Shows the account-transfer choice between keeping the guest's progress and keeping a member
 * profile's progress, as two tappable cards. GuestToProfile picks a side-by-side Row when
 * overWidthThreshold() is true and a stacked Column otherwise. Both layouts resolve names the same
 * way and send OnUsingGuestProgress or OnUsingProfileProgress to the handler when a card is
 * tapped. Each card is a fixed-width bordered box around PlayerAvatarGroup. The guest card always
 * passes hasProgress = true, while the member card passes info.memberProfileHasProgress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferUserInfo
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Both layouts use the same tag for the guest card, so a test finds it at any screen width.
 */
const val TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST = "test_tag_account_transfer_keep_guest"

const val TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER = "test_tag_account_transfer_keep_member"

/**
 * Centers whichever layout is chosen inside the caller's modifier bounds; both layouts get the
 * same info and handler, so tap behaviour does not depend on width.
 */
@Composable
fun GuestToProfile(
    info: TransferUserInfo,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (overWidthThreshold()) {
            GuestToProfileWide(
                info = info,
                handler = handler,
            )
        } else {
            GuestToProfileNarrow(
                info = info,
                handler = handler,
            )
        }
    }
}

@Composable
fun GuestToProfileNarrow(
    info: TransferUserInfo,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // A null, empty or whitespace-only name falls back to the string resource; for example, a
    // guestProfileName of " " is shown as guest_mode_guest_name.
    val guestProfileName = info.guestProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    val memberProfileName = info.memberProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)

    // IntrinsicSize.Max makes the column as wide as its widest card's intrinsic width, and
    // fillMaxWidth on each card then stretches both cards to that width, so the stacked cards line
    // up.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Guest Column
        PlayerAvatarGroupWithBox(
            imageUrl = info.guestAvatarUrl,
            profileName = guestProfileName,
            hasProgress = true,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress) },
                )
                .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST)
        )

        // Keeps a 12.dp vertical gap between the guest card and the member card.
        Spacer(Modifier.height(12.dp))

        // Member Column
        PlayerAvatarGroupWithBox(
            imageUrl = info.memberProfileAvatarUrl,
            profileName = memberProfileName,
            hasProgress = info.memberProfileHasProgress,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress) },
                )
                .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER)
        )
    }
}

@Composable
fun GuestToProfileWide(
    info: TransferUserInfo,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    val guestProfileName = info.guestProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    val memberProfileName = info.memberProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)

    // IntrinsicSize.Max makes the row as tall as its tallest card, and fillMaxHeight stretches the
    // shorter card to match. For example, if one name wraps onto two lines, both boxes still have
    // equal height.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Guest Column
        PlayerAvatarGroupWithBox(
            imageUrl = info.guestAvatarUrl,
            profileName = guestProfileName,
            hasProgress = true,
            modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress) },
                )
                .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST)
        )

        // Keeps a 12.dp horizontal gap, matching the narrow layout's vertical spacing.
        Spacer(Modifier.width(12.dp))

        // Member Column
        PlayerAvatarGroupWithBox(
            imageUrl = info.memberProfileAvatarUrl,
            profileName = memberProfileName,
            hasProgress = info.memberProfileHasProgress,
            modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress) }
                )
                .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER)
        )
    }
}

@Composable
private fun PlayerAvatarGroupWithBox(
    imageUrl: String?,
    profileName: String,
    hasProgress: Boolean,
    modifier: Modifier = Modifier,
) {
    // Order matters: the caller's size and click modifiers come first, so the click area covers
    // the whole card. The clip comes before the background so the fill has rounded corners. The
    // padding comes last, so the content sits 16.dp inside the border.
    val commonModifier = modifier
        .width(272.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(ColorTokens.resolve(Tokens.ColorTokens.CardContainer))
        .border(
            width = 1.dp,
            color = ColorTokens.resolve(Tokens.ColorTokens.CardBorder),
            shape = RoundedCornerShape(4.dp)
        )
        .padding(16.dp)

    // The box aligns to TopStart, but the child overrides this with TopCenter, so the avatar group
    // is centered horizontally at the top of the card.
    Box(
        modifier = commonModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        PlayerAvatarGroup(
            imageUrl = imageUrl,
            profileName = profileName,
            hasProgress = hasProgress,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
