/*
 * Starts the platform and stores one slot in its cloud-save storage, then sends
 * BLOB_STORE_CLEAR_CACHE. After the completion broadcast arrives, no slot ids remain for the
 * profile.
 */
package com.netflix.games.internal.commands

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.sentBroadcasts
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveBlobStore
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test command BLOB_STORE_CLEAR_CACHE, received as a broadcast, clears the started platform's cloud-save cache. */
@RunWith(RobolectricTestRunner::class)
class BlobStoreCommandsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun clearCacheEmptiesTheStoredSlotsThenReportsDone() {
        val platform = NetflixPlatformImpl(app) { emptyList() }.start()
        // The cast reaches the storage behind blobStoreApi. If that API is another type, the test
        // fails with ClassCastException.
        val storage = (platform.blobStoreApi as CloudSaveBlobStore).storage
        // The slot's state is stored as the ordinal of SlotState.REMOTE.
        runBlocking { storage.saveSlot(Slot("profile-1", "slot-1", "data", SlotState.REMOTE.ordinal, "s1", null, null)) }

        app.sendBroadcast(Intent("com.netflix.games.BLOB_STORE_CLEAR_CACHE"))

        // Polls for up to 10 s, idling the main looper between checks so the broadcast receiver
        // and its work can run.
        val deadline = System.currentTimeMillis() + 10_000
        while (sentBroadcasts(app).none { it.action == DONE } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Exactly one completion broadcast is required, and the storage then returns no slot ids
        // for profile-1.
        assertEquals(1, sentBroadcasts(app).count { it.action == DONE })
        assertEquals(emptyList<String>(), runBlocking { storage.getSlotIds("profile-1") })
    }

    private companion object {
        const val DONE = "com.netflix.games.BLOB_STORE_CLEAR_CACHE_COMPLETE"
    }
}
