package com.netflix.games.social

import com.netflix.games.player.profiles.Profile

/** Told by the social database of each change to the signed-in player's friends and blocks (see SocialDao). */
interface SocialEventHandler {
    fun onFriendAdded(profile: Profile)

    fun onFriendRemoved(profile: Profile)

    fun onPresenceUpdated(presenceInfo: PresenceInfo)

    fun onBlockAdded(profile: Profile)

    fun onBlockRemoved(profile: Profile)
}
