/*
 * Keeps per-profile social contact entries, keyed by the owning profile's ucid and the contact's
 * ucid, and merges server lists, real-time presence and relationship events, and notification
 * acknowledgements into them. The abstract queries come from the storage implementation, and the
 * default methods build on them. Every write path goes through insertAndTriggerOnUpdate, which
 * stores the new entry and then compares it with the old one to fire friend, block and presence
 * callbacks on the SocialEventHandler. Reads return raw entries, UI player models or notification
 * data, either as one-shot suspend calls or as Flows that re-map each emission.
 */
package com.netflix.games.social.db

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.SocialContact as ServerSocialPlayerEntry
import com.netflix.games.social.notification.SocialNotificationData
import com.netflix.games.social.notification.NotificationType as SocialNotificationType
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface SocialDao {
    /**
     * Applies a presence change only to a contact already stored for this profile. It returns null
     * without writing when there is no entry or the game id does not match. When it does write,
     * the only event that can follow is onPresenceUpdated, for a CONNECTED entry whose presence
     * actually changed.
     */
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long?,
        gameId: Int?,
        socialEventHandler: SocialEventHandler
    ): SocialPlayerEntry? {
        val currentEntry = getEntry(profileUcid, ucid) ?: return null
        // The match is exact, nulls included. Stored presenceAppId 5 with gameId null is rejected,
        // and both null passes.
        if (gameId != currentEntry.presenceAppId) {
            return null
        }
        // A null updatedAt keeps the stored timestamp rather than clearing it.
        val updatedEntry = currentEntry.copy(
            presence = presenceStatus,
            presenceLatestTimestamp = updatedAt ?: currentEntry.presenceLatestTimestamp,
            presenceAppId = gameId
        )
        insertAndTriggerOnUpdate(
            entry = updatedEntry,
            existingEntry = currentEntry,
            socialEventHandler = socialEventHandler,
            isInitialInsert = false
        )
        return updatedEntry
    }

	/**
	 * Returns null for an unknown contact. The stored relationship decides the result through
	 * onRelationshipEvent, so the incoming value is not copied in directly.
	 */
	suspend fun updateOnNrtsRelationshipEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship,
        socialEventHandler: SocialEventHandler
    ): SocialPlayerEntry? {
        val currentEntry = getEntry(profileUcid, ucid) ?: return null
        val finalRelationship = currentEntry.relationship.onRelationshipEvent(newRelationship)
        // The notification state is derived from the final relationship, not the requested one, so
        // both fields stay consistent.
        val updatedEntry = currentEntry.copy(
            relationship = finalRelationship,
            notificationState = currentEntry.notificationState.onNrtsEvent(finalRelationship)
        )

        insertAndTriggerOnUpdate(
            entry = updatedEntry,
            existingEntry = currentEntry,
            socialEventHandler = socialEventHandler,
            isInitialInsert = false
        )
        return updatedEntry
    }

    /**
     * Non-suspending, yet every default write path calls it from suspend code.
     */
    fun insertEntry(socialPlayerEntry: SocialPlayerEntry)

    suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>

    suspend fun getAll(): List<SocialPlayerEntry>

    suspend fun getEntry(profileUcid: String, entryUcid: String): SocialPlayerEntry?

    fun getEntryByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayerEntry?>

    fun getEntryFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayerEntry?>

    suspend fun getEntriesByRelationship(
        profileUcid: String,
        socialRelationship: List<SocialRelationship>
    ): List<SocialPlayerEntry>

    /**
     * With no argument, this returns only CONNECTED entries.
     */
    fun getEntriesByRelationshipFlow(
        profileUcid: String,
        relationshipStates: SocialRelationship = SocialRelationship.CONNECTED
    ): Flow<List<SocialPlayerEntry>>

    suspend fun getSocialPlayer(profileUcid: String, entryUcid: String): SocialPlayer? {
        return getEntry(profileUcid, entryUcid)?.toSocialPlayer()
    }

    fun getSocialPlayerFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayer?> {
        return getEntryFlow(profileUcid, entryUcid).map {
            it?.toSocialPlayer()
        }
    }

    fun getSocialPlayerByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayer?> {
        return getEntryByHandleFlow(profileUcid, entryHandle).map {
            it?.toSocialPlayer()
        }
    }

    fun getSocialPlayersFlow(
        profileUcid: String,
        relationshipStates: SocialRelationship
    ): Flow<List<SocialPlayer>> {
        return getEntriesByRelationshipFlow(profileUcid, relationshipStates).map {
            it.toSocialPlayers()
        }
    }

    suspend fun getNotifications(profileUcid: String): List<SocialNotificationData> {
        return getNotificationsInternal(profileUcid).toNotificationData()
    }

    fun getNotificationsFlow(profileUcid: String): Flow<List<SocialNotificationData>> {
        return getNotificationsInternalFlow(profileUcid).map {
            it.toNotificationData()
        }
    }

    /**
     * The defaults pair each relationship set with the notification state that toNotificationData
     * turns into a notification: invites with NOTIFY_ON_INCOMING_INVITE, and CONNECTED with
     * NOTIFY_ON_OUTGOING_INVITE_ACCEPTED.
     */
    suspend fun getNotificationsInternal(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
        inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
        acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
        acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
    ): List<SocialPlayerEntry>

    fun getNotificationsInternalFlow(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
        inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
        acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
        acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
    ): Flow<List<SocialPlayerEntry>>

    /**
     * The defaults are the NOTIFIED_ states, which toNotificationData maps to no notification.
     */
    suspend fun getUnacknowledgedNotifications(
        profileUcid: String,
        notifiedIncomingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE,
        notifiedOutgoingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
    ): List<SocialPlayerEntry>

    suspend fun hasEntries(): Boolean

    /**
     * Writes first, then fires events, so handlers reading the store see the new entry. When
     * isInitialInsert is true, no callbacks fire at all. A null existingEntry makes every check
     * treat the entry as brand new.
     */
    suspend fun insertAndTriggerOnUpdate(
        entry: SocialPlayerEntry,
        existingEntry: SocialPlayerEntry? = null,
        socialEventHandler: SocialEventHandler,
        isInitialInsert: Boolean
    ) {
        insertEntry(entry)
        if (!isInitialInsert) {
            triggerEventOnUpdate(existingEntry, entry, socialEventHandler)
        }
    }

	/**
	 * The server contact's key is used as the owning profile ucid and its label as the contact
	 * ucid. Events always fire here, even when the store is empty.
	 */
	suspend fun insertServerEntry(
		serverEntry: ServerSocialPlayerEntry,
		eventHandler: SocialEventHandler,
	) {
		val profileUcid = serverEntry.key
		val entryUcid = serverEntry.label
		val existingEntry = getEntry(profileUcid, entryUcid)

		val updatedEntry = prepareServerEntryForInsertion(serverEntry, existingEntry)
		insertAndTriggerOnUpdate(
			entry = updatedEntry,
			existingEntry = existingEntry,
			socialEventHandler = eventHandler,
			isInitialInsert = false
		)
	}

    suspend fun insertServerList(
        profileUcid: String,
        serverList: List<ServerSocialPlayerEntry>,
        socialEventHandler: SocialEventHandler,
        serverListType: SocialRelationship
    ) {
        // Computed once, before any writes, because after the first insert hasEntries would report
        // true. It checks the whole store, not just this profile.
        val isInitialInsert = !hasEntries()
        // Widens the local set: a CONNECTED sync compares against local CONNECTED and
        // OUTGOING_INVITE entries, and an INCOMING_INVITE sync also covers MUTUAL_INVITE.
        val localEntries = getEntriesByRelationship(profileUcid, serverListType.fromServerListType())

        if (serverList.isNotEmpty()) {
            // If two local entries share a ucid, associateBy keeps the last one.
            val localMap = localEntries.associateBy { it.ucid }
            val serverUcids = serverList.map { it.label }.toSet()

            // Each server contact is fused with its local counterpart, or with null when it is
            // new.
            serverList.forEach { serverEntry ->
                insertAndTriggerOnUpdate(
                    entry = prepareServerEntryForInsertion(serverEntry, localMap[serverEntry.label]),
                    existingEntry = localMap[serverEntry.label],
                    socialEventHandler = socialEventHandler,
                    isInitialInsert = isInitialInsert
                )
            }

            // Local entries missing from the server list are not deleted; they are overwritten
            // with scrubToDefault and fire whatever events that change implies. Example: syncing
            // CONNECTED [A] against local A (CONNECTED), B (CONNECTED) and C (OUTGOING_INVITE)
            // merges A, scrubs B and keeps C.
            val localEntriesToDelete = localEntries.filter { it.ucid !in serverUcids }
            localEntriesToDelete.forEach { localEntry ->
                // Local OUTGOING_INVITE entries are kept when syncing the CONNECTED list
                if (serverListType != SocialRelationship.CONNECTED || localEntry.relationship != SocialRelationship.OUTGOING_INVITE) {
					insertAndTriggerOnUpdate(
						entry = localEntry.scrubToDefault(),
						existingEntry = localEntry,
						socialEventHandler = socialEventHandler,
						isInitialInsert = isInitialInsert
					)
                }
            }
        } else {
            // An empty server list scrubs every local entry in the widened set, with the same
            // OUTGOING_INVITE exception.
            localEntries.forEach { localEntry ->
                // Local OUTGOING_INVITE entries are kept when syncing the CONNECTED list
                if (serverListType != SocialRelationship.CONNECTED || localEntry.relationship != SocialRelationship.OUTGOING_INVITE) {
	                insertAndTriggerOnUpdate(
		                entry = localEntry.scrubToDefault(),
		                existingEntry = localEntry,
		                socialEventHandler = socialEventHandler,
		                isInitialInsert = isInitialInsert
	                )
                }
            }
        }
    }

    /**
     * Notifications whose player id has no stored entry are skipped. The player id is used as the
     * contact ucid.
     */
    suspend fun onNotified(
        profileUcid: String,
        socialNotifications: List<SocialNotificationData>,
        socialEventHandler: SocialEventHandler
    ) {
        for (notification in socialNotifications) {
            val entry = getEntry(profileUcid, notification.socialPlayer.id) ?: continue
            val updatedEntry = entry.copy(
                notificationState = entry.notificationState.onNotified(notification.notificationType)
            )
            insertAndTriggerOnUpdate(
                entry = updatedEntry,
                existingEntry = entry,
                socialEventHandler = socialEventHandler,
                isInitialInsert = false
            )
        }
    }

    /**
     * Debug dump sorted by owning profile. Each line prints the current profile's handle, not the
     * handle of the entry's owner.
     */
    suspend fun printAll(currentProfile: UserProfile?) {
        val allEntries = getAll().sortedBy { it.profileUcid }
        val ucid = currentProfile?.ucid
        val fullHandle = currentProfile?.fullHandle
        Log.d("nf_socialDao", "----------------ALL (CurrentProfile: $ucid : $fullHandle)-------------------------------")
        allEntries.forEach { entry ->
            Log.d(
		        "nf_socialDao",
		        "${entry.profileUcid}: ${currentProfile?.fullHandle} --> ucid ${entry.ucid}: ${entry.relationship}, ${entry.notificationState} -- ${entry.handle}"
            )
        }
    }

    /**
     * Only the two NOTIFY_ states produce data. Every other state is dropped, so the result can be
     * shorter than the input, but it keeps the input order.
     */
    private fun List<SocialPlayerEntry>.toNotificationData(): List<SocialNotificationData> {
        return mapNotNull { entry ->
            when (entry.notificationState) {
				SocialNotificationState.NOTIFY_ON_INCOMING_INVITE -> SocialNotificationData(
					entry.toSocialPlayer(),
					SocialNotificationType.INCOMING_INVITE
				)
				SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> SocialNotificationData(
					entry.toSocialPlayer(),
					SocialNotificationType.OUTGOING_INVITE_ACCEPTED
				)
				else -> null
			}
        }
    }

	/**
	 * A null existingEntry counts as neither CONNECTED nor BLOCKED. Friend events suppress the
	 * presence event, while block events are independent. Example: INCOMING_INVITE to CONNECTED
	 * fires only onFriendAdded, even if presence changed, and CONNECTED to BLOCKED fires both
	 * onFriendRemoved and onBlockAdded.
	 */
	private fun triggerEventOnUpdate(
		existingEntry: SocialPlayerEntry?,
		newEntry: SocialPlayerEntry,
		socialEventHandler: SocialEventHandler
	) {
		// Send onFriendAdded when a new entry goes to CONNECTED
		var shouldTriggerPresenceUpdate = true
		if (existingEntry?.relationship != SocialRelationship.CONNECTED && newEntry.relationship == SocialRelationship.CONNECTED) {
			socialEventHandler.onFriendAdded(Profile(newEntry.ucid, newEntry.handle))
			shouldTriggerPresenceUpdate = false
		}

		// Send onFriendRemoved when a CONNECTED entry moves to anything other than CONNECTED
		if (existingEntry?.relationship == SocialRelationship.CONNECTED && newEntry.relationship != SocialRelationship.CONNECTED) {
			socialEventHandler.onFriendRemoved(Profile(existingEntry.ucid, existingEntry.handle))
			shouldTriggerPresenceUpdate = false
		}

		// Send onPresenceUpdated when a CONNECTED entry's presence changes and no friend event was sent
		if (newEntry.relationship == SocialRelationship.CONNECTED &&
			shouldTriggerPresenceUpdate &&
			existingEntry != null &&
			existingEntry.presence != newEntry.presence
		) {
			// A presence event needs a prior entry to compare with, so a newly inserted CONNECTED
			// entry only gets onFriendAdded.
			socialEventHandler.onPresenceUpdated(PresenceInfo(newEntry.ucid, newEntry.presence, null))
		}

		// Send onBlockAdded when a new entry goes to BLOCKED
		if (newEntry.relationship == SocialRelationship.BLOCKED &&
			existingEntry?.relationship != SocialRelationship.BLOCKED
		) {
			socialEventHandler.onBlockAdded(Profile(newEntry.ucid, newEntry.handle))
		}

		// Send onBlockRemoved when a BLOCKED entry moves to anything other than BLOCKED
		if (existingEntry?.relationship == SocialRelationship.BLOCKED &&
			newEntry.relationship != SocialRelationship.BLOCKED
		) {
			socialEventHandler.onBlockRemoved(Profile(existingEntry.ucid, existingEntry.handle))
		}
	}

    /**
     * Maps a server list type to the local relationships it can overwrite. Any other type maps to
     * itself alone.
     */
    private fun SocialRelationship.fromServerListType(): List<SocialRelationship> {
        return when (this) {
            SocialRelationship.CONNECTED -> listOf(SocialRelationship.CONNECTED, SocialRelationship.OUTGOING_INVITE)
            SocialRelationship.INCOMING_INVITE -> listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE)
            else -> listOf(this)
        }
    }

    /**
     * The notification state is computed from both the stored entry and the server entry before
     * they are fused, so the merge sees the prior local state.
     */
    private fun prepareServerEntryForInsertion(
        serverEntry: ServerSocialPlayerEntry,
        existingEntry: SocialPlayerEntry?
    ): SocialPlayerEntry {
        return SocialPlayerEntry.fuseDbAndServerData(
            serverEntry,
            existingEntry,
            SocialNotificationState.onServerEntry(existingEntry, serverEntry)
        )
    }
}
