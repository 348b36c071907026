/*
 * Shows the full achievements list by hosting one fragment. The companion's start method puts the
 * optional recently unlocked IDs into the intent as a string array list and attaches the session
 * key. onCreate reads those IDs back and passes them to the fragment, which it adds under a fixed
 * tag. onNetworkChange looks up that tag to pass network changes on to the fragment.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * An activity to show the full list of the achievements.
 */
class AchievementsActivity : SdkBaseActivity() {
    override fun getNetflixActivityName() =
        NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.achievementsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.achievements_activity)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and replacing it would lose its state.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, so a lookup by tag in onNetworkChange
            // can find it as soon as onCreate returns.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.achievements_activity_container,
                    AchievementsFragment.newInstance(intent.getRecentAchievementIds()),
                    "AchievementsFragment"
                )
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()

        // If nothing is stored under the tag, or it is not an AchievementsFragment, the cast
        // yields null and the change is not passed on.
        val fragment = supportFragmentManager.findFragmentByTag("AchievementsFragment") as? AchievementsFragment
        fragment?.onNetworkChange()
    }

    companion object {
        /**
         * To start this activity.
         * @param context Context
         * @param recentAchievementIds The achievement IDs that are recently unlocked, and should be highlighted on the UI.
         * @param newTask If we want to set [Intent.FLAG_ACTIVITY_NEW_TASK] for the intent.
         * @param netflixActivitySessionKey A session key to connect the flow.
         * */
        fun startAchievementsActivity(
            context: Context,
            recentAchievementIds: List<String>? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, AchievementsActivity::class.java).apply {
                if (newTask) {
                    // This is required when the context is not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // A null list writes no extra, so the reader gets null, while an empty list is
                // stored as an empty extra.
                if (recentAchievementIds != null) {
                    // putStringArrayListExtra accepts only an ArrayList, so the list is copied
                    // into one.
                    putStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS, ArrayList(recentAchievementIds))
                }
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        /**
         * The writer in startAchievementsActivity and the reader getRecentAchievementIds share
         * this key.
         */
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsActivity_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        private fun Intent.getRecentAchievementIds() : ArrayList<String>? =
            getStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
    }
}
