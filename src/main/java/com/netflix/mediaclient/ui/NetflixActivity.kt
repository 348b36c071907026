package com.netflix.mediaclient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.a.c.CompositeMetrics as ActivityNavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Base of the SDK's activities. Each one names itself to [NetflixActivityStateManager] and, when
 * it finishes, hands its [NetflixActivityResult] to the flow that started it under the session key
 * of its intent ([NetflixActivityResultHolder]).
 */
abstract class NetflixActivity : AppCompatActivity() {
    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    abstract fun getNetflixActivityResult(): NetflixActivityResult

    abstract fun getUiScreen(): AppView

    /** Finishes this screen when any SDK screen asks all of them to close. */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        renderNavigationTracker.startSession()
        ContextCompat.registerReceiver(this, finishReceiver, IntentFilter(ACTION_FINISH_NETFLIX_ACTIVITIES),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** Closes every open SDK screen, this one included, and goes back to the game. */
    fun sendFinishNetflixActivitiesBroadcast() {
        sendBroadcast(Intent(ACTION_FINISH_NETFLIX_ACTIVITIES).setPackage(packageName))
    }

    /** Ends this screen's render session, once its content has rendered or failed to. */
    fun endRenderNavigationLevelSession(reason: RenderCompletionReason) = renderNavigationTracker.endSession(reason)

    override fun onResume() {
        super.onResume()
        NetflixActivityStateManager.onResumed(getNetflixActivityName())
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onStopped(getNetflixActivityName())
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
        if (isFinishing) {
            NetflixActivityStateManager.onFinished(getNetflixActivityName())
            intent?.getStringExtra(EXTRA_NETFLIX_ACTIVITY_SESSION_KEY)?.let { key ->
                NetflixActivityResultHolder.onNetflixActivityResult(key, getNetflixActivityResult())
            }
        }
    }

    fun displayServiceAgentDialog(
        title: String,
        message: String,
        positiveLabel: String,
        onPositive: () -> Unit,
        negativeLabel: String?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean,
    ) {
        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveLabel) { _, _ -> onPositive() }
            .setCancelable(cancelable)
        // The second button shows only when it has a label.
        negativeLabel?.let { builder.setNegativeButton(it) { _, _ -> onNegative?.invoke() } }
        DialogUtils.createDialog(builder)
    }

    fun displayServiceAgentDialog(
        title: String,
        message: String,
        positiveLabel: String,
        onPositive: () -> Unit,
        cancelable: Boolean,
    ) {
        DialogUtils.createDialog(
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel) { _, _ -> onPositive() }
                .setCancelable(cancelable)
        )
    }

    fun displayServiceAgentDialog(title: String, message: String, onPositive: () -> Unit, cancelable: Boolean) =
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), onPositive, cancelable)

    /** A message with an OK button; [onDismiss] runs however the dialog goes away. */
    fun displayServiceAgentDialog(message: String, onDismiss: () -> Unit, cancelable: Boolean) {
        DialogUtils.createDialog(
            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.label_ok, null)
                .setOnDismissListener(DialogInterface.OnDismissListener { onDismiss() })
                .setCancelable(cancelable)
        )
    }

    companion object {
        const val EXTRA_NETFLIX_ACTIVITY_SESSION_KEY = "netflixActivitySessionKey"
        private const val ACTION_FINISH_NETFLIX_ACTIVITIES = "com.netflix.nfgsdk.FINISH_NETFLIX_ACTIVITIES"

        /** One render session at a time: a screen that starts cancels the one an earlier screen left open. */
        private val renderNavigationTracker = ActivityNavigationTracker()

        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String) {
            intent.putExtra(EXTRA_NETFLIX_ACTIVITY_SESSION_KEY, netflixActivitySessionKey)
        }
    }
}
