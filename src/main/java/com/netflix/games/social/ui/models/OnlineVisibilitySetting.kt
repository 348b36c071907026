package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.Event

enum class OnlineVisibilitySetting {
    ONLY_YOU,
    ONLY_FRIENDS;

    companion object {
        /** Maps a GraphQL [Event] to a setting; [Event.UNKNOWN__] and null give null. */
        fun fromEvent(event: Event?): OnlineVisibilitySetting? = when (event) {
            Event.YOU -> ONLY_YOU
            Event.FRIENDS -> ONLY_FRIENDS
            // This when is an expression, so it must cover every Event value; a new one breaks
            // compilation here.
            Event.UNKNOWN__, null -> null
        }
    }
}
