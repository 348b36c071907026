/*
 * Shows an error screen only when the launching intent yields an error status, hosting
 * SdkErrorFragment and acting on its listener callbacks. onCreate builds the status from the
 * intent and the last stored error code. If the status is an error, it shows the fragment and
 * stores the new code for the next launch; otherwise it closes at once. The callbacks hand off to
 * base-class actions such as the Play Store, killing the app, logout, an auth retry or closing.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.PreferenceUtils as CoreStats
import com.netflix.mediaclient.util.StatusBundle as StatusUtils
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.errorDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // The stored code from the previous error screen is passed in with the intent, so the
        // status can depend on both.
        val status = StatusUtils.fromIntent(intent, getLastErrorCodeValue(this))
        if (status.isError()) {
            setContentView(R.layout.sdk_error_activity)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, SdkErrorFragment.newInstance(status), "SdkErrorFragment").commitNow()
            // Saving here means the next getLastErrorCodeValue call returns this status's code.
            putLastErrorCodeValue(this, status.getStatusCode())
        } else {
            Log.w(TAG, "no error found.")
            // With no error there is nothing to show, so the activity closes without setting any
            // content.
            finish()
        }
    }

    /**
     * Open the Play Store page of this app to update it
     */
    override fun onGoPlayStoreAndRetry() {
        val packageName = packageName
        goPlayStore(packageName, "Update")
    }

    /**
     * Kill the app
     */
    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onLogout() {
        // Running in lifecycleScope ties the logout coroutine to this activity, so it is cancelled
        // if the activity is destroyed first.
        lifecycleScope.launch {
            val platform = NetflixPlatformProvider.netflixPlatformProperty
            // If the platform, registry or agent is null, ret is null, but the result is still
            // logged and the screen still closes.
            val ret = platform?.agentRegistry?.findAgent(UserAgent::class.java)
                    ?.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout)
            Log.i(TAG, "Logout finished with $ret")
            onFinish()
        }
    }

    /**
     * Close self
     */
    override fun onFinish() {
        finish()
    }

    /**
     * Run the auth check again
     */
    override fun onRetry() {
        doCheckAuth()
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of closing the error screen.
        moveTaskToBack(true)
    }

    override fun onFindMoreNetflixGames(reason: String) {
        openFindMoreNetflixGames(reason)
    }

    companion object {
        const val TAG = "SdkErrorActivity"

        /**
         * Reads and writes share the "lastErrorCode" key. Reads fall back to INTERNAL_ERROR's
         * value when nothing is stored.
         */
        fun getLastErrorCodeValue(context: Context): Int =
                CoreStats.getIntPref(context, "lastErrorCode", StatusCode.INTERNAL_ERROR.getValue())

        fun putLastErrorCodeValue(context: Context, statusCode : StatusCode): Boolean =
            CoreStats.putIntPref(context, "lastErrorCode", statusCode.getValue())

        fun startSdkErrorActivity(context: Context, extras: Bundle?, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkErrorActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }
}
