/*
 * Tests WaitForActivityHelper against an ActivityLifecycleTracker registered on the Robolectric
 * application, so every activity the test resumes is reported to it. Activities are told apart by
 * a "name" extra, and isB matches the one named B. The first test shows a matching current
 * activity returned at once, and otherwise the next matching resume. The second shows a destroyed
 * current activity skipped, with null after the timeout.
 */
package com.netflix.games.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Waiting for the host's activity that a command needs. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WaitForActivityHelperTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Registering the tracker as lifecycle callbacks lets setup() of each built activity report
     * its resume.
     */
    private val tracker = ActivityLifecycleTracker(PlatformClientContext(app)).also { app.registerActivityLifecycleCallbacks(it) }

    /**
     * setup() drives create, start and resume, so the built activity becomes the tracker's current
     * one.
     */
    private fun resume(name: String) = Robolectric.buildActivity(
        ComponentActivity::class.java, Intent(app, ComponentActivity::class.java).putExtra("name", name)
    ).setup()

    private val isB = { activity: Activity -> activity.intent.getStringExtra("name") == "B" }

    @Test
    fun theCurrentActivityIsTakenAtOnceElseTheNextResumedOneThatMatches() {
        val b = resume("B").get()
        assertSame(b, runBlocking { WaitForActivityHelper(tracker).waitForActivity(isB) })

        resume("A")
        // UNDISPATCHED on Unconfined runs the wait on this thread up to its first suspension, so
        // it is listening before C and B resume.
        val waiting = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            WaitForActivityHelper(tracker).waitForActivity(isB)
        }
        resume("C")
        // C fails isB, so the wait stays pending.
        assertFalse(waiting.isCompleted)
        val next = resume("B").get()
        // getCompleted throws if the wait is still running, so this also proves that B's resume
        // finished it synchronously.
        assertSame(next, waiting.getCompleted())
    }

    @Test
    fun aDestroyedCurrentActivityIsPassedOverAndNoMatchInTimeGivesNull() {
        val b = resume("B")
        b.get().finish()
        // Destroyed without another resume: the tracker still names it as current.
        b.pause().stop().destroy()
        // Reporting the resume by hand makes the finished, destroyed activity the tracker's
        // current one again.
        tracker.onActivityResumed(b.get())

        // No live B resumes within 100 ms, so the helper returns null.
        assertNull(runBlocking { WaitForActivityHelper(tracker, timeoutMillis = 100).waitForActivity(isB) })
    }
}
