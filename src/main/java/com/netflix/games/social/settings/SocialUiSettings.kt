package com.netflix.games.social.settings

/** The social UI's settings from its config: how often the social lists are refreshed, when the config says. */
object SocialUiSettings {
    @Volatile
    var refreshInterval: Long? = null
        private set

    fun setRefreshInterval(interval: Long?) {
        refreshInterval = interval
    }
}
