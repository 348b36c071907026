/*
 * Enumerates the social screens and action sheets, each tied to a fixed label.
 */
package com.netflix.games.social.ui.bridge

enum class SocialScreen(private val label: String) {
    FRIENDS_LIST("friendsList"),
    ACTION_SHEET("socialActionSheet"),
    BLOCK_PLAYER_SHEET("blockPlayerActionSheet"),
    REPORT_PLAYER_SHEET("reportPlayerActionSheet"),
    PRIVACY_SETTINGS("privacySettings"),
    BLOCKED_LIST("blockedList");

    /**
     * String templates yield the label, e.g. friendsList rather than FRIENDS_LIST.
     */
    override fun toString(): String {
        return label
    }
}
