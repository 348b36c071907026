package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * Hosts the handle screen ([IdentityFragment]), to create the profile's game handle or change it. It ends with
 * RESULT_OK once a handle is set, for the screen that started it (request code [REQUEST_CODE_IDENTITY]).
 */
class IdentityActivity : SdkBaseActivity() {
    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView =
        if (intent.getBooleanExtra(EXTRA_IS_CREATE, true)) AppView.createPublicHandle else AppView.editPublicHandle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // After a recreation the fragment manager has restored the fragment under its tag.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.identity_activity_container, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(IdentityFragment.TAG) as? IdentityFragment)?.onNetworkChange()
    }

    companion object {
        /** The request code the handle screen is started for; its result comes back under it. */
        const val REQUEST_CODE_IDENTITY = 1001

        private const val EXTRA_IS_CREATE = "IdentityActivity_EXTRA_IS_CREATE"

        /**
         * Starts the handle screen from [activity] for a result.
         * @param isCreate Whether the profile has no handle yet (create) rather than one to change (edit).
         * @param source The screen it is started from.
         * @param netflixActivitySessionKey A session key to connect the flow.
         */
        @Suppress("UNUSED_PARAMETER")
        fun startIdentityCreationActivity(
            activity: Activity,
            isCreate: Boolean,
            source: AppView,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(activity, IdentityActivity::class.java).putExtra(EXTRA_IS_CREATE, isCreate)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivityForResult(intent, REQUEST_CODE_IDENTITY)
        }
    }
}
