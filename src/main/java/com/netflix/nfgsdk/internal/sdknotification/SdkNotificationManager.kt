/*
 * Queues notification requests and shows them one at a time as popups over the activity that is
 * currently resumed. Each emission of a request's show triggers adds the request to a concurrent
 * deque and fires pendingSignal. Lifecycle callbacks attach the resumed activity and start a show
 * job that, after a delay, drains the deque whenever the signal fires. Pausing or releasing
 * detaches the activity and cancels that job, and a popup cancelled before it is clicked goes back
 * into the deque.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.util.l10n.LocaleContextHelper
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopup
import com.netflix.nfgsdk.internal.sdknotification.request.NotificationRequest
import java.lang.ref.WeakReference
import java.util.Deque
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

public class SdkNotificationManager(
    private val context: Context,
    private val activityProvider: ActivityTracker,
    private val infoProvider: GameMenuButtonInfoProvider,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("SdkNotificationManager"),
) : CoroutineScope {
    private val queue: Deque<NotificationRequest> = ConcurrentLinkedDeque()
    private val notifications = mutableListOf<NotificationRequest>()
    private val mutex = Mutex()

    /**
     * Replay of 1 keeps the last signal, so a show job that starts collecting after an emit still
     * drains the queue once.
     */
    private val pendingSignal = MutableSharedFlow<Unit>(replay = 1)

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter {
        override fun onActivityResumed(activity: Activity) {
            if (activityRef?.get() != activity) {
                // A resumed activity waits 1000 ms before draining. The check skips re-attaching
                // an activity that is already attached, such as one attached in init.
                attachActivity(activity, 1000)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (activityRef?.get() == activity) resetActivity()
        }
    }

    private var activityRef: WeakReference<Activity>? = null
    private var showJob: Job? = null

    init {
        activityProvider.currentActivity()?.also { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The activity that is current at construction gets a longer 3000 ms delay, unless
                // it is finishing or destroyed.
                attachActivity(activity, 3000)
            }
        }

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    public fun release() {
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        activityRef = null
        showJob?.cancel()
        showJob = null
        queue.clear()
        pendingSignal.resetReplayCache()

        // Clearing the list needs the mutex, so it runs in a coroutine and may finish after
        // release returns.
        launch {
            mutex.withLock { notifications.clear() }
        }
    }

    public fun enqueue(request: NotificationRequest) {
        launch {
            mutex.withLock {
                notifications.add(request)
            }

            // Every trigger emission re-adds the same request, so one request can be shown more
            // than once. The collect keeps this coroutine alive for as long as the trigger flow
            // runs.
            request.showTriggers().collect {
                queue.add(request)
                pendingSignal.emit(Unit)
            }
        }
    }

    private fun resetActivity() {
        activityRef = null
        showJob?.cancel()
        showJob = null
    }

    private fun attachActivity(activity: Activity, delay: Long) {
        // Cancelling the previous show job first means only one drain loop runs at a time.
        resetActivity()
        activityRef = WeakReference(activity)
        showJob = launch {
            delay(delay)
            pendingSignal.collect {
                // Checks every 500 ms and does not show anything while the welcome message is
                // showing.
                while (infoProvider.isWelcomeMessageShowing(activity)) {
                    delay(500)
                }

                while (queue.size > 0) {
                    // showNotification suspends until its popup finishes, so popups never overlap.
                    queue.poll()?.let { showNotification(it) }
                }
            }
        }

        // Fills the replay cache so the new collector drains any requests that were queued before
        // the activity was attached.
        pendingSignal.tryEmit(Unit) // Kickstart the drain collector
    }

    private suspend fun showNotification(request: NotificationRequest) {
        // The request was already polled, so if the activity has been garbage collected, the
        // request is dropped without being shown.
        val activity = activityRef?.get() ?: return
        // A fresh key for each showing ties createView, the click handling, reportClick and
        // awaitDisplay to this one display.
        val tempUserKey = UUID.randomUUID().toString()
        withContext(Dispatchers.Main) {
            val contentView = request.createView(LocaleContextHelper.wrap(activity.applicationContext), tempUserKey)
                ?: return@withContext null
            val popup = NotificationPopup(LocaleContextHelper.wrap(activity), infoProvider)
            var isNotificationClicked = false
            try {
                // The listener removes itself on the first click, so handleClick runs at most once
                // per view.
                contentView.setOnClickListener { view ->
                    view.setOnClickListener(null)
                    request.handleClick(activity, tempUserKey)
                }
                popup.show(activity, contentView) {
                    request.reportClick(tempUserKey)
                    isNotificationClicked = true
                }
                // Suspends until the request reports that its display is over. The finally block
                // then dismisses the popup.
                request.awaitDisplay(tempUserKey)
            } catch (e: CancellationException) {
                Log.d(TAG, "checkAndShowNotification: cancelled")
                // Re-queue notification only when it is not clicked.
                // When clicked we simply drop the event
                if (!isNotificationClicked) {
                    // offerFirst puts the request at the head of the deque, so it is shown first
                    // when draining resumes.
                    queue.offerFirst(request)
                }
            } finally {
                popup.dismiss()
            }

            // Waits for the popup's dismiss delay before the next request is polled.
            delay(popup.dismissDelayMillis())
        }
    }

    companion object {
        private const val TAG = "TAG"
    }
}
