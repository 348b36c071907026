package com.netflix.mediaclient.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        renderNavigationTracker.startSession()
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
        negativeLabel: String,
        onNegative: () -> Unit,
        cancelable: Boolean,
    ) {
        DialogUtils.createDialog(
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel) { _, _ -> onPositive() }
                .setNegativeButton(negativeLabel) { _, _ -> onNegative() }
                .setCancelable(cancelable)
        )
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

        /** One render session at a time: a screen that starts cancels the one an earlier screen left open. */
        private val renderNavigationTracker = ActivityNavigationTracker()

        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String) {
            intent.putExtra(EXTRA_NETFLIX_ACTIVITY_SESSION_KEY, netflixActivitySessionKey)
        }
    }
}
