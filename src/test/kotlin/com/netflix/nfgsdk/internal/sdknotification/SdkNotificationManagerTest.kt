package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.request.NotificationRequest
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkNotificationManagerTest {
    private class Request : NotificationRequest {
        val views = mutableListOf<View>()
        val clicks = mutableListOf<String>()
        val reports = mutableListOf<String>()
        private val tapped = CompletableDeferred<Unit>()

        override fun showTriggers() = flowOf(Unit)

        override fun createView(context: Context, userKey: String) = TextView(context).apply { text = "Hi" }.also { views += it }

        override fun handleClick(activity: Activity, userKey: String) {
            clicks += userKey
            tapped.complete(Unit)
        }

        override fun reportClick(userKey: String) {
            reports += userKey
        }

        override suspend fun awaitDisplay(userKey: String) {
            withTimeoutOrNull(2000) { tapped.await() }
        }
    }

    private val menuButton = object : GameMenuButtonInfoProvider {
        var welcome = true

        override fun getLocation(activity: Activity): Location? = null

        override fun getRectOnScreen(activity: Activity) = Rect()

        override fun isWelcomeMessageShowing(activity: Activity) = welcome
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The platform's activity tracker, a resumed game activity, and a queue on the main thread. */
    private fun start(): Pair<org.robolectric.android.controller.ActivityController<Activity>, SdkNotificationManager> {
        val platform = NetflixPlatformImpl(ApplicationProvider.getApplicationContext()) { emptyList() }.start()
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        val tracker = platform.agentRegistry.getActivityTracker()
        return game to SdkNotificationManager(ApplicationProvider.getApplicationContext(), tracker, menuButton, Dispatchers.Main)
    }

    private fun View.isOver(activity: Activity) =
        isAttachedToWindow && (rootView.layoutParams as WindowManager.LayoutParams).token === activity.window.decorView.windowToken

    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun waitsForTheWelcomeMessageThenShowsOverTheGameAndATapIsHandled() {
        val (game, manager) = start()
        val request = Request()
        manager.enqueue(request)
        idle(4000)
        assertTrue("nothing shows while the welcome message does", request.views.isEmpty())

        menuButton.welcome = false
        idle(600)
        val view = request.views.single()
        assertTrue(view.isOver(game.get()))

        tap(view)
        idle(100)
        assertEquals(1, request.clicks.size)
        assertEquals(request.clicks, request.reports)
        assertFalse("a tapped popup goes", view.isAttachedToWindow)
        idle(3000)
        assertEquals("a tapped popup is not queued again", 1, request.views.size)
    }

    @Test
    fun aPopupCancelledUntappedComesBackFirst() {
        val (game, manager) = start()
        menuButton.welcome = false
        val first = Request()
        manager.enqueue(first)
        idle(3100)
        assertTrue(first.views.single().isOver(game.get()))

        game.pause()
        val second = Request()
        manager.enqueue(second)
        idle(100)
        assertFalse(first.views.single().isAttachedToWindow)

        game.resume()
        idle(1100)
        assertEquals(2, first.views.size)
        assertTrue(first.views[1].isOver(game.get()))
        assertTrue(second.views.isEmpty())
        idle(2500)
        assertTrue(second.views.single().isOver(game.get()))
    }
}
