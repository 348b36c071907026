/*
 * Checks that the guest record survives across separate GuestAccountDataManager instances on one
 * context, so each read comes from the preferences and not from an instance's memory. The first
 * test stores, updates, clears, and then updates a cleared record. The second writes raw
 * preference strings to see how partial or unparseable records read.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guest account record (J20/J21): GuestAccountDataManager keeps it in the preferences across restarts. */
@RunWith(RobolectricTestRunner::class)
class GuestAccountDataManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aStoredGuestIsReadBackAfterARestartAndUpdatedFieldByField() {
        // The name and the fourth field are stored as null; the read-back below shows them as
        // "Guest" and "".
        GuestAccountDataManager(context).storeData(GuestAccountData("player-1", null, "https://a.invalid/1.png", null, null, "guid-1"))

        val restarted = GuestAccountDataManager(context)
        restarted.updateAuthCode("code-1")
        restarted.updateRegistrationProcess(true)
        assertEquals(
            GuestAccountData("player-1", "Guest", "https://a.invalid/1.png", "", "code-1", "guid-1", true, true),
            GuestAccountDataManager(context).getGuestAccountData(),
        )

        restarted.clear()
        assertFalse(restarted.hasGuestAccountData())
        assertNull(GuestAccountDataManager(context).getGuestAccountData())
        // An update after clear does not bring a record back.
        restarted.updateFullHandle("Ann#1")
        assertFalse(restarted.hasGuestAccountData())
    }

    @Test
    fun aRecordWithoutPlayerOrNotJsonReadsAsNoGuest() {
        PreferenceUtils.putStringPref(context, "useragent_guest_account_data", """{"profileGuid":"guid-1"}""")
        // The string being present is enough for hasGuestAccountData to be true, while
        // getGuestAccountData needs a player id and returns null.
        assertTrue(GuestAccountDataManager(context).hasGuestAccountData())
        assertNull(GuestAccountDataManager(context).getGuestAccountData())
        PreferenceUtils.putStringPref(context, "useragent_guest_account_data", "not json")
        assertNull(GuestAccountDataManager(context).getGuestAccountData())
    }
}
