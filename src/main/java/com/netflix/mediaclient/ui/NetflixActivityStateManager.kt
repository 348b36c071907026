package com.netflix.mediaclient.ui

/**
 * Which SDK screen was stopped last (sent to the background without finishing), so that a flow
 * can tell whether one of its screens is still pending behind the game.
 */
object NetflixActivityStateManager {
    enum class NetflixActivityName {
        AchievementsActivity,
        BlockedPlayersActivity,
        ExternalLinkActivity,
        FindFriendsActivity,
        FriendsListActivity,
        GdpActivity,
        IdentityActivity,
        LoginWebViewActivity,
        MenuActivity,
        OnlineVisibilityActivity,
        ProfilesGateActivity,
        SdkAuthActivity,
        SdkErrorActivity,
        SocialWebViewActivity,
    }

    @Volatile
    var lastStoppedNetflixActivity: NetflixActivityName? = null
        private set

    internal fun onStopped(name: NetflixActivityName) {
        lastStoppedNetflixActivity = name
    }

    internal fun onResumed(name: NetflixActivityName) {
        if (lastStoppedNetflixActivity == name) lastStoppedNetflixActivity = null
    }

    internal fun onFinished(name: NetflixActivityName) = onResumed(name)
}
