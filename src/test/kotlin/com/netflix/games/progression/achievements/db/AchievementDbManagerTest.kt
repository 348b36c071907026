/*
 * Tests AchievementDbManager against a Robolectric context. The first test inserts entries, reads
 * them back in order and updates one; it then checks that the diff, count, filtered-entry and
 * metadata observers agree with that update. The second test checks that replaceEntries merges
 * rather than overwrites, and the third writes a raw state value past the DAO to check that
 * reading it fails. The last test reopens the data with a second manager. Every entry belongs to
 * "profile-1", and each test builds its own manager or database.
 */
package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.putMetric
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementDbManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The order argument feeds both the last field and the long field (1000L + order, so order 2
     * gives 1002), and the title defaults to the name; other optional fields stay null.
     */
    private fun entry(name: String, state: AchievementStatus, order: Int = 0, title: String = name) =
        AchievementEntry(
            "profile-1", name, title, null, null, null, null, 1000L + order, null, null,
            AchievementType.GOAL_BASED, null, 0L, state, 0, 0, order,
        )

    @Test
    fun storesEntriesReadsThemBackAndUpdatesTheirStatus() = runBlocking {
        val manager = AchievementDbManager(context)
        manager.insertEntries(listOf(entry("b", AchievementStatus.LOCKED, 2), entry("a", AchievementStatus.LOCKED, 1)))

        // The entries were inserted as b then a but come back as a, b. Order and name agree here,
        // so this does not show which of them getEntries sorts by.
        assertEquals(listOf("a", "b"), manager.getEntries("profile-1").map { it.name })
        // Zero while both entries are LOCKED; after b's update the same observer gives 1.
        assertEquals(0, manager.observeLatestDiff("profile-1").first())

        manager.updateEntries(listOf(entry("b", AchievementStatus.UNLOCKED_NOTIFY_USER, 2)))

        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, manager.loadEntries("profile-1", listOf("b")).single().state)
        assertEquals(1, manager.observeLatestDiff("profile-1").first())
        // Still 2 after the update, so updateEntries changed b's row instead of adding a second
        // one.
        assertEquals(2, manager.observeCount("profile-1").first())
        val unlocked = AchievementFilter(setOf(putMetric.putMetric_2))
        assertEquals(listOf("b"), manager.observeFilteredEntries("profile-1", unlocked).first().map { it.name })
        // Titles equal names because entry() defaults the title to the name.
        assertEquals(listOf("b"), manager.getMetadata("profile-1", listOf("b"))!!.titles.toList())
    }

    @Test
    fun replacingKeepsAnUnlockTheServerHasNotConfirmedAndDropsStaleEntries() = runBlocking {
        val manager = AchievementDbManager(context)
        manager.insertEntries(
            listOf(entry("a", AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK), entry("stale", AchievementStatus.LOCKED)),
        )

        // The stored "a" awaits a server unlock but arrives LOCKED with a new title; "stale" is
        // absent and "c" is new.
        manager.replaceEntries("profile-1", listOf(entry("a", AchievementStatus.LOCKED, title = "A"), entry("c", AchievementStatus.LOCKED)))

        val stored = manager.getEntries("profile-1").associateBy { it.name }
        assertEquals(setOf("a", "c"), stored.keys)
        // The pending local unlock survives the LOCKED state from the replacement list, while the
        // title comes from the new entry.
        assertEquals(AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, stored.getValue("a").state)
        assertEquals("A", stored.getValue("a").title)
    }

    @Test
    fun aStoredStateThatNamesNoStatusFailsTheRead() = runBlocking {
        // An in-memory database built directly, outside the manager, so raw SQL can reach its
        // table.
        val db = Room.inMemoryDatabaseBuilder(context, AchievementDatabase::class.java).allowMainThreadQueries().build()
        db.achievementDao().insertAll(entry("a", AchievementStatus.LOCKED))
        // Overwrites every row's state column with a bare integer, skipping the type converters
        // the DAO uses.
        db.openHelper.writableDatabase.execSQL("UPDATE achievement_table SET state = ?", arrayOf<Any>(1))

        // assertThrows takes a plain lambda, so the suspend DAO read is wrapped in its own
        // runBlocking.
        assertThrows(IllegalStateException::class.java) { runBlocking { db.achievementDao().getByProfile("profile-1") } }
        db.close()
    }

    @Test
    fun withoutSqlCipherASecondManagerOpensTheUnencryptedDatabaseAndKeepsItsEntries() = runBlocking {
        // Robolectric's JVM has no SQLCipher native library, so no key is kept and the database is not encrypted.
        AchievementDbManager(context).insertEntries(listOf(entry("a", AchievementStatus.LOCKED)))

        // The second manager opens the same storage as the first and sees the row the first one
        // inserted.
        assertFalse(AchievementDbManager(context).isEmpty())
    }
}
