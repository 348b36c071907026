/*
 * Checks CrashReporter.saveUncaughtException directly and through the handler that the example
 * start installs. Each call writes a JSON termination record to the nf_termination preferences,
 * with inForeground taken from the ActivityLifecycleTracker, and then hands the throwable to the
 * handler it was given, even when the write fails. storedTermination reads that record back for
 * the asserts and fails the test if none was written.
 */
package com.netflix.mediaclient.service.logging.crash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash capture: the termination is stored with whether the game was in the foreground, and the exception goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class CrashReporterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun storedTermination() =
        JSONObject(app.getSharedPreferences("nf_termination", Context.MODE_PRIVATE).getString("game_termination", null)!!)

    @Test
    fun aCrashIsStoredAsForegroundWhileAnActivityIsStartedAndThenPassedOn() {
        val tracker = ActivityLifecycleTracker(PlatformClientContext(app))
        // The tracker learns of activity starts and stops only once it is registered as the app's
        // lifecycle callbacks.
        app.registerActivityLifecycleCallbacks(tracker)
        val reporter = CrashReporter(app, tracker)
        val passedOn = mutableListOf<Throwable>()
        // Plays the handler that was in place before, collecting every throwable handed on to it.
        val previous = Thread.UncaughtExceptionHandler { _, t -> passedOn.add(t) }

        // setup takes the activity through create, start and resume, so a crash now counts as in
        // the foreground.
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        val first = IllegalStateException("boom")
        reporter.saveUncaughtException(Thread.currentThread(), first, previous)
        val inGame = storedTermination()
        assertEquals("crash", inGame.getString("terminationType"))
        assertEquals(true, inGame.getBoolean("inForeground"))
        assertEquals("boom", inGame.getJSONObject("errorDetails").getString("name"))
        assertEquals(true, inGame.getJSONObject("errorDetails").getBoolean("inForeground"))

        // With the only activity stopped, the next crash is stored with inForeground false.
        game.pause().stop()
        val second = RuntimeException("late")
        reporter.saveUncaughtException(Thread.currentThread(), second, previous)
        assertEquals(false, storedTermination().getBoolean("inForeground"))
        // Both throwables reached the earlier handler, in the order they were saved.
        assertEquals(listOf<Throwable>(first, second), passedOn)
    }

    @Test
    fun aFailedSaveStillPassesTheExceptionOn() {
        val noStorage = object : ContextWrapper(app) {
            // Every preferences lookup throws, so the save fails inside saveUncaughtException.
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences = throw IllegalStateException("no storage")
        }
        val reporter = CrashReporter(noStorage, ActivityLifecycleTracker(PlatformClientContext(app)))
        val passedOn = mutableListOf<Throwable>()
        val crash = IllegalArgumentException("boom")

        reporter.saveUncaughtException(Thread.currentThread(), crash, { _, t -> passedOn.add(t) })

        assertEquals(listOf<Throwable>(crash), passedOn)
    }

    @Test
    fun theStartStoresACrashOfTheGameAndPassesItToTheHandlerBefore() {
        // Kept so that finally can put back the process's handler whatever the test does.
        val processHandler = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, t -> passedOn.add(t) }
        val start = ExampleStart()
        try {
            start.start()
            val crash = IllegalStateException("game over")
            // join returns only after the dying thread has run its uncaught-exception handler, so
            // the asserts below see the stored record.
            Thread { throw crash }.also(Thread::start).join()

            assertEquals(listOf<Throwable>(crash), passedOn)
            assertEquals("game over", storedTermination().getJSONObject("errorDetails").getString("name"))
            assertEquals(true, storedTermination().getBoolean("inForeground"))
        } finally {
            start.stop()
            Thread.setDefaultUncaughtExceptionHandler(processHandler)
        }
    }
}
