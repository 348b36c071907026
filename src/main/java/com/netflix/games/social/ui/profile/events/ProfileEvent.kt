/*
 * Defines the profile screens' events as ClEvent data classes, so they compare by value; all but
 * ViewChanged carry the SocialProfile and an AppView.
 */
package com.netflix.games.social.ui.profile.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.components.profile.ProfileItemState
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.ClEvent

/**
 * UI events of the social profile screens, reported as [ClEvent]s.
 */
sealed interface ProfileEvent : ClEvent {

    /**
     * ProfileShown, ProfileSelected and ProfileViewed share one shape, with both view and origin
     * required.
     */
    data class ProfileShown(
        val profile: SocialProfile,
        val view: AppView,
        val origin: AppView,
    ) : ProfileEvent

    data class ProfileSelected(
        val profile: SocialProfile,
        val view: AppView,
        val origin: AppView,
    ) : ProfileEvent

    data class ProfileViewed(
        val profile: SocialProfile,
        val view: AppView,
        val origin: AppView,
    ) : ProfileEvent

    /**
     * Unlike origin elsewhere, source may be null; target may not.
     */
    data class ProfileAction(
        val profile: SocialProfile,
        val action: SocialAction,
        val source: AppView?,
        val target: AppView,
    ) : ProfileEvent

    data class ProfileUpdated(
        val profile: SocialProfile,
        @JvmField val view: AppView,
        val state: ProfileItemState,
        val position: Int,
    ) : ProfileEvent

    /**
     * Only previous may be null.
     */
    data class ViewChanged(
        val previous: AppView?,
        val current: AppView,
    ) : ProfileEvent
}
