package com.netflix.games.social.ui.agent

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.tracking.SocialEntriesListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The social database's changes (friend added or removed, block added or removed, presence) as the social agent hands
 * them on: to each event handler the game registered, in the order they were added.
 */
internal class SocialEventDispatcher(
    private val entriesListener: SocialEntriesListener,
    private val callback: SocialSessionCallback,
) : SocialEventHandler {
    private val handlers = CopyOnWriteArrayList<SocialEventHandler>()

    fun addHandler(handler: SocialEventHandler) {
        handlers.addIfAbsent(handler)
    }

    fun removeHandler(handler: SocialEventHandler) {
        handlers.remove(handler)
    }

    override fun onFriendAdded(profile: Profile) = handlers.forEach { it.onFriendAdded(profile) }

    override fun onFriendRemoved(profile: Profile) = handlers.forEach { it.onFriendRemoved(profile) }

    override fun onPresenceUpdated(presenceInfo: PresenceInfo) = handlers.forEach { it.onPresenceUpdated(presenceInfo) }

    override fun onBlockAdded(profile: Profile) = handlers.forEach { it.onBlockAdded(profile) }

    override fun onBlockRemoved(profile: Profile) = handlers.forEach { it.onBlockRemoved(profile) }
}
