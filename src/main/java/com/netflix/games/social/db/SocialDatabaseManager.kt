/*
 * Keeps one lazily opened, encrypted Room database of social player entries and sends every read
 * and write through it. Each operation first calls accessDatabase. On the IO dispatcher and under
 * a mutex, that call opens the database once, deleting the old file when no encryption key is
 * stored, then hands the work to the DAO. Relationship actions derive the new relationship from
 * the entry's current one, or set it outright, and write back a copy that is often scrubbed to
 * defaults first. Flow getters open the database only when collected; close and resetDatabase
 * block the calling thread.
 */
package com.netflix.games.social.db

import android.content.Context

import androidx.room.Room

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.SocialContact as SocialPlayer
import com.netflix.games.social.notification.SocialNotificationData as SocialNotification
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayerUiModel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.storage.security.DatabaseSecurity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SocialDatabaseManager(
    private val context: Context,
    private val socialEventHandler: SocialEventHandler,
) : SocialDatabaseEventsApi, SocialDbServiceApi {

    companion object {
        const val TAG = "nf_socialDbManager"
    }

    private val _dbEncryptionKeyName = "social_db_encryption_key"
    /**
     * Supplies the encryption applied to the Room builder and reports whether a key is stored,
     * which decides whether an existing database file is kept.
     */
    private val databaseSecurity = DatabaseSecurity(context, _dbEncryptionKeyName)
    /**
     * Null until the first accessDatabase call, then reused by every caller; only accessDatabase
     * assigns it, and only while holding the mutex.
     */
    private var socialDatabase: SocialDatabase? = null
    private val _databaseName = "social_db"
    /**
     * Serializes the check, delete and create steps so two concurrent first callers cannot both
     * build an instance, or delete the file while the other is opening it.
     */
    private val mutex = Mutex()

    override suspend fun getSocialPlayerEntry(
        profileUcid: String,
        ucid: String
    ): SocialPlayerEntry? {
        return accessDatabase().socialPlayerDao().getEntry(
            profileUcid,
            ucid
        )
    }

    /**
     * Switches to Dispatchers.IO because the first call may delete a file and build the database.
     * Later calls take the lock and return the cached instance.
     */
    private suspend fun accessDatabase(): SocialDatabase {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // Without a stored encryption key the existing database can't be opened, so it is dropped
                if (socialDatabase == null && !databaseSecurity.hasEncryptionKey()) {
                    Log.w(
                        TAG,
                        "Database key not found. Clear social player database."
                    )
                    context.deleteDatabase(
                        _databaseName
                    )
                }

                // The also block stores the new instance, so the key check and creation run only
                // while nothing is cached.
                val database =
                    socialDatabase ?: createDatabase(
                        context
                    ).also { socialDatabase = it }

                database
            }
        }
    }

    /**
     * Encryption is applied to the builder before build. fallbackToDestructiveMigration makes a
     * schema change without a migration drop and recreate the tables, so stored entries are lost
     * rather than the open failing.
     */
    private fun createDatabase(context: Context): SocialDatabase {
        return databaseSecurity.applyEncryption(
            Room.databaseBuilder(
                context,
                SocialDatabase::class.java,
                _databaseName
            )
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Cold flow: the database is opened only when a collector starts, and exactly one DAO is
     * emitted.
     */
    private fun getDaoFlow(): Flow<SocialDao> {
        return flow { emit(accessDatabase().socialPlayerDao()) }
    }

    /**
     * Does nothing for a null profile. Otherwise it logs a separator, the entry count and the
     * source, then one line per entry with its relationship and notification state.
     */
    suspend fun printDbForLog(
        profileUcid: String?,
        source: String? = null
    ) {
        if (profileUcid == null) return
        val dao = accessDatabase().socialPlayerDao()
        val entries = dao.getAllEntries(profileUcid)
        Log.d(TAG, "------------------------------------------------")
        Log.d(
            TAG,
            "CurrentProfile: $profileUcid, entries.size = ${entries.size}, source = $source"
        )
        entries.forEach { info ->
            Log.d(TAG, "${info.ucid} : ${info.handle} - ${info.relationship}, ${info.notificationState}  <--  ${info.profileUcid} ")
        }
    }

    /**
     * The stored relationship is whatever onRelationshipEvent returns for the current relationship
     * and CONNECTED. All other fields of the entry are kept unscrubbed.
     */
    suspend fun acceptIncomingInvite(entry: SocialPlayerEntry) {
        // Update local database relationship value to CONNECTED.
        val relationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.CONNECTED)
        accessDatabase().socialPlayerDao()
            .insertEntry(entry.copy(relationship = relationship))
    }

    /**
     * Scrubs the entry to defaults and sets BLOCKED directly, so the previous relationship plays
     * no part in the result.
     */
    suspend fun blockPlayer(entry: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao()
            .insertEntry(
                entry.scrubToDefault()
                    .copy(relationship = SocialRelationship.BLOCKED)
            )
    }

    /**
     * Blocks the caller with runBlocking. Because it goes through accessDatabase, a database not
     * yet opened is created just to be closed.
     */
    @Throws(InterruptedException::class)
    fun close() {
        runBlocking {
            accessDatabase().close()
        }
    }

    override suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry> {
        return accessDatabase().socialPlayerDao().getAllEntries(
            profileUcid
        )
    }

    /**
     * Get notifications from database.
     */
    suspend fun getNotifications(
        profileUcid: String,
    ): List<SocialNotification> {
        // Logs the profile's whole table before the query, so each call reads the entries twice.
        printDbForLog(
            profileUcid,
            source = "getNotifications"
        )
        return accessDatabase().socialPlayerDao().getNotifications(profileUcid)
    }

    /**
     * getDaoFlow emits a single DAO, so flatMapConcat yields exactly the DAO's notification flow
     * for this profile. The same holds for the three player flows below.
     */
    fun getNotificationsFlow(
        profileUcid: String,
    ): Flow<List<SocialNotification>> = getDaoFlow().flatMapConcat { dao ->
        dao.getNotificationsFlow(profileUcid)
    }

    fun getSocialPlayerByHandleFlow(
        profileUcid: String,
        handle: String,
    ): Flow<SocialPlayerUiModel?> = getDaoFlow().flatMapConcat { dao ->
        dao.getSocialPlayerByHandleFlow(profileUcid, handle)
    }

    fun getSocialPlayerFlow(
        profileUcid: String,
        playerUcid: String,
    ): Flow<SocialPlayerUiModel?> = getDaoFlow().flatMapConcat { dao ->
        dao.getSocialPlayerFlow(profileUcid, playerUcid)
    }

    fun getSocialPlayersFlow(
        profileUcid: String,
        socialRelationship: SocialRelationship,
    ): Flow<List<SocialPlayerUiModel>> = getDaoFlow().flatMapConcat { dao ->
        dao.getSocialPlayersFlow(profileUcid, socialRelationship)
    }

    suspend fun getUnacknowledgedNotifications(
        profileUcid: String
    ): List<SocialPlayerEntry> {
        return accessDatabase().socialPlayerDao().getUnacknowledgedNotifications(
            profileUcid
        )
    }

    /** Insert or Update from SocialPlayer object from the server. */
    suspend fun insertServerEntry(player: SocialPlayer) {
        accessDatabase().socialPlayerDao().insertServerEntry(
            player,
            socialEventHandler
        )
    }

    /** Insert or update a list of players. */
    suspend fun insertServerList(
        profileUcid: String,
        friends: List<SocialPlayer>,
        serverListType: SocialRelationship
    ) {
        accessDatabase().socialPlayerDao().insertServerList(
            profileUcid,
            friends,
            socialEventHandler,
            serverListType
        )
    }

    /**
     * Like acceptIncomingInvite: the result of onRelationshipEvent with OUTGOING_INVITE is written
     * onto an otherwise unchanged copy.
     */
    suspend fun invitePlayer(entry: SocialPlayerEntry) {
        // Update local database relationship value to OUTGOING_INVITE.
        val relationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.OUTGOING_INVITE)
        accessDatabase().socialPlayerDao()
            .insertEntry(entry.copy(relationship = relationship))
    }

    override suspend fun printDb(currentProfile: UserProfile) {
        accessDatabase().socialPlayerDao().printAll(currentProfile)
    }

    /**
     * On reject incoming invite, the scrubbed player is stored with the relationship and
     * notification state that follow from the rejection.
     */
    suspend fun rejectPlayerInvite(entry: SocialPlayerEntry) {
        // The relationship is computed first because the notification state is derived from the
        // new relationship, not the old one.
        val relationship = entry.relationship.onRejectInvite()
        val notification = entry.notificationState.onRejectInvite(relationship)

        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(
                relationship = relationship,
                notificationState = notification
            )
        )
    }

    /**
     * Moves the relationship through the NONE event and scrubs the rest of the entry to defaults.
     */
    suspend fun removeFriendship(entry: SocialPlayerEntry) {
        val relationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        accessDatabase().socialPlayerDao()
            .insertEntry(entry.scrubToDefault().copy(relationship = relationship))
    }

    /**
     * Writes exactly what removeFriendship writes: a scrubbed entry with the relationship from the
     * NONE event.
     */
    suspend fun reportPlayer(entry: SocialPlayerEntry) {
        val relationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(relationship = relationship)
        )
    }

    /**
     * Empties every table but keeps the database file and its key. Like close, it blocks the
     * caller.
     */
    @Throws(InterruptedException::class)
    fun resetDatabase() {
        runBlocking {
            accessDatabase().clearAllTables()
        }
    }

    /**
     * Expects a non-empty list. The log line reads element 0, so an empty list throws before
     * anything is written.
     */
    suspend fun setNotified(profileUcid: String, socialNotifications: List<SocialNotification>) {
        Log.d(
            TAG, "onNotified ${socialNotifications.size}, " +
                    "${socialNotifications[0].notificationType}:${socialNotifications[0].socialPlayer.id}"
        )
        accessDatabase().socialPlayerDao()
            .onNotified(
                profileUcid,
                socialNotifications,
                socialEventHandler
            )
    }

    /**
     * Sets NONE directly after scrubbing, without the transition function used by
     * removeFriendship.
     */
    suspend fun unblockPlayer(entry: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault().copy(relationship = SocialRelationship.NONE)
        )
    }

    /** Insert or update player in database. */
    suspend fun updateEntry(player: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao().insertEntry(
            player
        )
    }

    /**
     * Forwards the presence update along with the event handler and returns the DAO's result
     * unchanged, including null.
     */
    override suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?
    ): SocialPlayerEntry? {
        return accessDatabase().socialPlayerDao().updateOnNrtsPresenceEvent(
            profileUcid,
            ucid,
            presenceStatus,
            updatedAt,
            gameId,
            socialEventHandler
        )
    }

    /**
     * Forwards the relationship change along with the event handler and returns whatever entry the
     * DAO yields, or null.
     */
    override suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship
    ): SocialPlayerEntry? {
        return accessDatabase().socialPlayerDao().updateOnNrtsRelationshipEvent(
            profileUcid,
            ucid,
            newRelationship,
            socialEventHandler
        )
    }
}
