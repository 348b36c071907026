/* STAND-IN for the client-logging library's social types (see com.netflix.cl.Logger): the values the social events carry. */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class FriendshipStatus { notConnected, inviteSent, inviteReceived, connected, blocked }

@Suppress("EnumEntryName")
enum class FriendshipStatusAsync { added, removed }

@Suppress("EnumEntryName")
enum class BlockStatusAsync { added, removed }

@Suppress("EnumEntryName")
enum class PresenceStatus { online, notAvailable }

@Suppress("EnumEntryName")
enum class SocialPresentActionSheetTypes { presentPlayerCard, presentBlockPlayerPanel, presentReportPlayerPanel }

/** One player of the social database as the summary event carries it. */
data class SocialDbRecord(
    val accountId: String?,
    val friendshipStatus: FriendshipStatus,
    val handle: String?,
    val presenceStatus: PresenceStatus,
    val ucid: String?,
)
