/*
 * Sealed UiEvent hierarchy: a when over SocialEvent is exhaustive only if it handles every variant
 * below. The variants are data classes with value equality, plus one object with no payload.
 * Several Boolean and event fields default to false or null, so callers may omit them.
 */
package com.netflix.games.social.ui.events.screen

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialItem
import com.netflix.games.social.ui.models.SocialModel
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface SocialEvent : UiEvent {
    data class Search(val query: String, val override: Boolean = false) : SocialEvent
    /**
     * Reset is a data object, so every use is one shared instance with a readable toString.
     */
    data object Reset : SocialEvent
    data class Details(val item: SocialItem, val override: AppView) : SocialEvent
    data class Create(
        val id: String,
        val action: SocialAction
    ) : SocialEvent

    /**
     * Action and Collected can nest any UiEvent, while Wrapper nests only another SocialEvent;
     * each nested event defaults to null.
     */
    data class Action(
        val pressed: Boolean, val event: UiEvent? = null
    ) : SocialEvent

    data class Wrapper(
        val expanded: Boolean,
        val event: SocialEvent? = null
    ) : SocialEvent
    data class Check(val validate: String) : SocialEvent
    data class Opened(val item: SocialItem, val override: AppView) : SocialEvent
    data class Collected(
        val visible: Boolean, val event: UiEvent? = null
    ) : SocialEvent

    data class Label(val title: String) : SocialEvent
    data class Described(
        val title: String
    ) : SocialEvent
    data class Snapshot(val id: String) : SocialEvent
    data class Latest(
        val id: String,
        val tab: Boolean = false
    ) : SocialEvent
    data class Validation(
        val id: String,
        val valid: Boolean = false
    ) : SocialEvent

    data class Hashed(val name: String, val classId: Boolean = false) : SocialEvent
    data class Builder(
        val model: SocialModel
    ) : SocialEvent
}
