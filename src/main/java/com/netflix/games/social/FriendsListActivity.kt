/*
 * Hosts the friends-list screen as a Compose activity and is built the same way as the
 * find-friends activity. onCreate creates or reuses the view model, observes its events and sets a
 * composable chain that reaches that view model through viewModelOf. Connectivity is fed into the
 * view model on start, on the network hook and on Retry. One difference is that an OpenFindFriends
 * event launches the find-friends activity.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.games.social.ui.viewmodel.FriendsViewModel as FriendsListViewModel
import com.netflix.games.social.ui.viewmodel.FriendsViewModelFactory as FriendsListViewModelFactory
import com.netflix.games.social.ui.viewmodel.SocialEvent
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider as ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class FriendsListActivity : SdkBaseActivity() {
    /**
     * Created lazily on first access, which happens during the first composition.
     */
    private val imageRepository by lazy { ImageRepository.forActivity(this) }
    /**
     * Passed to the factory, which is only used when this activity has no retained view model.
     */
    private val socialRepo: SocialRepo = SocialRepoProvider.provide()
    private lateinit var viewModel: FriendsListViewModel

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.FriendsListActivity
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow
    override fun getUiScreen() = AppView.gameSocialFriendsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before observing and before setContent, because viewModelOf reads this lateinit
        // from the composables.
        viewModel = ViewModelProvider(
            this,
            FriendsListViewModelFactory(socialRepo, getUiScreen())
        )[FriendsListViewModel::class.java]

        viewModel.events().observe(this) { handleEvent(it) }

        setContent { ProvideImageRepository(imageRepository) { FriendsListContent(activity = this@FriendsListActivity) } }
    }

    override fun onStart() {
        super.onStart()
        // Re-sends connectivity on every start, so the view model holds the current value after
        // the activity returns to the foreground.
        viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
    }

    private fun handleEvent(event: SocialEvent) {
        when (event) {
            SocialEvent.Close -> sendFinishNetflixActivitiesBroadcast()
            SocialEvent.Back -> onBackPressedDispatcher.onBackPressed()
            // Starts the find-friends activity in the current task, since inNewTask is left at
            // false.
            SocialEvent.OpenFindFriends -> FindFriendsActivity.start(this)
            SocialEvent.Retry -> viewModel.onConnectivityChanged(ConnectivityUtils.isConnected(this))
        }
    }

    companion object {
        fun start(context: Context, inNewTask: Boolean = false) {
            val intent = Intent(context, FriendsListActivity::class.java).apply {
                // Required when context is not an activity, because Android will not start an
                // activity from such a context without this flag.
                if (inNewTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                NetflixActivity.addNetflixActivitySessionKey(this, NetflixActivitySessionKeyGenerator.generate("friendsListActivity"))
            }
            context.startActivity(intent)
        }

        /**
         * Internal so composables in this module can read the private field. It throws if called
         * before onCreate.
         */
        internal fun viewModelOf(activity: FriendsListActivity) = activity.viewModel
    }
}
