package com.netflix.games.messaging.client

/** Registers a push token with the server while notifications are enabled or onboarding runs, else revokes it. */
fun interface TokenRegistrar {
    suspend fun register(token: String, notificationsEnabled: Boolean, onboarding: Boolean)
}

/** Whether the player allows the game's notifications. */
fun interface NotificationSettings {
    fun isEnabled(): Boolean
}

/** The client's store of the last push token. */
typealias TokenStore = com.netflix.games.messaging.api.TokenStorage
