/* Stand-in for the client-logging library's error kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class ErrorType {
    appStore, auth, cloudSave, config, drm, identity, internalServer, leaderboardApi, network, notification,
    profile, socialApi
}
