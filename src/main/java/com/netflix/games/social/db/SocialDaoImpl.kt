/*
 * Stores and reads each profile's social players in the `SocialPlayerEntry` table, one row per
 * (profileUcid, ucid) pair. Writes go through an insertion adapter that replaces the whole row.
 * Every read appends a WHERE clause to `SELECT * FROM SocialPlayerEntry`, binds its arguments in
 * order and turns each cursor row into an entry with `toEntry`. Suspend reads run once through
 * `execute`. Flow reads go through `observe`, which runs the same query again after each change to
 * the table. Relationship and notification state are stored as integers, presence as the enum
 * name, and the evidence list as one string.
 */
package com.netflix.games.social.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.netflix.games.social.PresenceStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room-generated-style implementation of [SocialDao] over the `SocialPlayerEntry` table that [SocialDatabase_Impl]
 * creates: the queries that SocialDao declares; its default methods (the server-list merge and the events) are
 * inherited. Every value is bound as a parameter.
 */
@Suppress("DEPRECATION")
class SocialDaoImpl(private val database: RoomDatabase) : SocialDao {
    /**
     * One converter instance serves both `bind` and `toEntry`, so a value written with it is read
     * back with the same mapping.
     */
    private val converters = SocialTypeConverters()

    /**
     * The table's primary key is (profileUcid, ucid), so writing an entry whose pair already
     * exists replaces the whole row, not only the changed fields; callers must pass a complete
     * entry.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<SocialPlayerEntry>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SocialPlayerEntry` (`profileUcid`,`ucid`,`handle`,`avatarUrl`,`relationship`," +
                "`notificationState`,`presence`,`presenceLatestTimestamp`,`presenceAppTitle`,`presenceAppId`," +
                "`playerBlockedTimestamp`,`socialEvidences`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions 1 to 12 follow the column order in `createQuery`. Each nullable field binds
        // NULL when absent, and `presenceAppId` is widened from Int to Long.
        override fun bind(statement: SupportSQLiteStatement, entity: SocialPlayerEntry) {
            statement.bindString(1, entity.profileUcid)
            statement.bindString(2, entity.ucid)
            entity.handle?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            entity.avatarUrl?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            statement.bindLong(5, converters.fromSocialPlayerState(entity.relationship).toLong())
            statement.bindLong(6, converters.fromSocialNotificationState(entity.notificationState).toLong())
            // Presence is stored by enum name and read back with `valueOf`, so renaming a
            // `PresenceStatus` constant would make `toEntry` throw for rows written under the old
            // name.
            statement.bindString(7, entity.presence.name)
            entity.presenceLatestTimestamp?.let { statement.bindLong(8, it) } ?: statement.bindNull(8)
            entity.presenceAppTitle?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
            entity.presenceAppId?.let { statement.bindLong(10, it.toLong()) } ?: statement.bindNull(10)
            entity.playerBlockedTimestamp?.let { statement.bindLong(11, it) } ?: statement.bindNull(11)
            statement.bindString(12, converters.toSocialEvidenceList(entity.socialEvidences))
        }
    }

    /**
     * The transaction wraps the single insert, so observers of the table see the new row only once
     * it is committed.
     */
    override fun insertEntry(socialPlayerEntry: SocialPlayerEntry) {
        database.runInTransaction { insertionAdapter.insert(socialPlayerEntry) }
    }

    override suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry> =
        select("WHERE profileUcid = ?", profileUcid)

    /**
     * An empty WHERE clause gives every row of every profile.
     */
    override suspend fun getAll(): List<SocialPlayerEntry> = select("")

    /**
     * The primary key pair matches at most one row; `firstOrNull` gives null when the player is
     * not stored.
     */
    override suspend fun getEntry(profileUcid: String, entryUcid: String): SocialPlayerEntry? =
        select("WHERE profileUcid = ? AND ucid = ?", profileUcid, entryUcid).firstOrNull()

    /**
     * Handle is not part of the key, so several rows could match; the flow emits the first row the
     * query returns, or null.
     */
    override fun getEntryByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayerEntry?> =
        observe { read("WHERE profileUcid = ? AND handle = ?", profileUcid, entryHandle).firstOrNull() }

    override fun getEntryFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayerEntry?> =
        observe { read("WHERE profileUcid = ? AND ucid = ?", profileUcid, entryUcid).firstOrNull() }

    /**
     * `marks` writes one placeholder per relationship and `values` supplies their numbers in the
     * same order; for [CONNECTED, INCOMING_INVITE] the clause is `relationship IN (?, ?)`, bound
     * to profileUcid, CONNECTED.value and INCOMING_INVITE.value.
     */
    override suspend fun getEntriesByRelationship(
        profileUcid: String,
        socialRelationship: List<SocialRelationship>
    ): List<SocialPlayerEntry> =
        select("WHERE profileUcid = ? AND relationship IN (${marks(socialRelationship)})", profileUcid, *values(socialRelationship))

