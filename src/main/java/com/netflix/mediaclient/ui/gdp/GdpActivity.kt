/*
 * Opens the details page of a single game. startGdpActivity puts the game id, the shared metadata
 * uuid and the tracking info's text form into the intent. On first creation, onCreate reads those
 * extras back and places GdpFragment as the whole content of the window.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.tracking.EntityTrackingInfo
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/** The game details page: hosts [GdpFragment] for the game its intent names. */
class GdpActivity : SdkBaseActivity() {
    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.GdpActivity

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.gameDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation. After a recreation, the fragment manager has already
        // restored the fragment under its tag, and replacing it would drop that fragment's state.
        if (savedInstanceState == null) {
            // The tracking info's text is parsed back with fromJson. A missing extra or a parse
            // that throws gives null, and the page opens anyway.
            val trackingInfo = intent.getStringExtra(EXTRA_TRACKING_INFO)?.let { runCatching { EntityTrackingInfo.fromJson(it) }.getOrNull() }
            // commitNow attaches the fragment before onCreate returns. A missing game id reaches
            // the fragment as -1.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GdpFragment.newInstance(intent.getIntExtra(EXTRA_GAME_ID, -1),
                    intent.getStringExtra(EXTRA_SHARED_METADATA_UUID), trackingInfo), GdpFragment.TAG)
                .commitNow()
        }
    }

    companion object {
        private const val EXTRA_GAME_ID = "gameId"
        private const val EXTRA_SHARED_METADATA_UUID = "sharedMetadataUuid"
        private const val EXTRA_TRACKING_INFO = "trackingInfo"

        /**
         * Opens the details page of the game [gameId] from [activity], under [sessionKey]; [trackingInfo] is the
         * tapped entity's, which the page's buttons log.
         */
        fun startGdpActivity(activity: NetflixActivity, sessionKey: String, gameId: Int, sharedMetadataUuid: String?, trackingInfo: TrackingInfo) {
            // The extra keys are private, so only this method builds intents whose values onCreate
            // can read back.
            val intent = Intent(activity, GdpActivity::class.java)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_SHARED_METADATA_UUID, sharedMetadataUuid)
                .putExtra(EXTRA_TRACKING_INFO, trackingInfo.toString())
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            activity.startActivity(intent)
        }
    }
}
