/*
 * Hosts the online visibility Compose screen. onCreate builds its view model from the social
 * repository and this screen's app view, sends the model's events to handleEvent and sets the
 * themed content. Connectivity is passed to the view model on each start, on each network change
 * and on each retry event. Close ends the Netflix activities by broadcast, while Back goes through
 * the back-press dispatcher.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.games.social.ui.screen.OnlineVisibilityScreen
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModelFactory
import com.netflix.games.social.ui.viewmodel.SocialEvent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.ui.theme.AppTheme

/** Hosts the online visibility Compose screen, as BlockedPlayersActivity hosts the blocked players. */
class OnlineVisibilityActivity : SdkBaseActivity() {
    /**
     * Assigned in onCreate, before onStart, onNetworkChange or any event handler reads it.
     */
    private lateinit var viewModel: OnlineVisibilityViewModel

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.OnlineVisibilityActivity
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow
    override fun getUiScreen() = AppView.privacySettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the existing view model for this activity if there is one, and
        // the factory is used only to create it the first time.
        viewModel = ViewModelProvider(
            this,
            OnlineVisibilityViewModelFactory(SocialRepoProvider.provide(), getUiScreen()),
        )[OnlineVisibilityViewModel::class.java]
        // Events are observed with this activity as the lifecycle owner.
        viewModel.events.observe(this) { handleEvent(it) }
        setContent {
            AppTheme {
                Surface {
                    NetflixContainerWithSDKBackground {
                        OnlineVisibilityScreen(viewModel)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the connectivity state each time the activity becomes visible.
        viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
    }

    private fun handleEvent(event: SocialEvent) {
        when (event) {
            // Close ends the Netflix activities by broadcast, not only this one; OpenFindFriends
            // is ignored on this screen.
            SocialEvent.Close -> sendFinishNetflixActivitiesBroadcast()
            SocialEvent.Back -> onBackPressedDispatcher.onBackPressed()
            SocialEvent.Retry -> viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
            SocialEvent.OpenFindFriends -> Unit
        }
    }

    companion object {
        /**
         * newTask sets FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an
         * activity. Each start gets a newly generated session key.
         */
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, OnlineVisibilityActivity::class.java)
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            NetflixActivity.addNetflixActivitySessionKey(intent, NetflixActivitySessionKeyGenerator.generate("onlineVisibilityActivity"))
            context.startActivity(intent)
        }
    }
}
