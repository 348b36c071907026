package com.netflix.games.features

/** Whether a game feature is turned on; the social repositories skip their server refresh while it is off. */
interface FeatureGate {
    fun isEnabled(): Boolean
}
