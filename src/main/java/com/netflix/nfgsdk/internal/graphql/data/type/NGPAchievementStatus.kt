/*
 * Declares the GraphQL union NGPAchievement_Status, whose two members are
 * NetflixAppPlatformNetflixAppPlatformImpl.type and NGPAchievementLocked.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPAchievementStatus {
    companion object {
        val type: UnionType =
            UnionType("NGPAchievement_Status", NetflixAppPlatformNetflixAppPlatformImpl.type, NGPAchievementLocked.type())
    }
}
