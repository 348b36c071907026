/*
 * Lists the presence states the social UI can show.
 */
package com.netflix.games.social.ui.models

enum class PresenceState {
    Available,
    Away,
    /**
     * SocialProfile's default presence; toPresenceState never returns it.
     */
    NA,
}
