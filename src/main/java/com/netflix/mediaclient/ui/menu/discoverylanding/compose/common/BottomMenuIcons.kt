/*
 * Extension properties on the icon set's companion give the bottom menu's entries their own names,
 * such as HawkinsIcon.Help; each getter returns an existing icon of the set on every read.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** The bottom menu's names for the glyphs of its entries. */
internal val HawkinsIcon.Companion.Visibility: HawkinsIcon get() = HawkinsIcon.OnlineVisibility

internal val HawkinsIcon.Companion.SwitchProfile: HawkinsIcon get() = HawkinsIcon.ProfilesIcon

internal val HawkinsIcon.Companion.Block: HawkinsIcon get() = HawkinsIcon.BlockedPlayers

internal val HawkinsIcon.Companion.Guidelines: HawkinsIcon get() = HawkinsIcon.CommunityGuidelines

internal val HawkinsIcon.Companion.Help: HawkinsIcon get() = HawkinsIcon.CircleQuestionMark