    override fun getEntriesByRelationshipFlow(
        profileUcid: String,
        relationshipStates: SocialRelationship
    ): Flow<List<SocialPlayerEntry>> =
        observe { read("WHERE profileUcid = ? AND relationship = ?", profileUcid, relationshipStates.value) }

    override suspend fun getNotificationsInternal(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship>,
        inviteNotificationState: SocialNotificationState,
        acceptedRelationship: SocialRelationship,
        acceptedNotificationState: SocialNotificationState
    ): List<SocialPlayerEntry> = execute {
        notifications(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship, acceptedNotificationState)
    }

    override fun getNotificationsInternalFlow(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship>,
        inviteNotificationState: SocialNotificationState,
        acceptedRelationship: SocialRelationship,
        acceptedNotificationState: SocialNotificationState
    ): Flow<List<SocialPlayerEntry>> = observe {
        notifications(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship, acceptedNotificationState)
    }

    /**
     * Rows in either of the two given notification states.
     */
    override suspend fun getUnacknowledgedNotifications(
        profileUcid: String,
        notifiedIncomingInvites: SocialNotificationState,
        notifiedOutgoingInvites: SocialNotificationState
    ): List<SocialPlayerEntry> =
        select("WHERE profileUcid = ? AND notificationState IN (?, ?)", profileUcid, notifiedIncomingInvites.value, notifiedOutgoingInvites.value)

    /**
     * EXISTS yields 1 when any row of any profile is stored, else 0; `use` closes the cursor.
     */
    override suspend fun hasEntries(): Boolean = execute {
        database.query(SimpleSQLiteQuery("SELECT EXISTS(SELECT 1 FROM SocialPlayerEntry)"), null).use { it.moveToFirst() && it.getInt(0) == 1 }
    }

    /**
     * Matches pending invitations (a relationship in the list plus the invite state) or accepted
     * ones (the accepted relationship plus its state). Arguments must follow the placeholder
     * order: profile, each invite relationship, invite state, accepted relationship, accepted
     * state.
     */
    private fun notifications(
        profileUcid: String,
        inviteRelationship: List<SocialRelationship>,
        inviteNotificationState: SocialNotificationState,
        acceptedRelationship: SocialRelationship,
        acceptedNotificationState: SocialNotificationState
    ): List<SocialPlayerEntry> = read(
        "WHERE profileUcid = ? AND ((relationship IN (${marks(inviteRelationship)}) AND notificationState = ?) " +
            "OR (relationship = ? AND notificationState = ?))",
        profileUcid, *values(inviteRelationship), inviteNotificationState.value,
        acceptedRelationship.value, acceptedNotificationState.value
    )

    private fun marks(relationships: List<SocialRelationship>) = relationships.joinToString(", ") { "?" }

    private fun values(relationships: List<SocialRelationship>): Array<Any?> = relationships.map { it.value }.toTypedArray()

    /**
     * `false` runs the block outside a transaction; the call suspends until Room's query executor
     * has run it.
     */
    private suspend fun <T> execute(block: () -> T): T = CoroutinesRoom.execute(database, false, Callable { block() })

    /**
     * The flow runs the block once when collected and again each time the invalidation tracker
     * reports a change to `SocialPlayerEntry`.
     */
    private fun <T> observe(block: () -> T): Flow<T> =
        CoroutinesRoom.createFlow(database, false, arrayOf("SocialPlayerEntry"), Callable { block() })

    private suspend fun select(where: String, vararg args: Any?): List<SocialPlayerEntry> = execute { read(where, *args) }

    /**
     * The list is presized to the cursor's row count, and `use` closes the cursor even when
     * `toEntry` throws.
     */
    private fun read(where: String, vararg args: Any?): List<SocialPlayerEntry> =
        database.query(SimpleSQLiteQuery("SELECT * FROM SocialPlayerEntry $where", args), null).use { cursor ->
            val entries = ArrayList<SocialPlayerEntry>(cursor.count)
            while (cursor.moveToNext()) entries.add(cursor.toEntry())
            entries
        }

    /**
     * Columns are found by name, so the column order of `SELECT *` does not matter. Columns
     * declared NOT NULL are forced with `!!`, and a relationship number the converter does not
     * recognise falls back to NONE.
     */
    private fun Cursor.toEntry(): SocialPlayerEntry {
        fun text(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        fun long(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }
        return SocialPlayerEntry(
            profileUcid = text("profileUcid")!!,
            ucid = text("ucid")!!,
            handle = text("handle"),
            avatarUrl = text("avatarUrl"),
            relationship = converters.toSocialPlayerState(long("relationship")!!.toInt()) ?: SocialRelationship.NONE,
            notificationState = converters.toSocialNotificationState(long("notificationState")!!.toInt()),
            presence = PresenceStatus.valueOf(text("presence")!!),
            presenceLatestTimestamp = long("presenceLatestTimestamp"),
            presenceAppTitle = text("presenceAppTitle"),
            presenceAppId = long("presenceAppId")?.toInt(),
            playerBlockedTimestamp = long("playerBlockedTimestamp"),
            socialEvidences = converters.fromSocialEvidenceList(text("socialEvidences")!!),
        )
    }
}
