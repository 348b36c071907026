/*
 * Tests the error-text helpers on build under Robolectric: putMetric joins an optional message and
 * an optional error code with a newline, where the message can be a string or a string resource,
 * and set renders a StatusCode in a form chosen by the DebugUtils.debuggable flag.
 */
package com.netflix.mediaclient.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The error texts that join a message and its error code. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun release() {
        // debuggable is global state that the second test turns on, and resetting it after each
        // test keeps later tests on the non-debug form.
        DebugUtils.debuggable = false
    }

    @Test
    fun aMessageAndACodeAreJoinedByTheSeparatorAndEitherAloneStandsAlone() {
        assertEquals("Try again\nError code: -22", build.putMetric(context, "Try again", "-22"))
        assertEquals("Error code: -22", build.putMetric(context, null, "-22"))
        assertEquals("Try again", build.putMetric(context, "Try again", null))
        // The cast picks the String overload over the resource-id one, and with neither part given
        // the result has no text.
        assertEquals("", build.putMetric(context, null as String?, null))
        assertEquals(
            context.getString(R.string.label_ok) + "\nError code: 7",
            build.putMetric(context, R.string.label_ok, "7")
        )
    }

    @Test
    fun aDebugBuildSpellsOutTheCodeAndNameElseTheNameAlone() {
        assertEquals("NO_CONNECTIVITY", build.set(StatusCode.NO_CONNECTIVITY))
        DebugUtils.debuggable = true
        assertEquals("StatusCode: [code: -22, name: NO_CONNECTIVITY]", build.set(StatusCode.NO_CONNECTIVITY))
    }
}
