package com.netflix.games.social.db

/**
 * An action on a social player that a screen offers and keeps a state for (per player id), and that the client log
 * reports as a command. The values are the ones its callers name (SocialListViewModel, SocialClImpl).
 */
enum class SocialAction {
    BLOCK,
    UNBLOCK,
    INVITE,
    INVITE_SENT,
    ACCEPT_INVITE,
    DECLINE_INVITE,
    REPORT,
    REMOVE_FRIEND,
}
