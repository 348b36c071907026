/*
 * Hosts the blocked-players list screen. onCreate builds a BlockedPlayersViewModel from the social
 * repo and this screen's id, observes its event stream and renders BlockedPlayersScreen inside an
 * image-repository provider and theme. The view model is refreshed with the current connectivity
 * on every start, every network change and every Retry event. start() attaches a session key to
 * the launching intent before starting the activity.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.ui.theme.AppTheme as NetflixTheme
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.blockedplayers.BlockedPlayersEvent
import com.netflix.games.social.ui.blockedplayers.BlockedPlayersViewModel
import com.netflix.games.social.ui.blockedplayers.BlockedPlayersViewModelFactory
import com.netflix.games.social.ui.provider.SocialRepoProvider as SocialLocator
import com.netflix.games.social.ui.blocked.BlockedPlayersScreen
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider as ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class BlockedPlayersActivity : SdkBaseActivity() {

    /**
     * Assigned in onCreate, which must run before onStart, onNetworkChange or handleEvent read it.
     */
    private lateinit var viewModel: BlockedPlayersViewModel

    /**
     * Lazy, so the repository is only created on first use inside setContent, once the activity
     * exists.
     */
    private val imageRepository: ImageRepository by lazy {
        ImageRepository.forActivity(this)
    }
    private val socialRepo: SocialRepo = SocialLocator.provideSocialRepo()

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.BlockedPlayersActivity
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow
    override fun getUiScreen() = AppView.gameSocialBlockedPlayersList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the same instance across configuration changes, so the factory
        // only runs when no view model exists yet.
        viewModel = ViewModelProvider(
            this,
            BlockedPlayersViewModelFactory(socialRepo, getUiScreen()),
        )[BlockedPlayersViewModel::class.java]

        // Observation is tied to this activity's lifecycle, so events arrive only while it is
        // started.
        viewModel.events.observe(this) {
            handleEvent(it)
        }

        setContent {
            ProvideImageRepository(imageRepository) {
                NetflixTheme {
                    Surface {
                        NetflixContainerWithSDKBackground {
                            BlockedPlayersScreen(viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()

        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }

    override fun onStart() {
        super.onStart()

        // Refreshing on each start reloads the list whenever the screen becomes visible again.
        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }

    companion object {
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, BlockedPlayersActivity::class.java)
            // This replaces any existing flags. A new task is needed when the context is not an
            // activity.
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            NetflixActivity.addNetflixActivitySessionKey(
                intent,
                NetflixActivitySessionKeyGenerator.generate("blockedPlayersActivity"),
            )
            context.startActivity(intent)
        }
    }

    private fun handleEvent(action: BlockedPlayersEvent) {
        when (action) {
            // Idle and Loaded need no activity-level action.
            BlockedPlayersEvent.Idle, BlockedPlayersEvent.Loaded -> {
                // No-op.
            }

            BlockedPlayersEvent.NavigateBack -> {
                // Dispatching lets registered back callbacks act before the default back handling.
                onBackPressedDispatcher.onBackPressed()
            }

            BlockedPlayersEvent.Retry -> {
                viewModel.refresh(ConnectivityUtils.isConnected(this))
            }
        }
    }
}
