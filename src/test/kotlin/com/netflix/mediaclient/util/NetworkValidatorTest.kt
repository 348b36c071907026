/*
 * Drives NetworkValidator.isConnectedAndValidated through Robolectric's ConnectivityManager
 * shadow. It changes the active network's capabilities and then removes the active network,
 * checking the answer after each step.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A network counts as connected only with internet access that the system has validated. */
@RunWith(RobolectricTestRunner::class)
class NetworkValidatorTest {
    @Test
    fun internetAloneIsNotEnoughAndNoActiveNetworkIsNotConnected() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // The same capabilities object is registered once and then changed in place, and the
        // validator sees the change on its next call, so adding VALIDATED flips the result without
        // registering again.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        assertEquals(false, NetworkValidator.isConnectedAndValidated(context))

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        assertEquals(true, NetworkValidator.isConnectedAndValidated(context))

        // Clearing the active network info leaves no active network, which reads as not connected
        // even though validated capabilities are still set.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(false, NetworkValidator.isConnectedAndValidated(context))
    }
}
