package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.mediaclient.ui.menu.menu2.SocialMenuFragment
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R

/**
 * The in-game menu: hosts [MenuFragment] (profile header, achievements, game handle, account, help, sign out), or
 * with the native social experience [SocialMenuFragment] (profile card, friends and achievements).
 */
class MenuActivity : SdkBaseActivity() {
    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.netflixGameMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)

        // After recreation the fragment manager restores the fragment under its tag.
        val type = intent.getSerializableExtra(EXTRA_MENU_SETTING_TYPE) as? MenuSettingType
        if (savedInstanceState == null && type != null && showsDiscoveryHome(type)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.menu_activity_container, DiscoveryMenuFragment.newInstance(type), DiscoveryMenuFragment.TAG)
                .commitNow()
        } else if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.menu_activity_container, if (SocialFeatureFlags.isEnabled()) SocialMenuFragment() else MenuFragment.newInstance(), MenuFragment.TAG)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(MenuFragment.TAG) as? MenuActivityCallbacks)?.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(DiscoveryMenuFragment.TAG) as? DiscoveryMenuFragment)?.onNetworkChange()
    }

    /**
     * The discovery home takes the menu's place for its home types where the config's home experience is the discovery
     * home, and for the profile gate's type (asked for only where the config enables the gate).
     */
    private fun showsDiscoveryHome(type: MenuSettingType): Boolean = type == MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY ||
        (type == MenuSettingType.DISCOVERY_HOME_PRE_PLAY || type == MenuSettingType.DISCOVERY_HOME_POST_PLAY) &&
            (NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(ConfigAgent::class.java) as? UserMembershipStateHelper)
                ?.isDiscoveryHomeEnabled() == true

    companion object {
        private const val EXTRA_MENU_SETTING_TYPE = "menuSettingType"

        /**
         * Opens the menu.
         * @param type The page asked for: the discovery home ([DiscoveryMenuFragment]) for the home types where the
         *   config enables it, else the menu ([MenuFragment]).
         * @param newTask Set [Intent.FLAG_ACTIVITY_NEW_TASK], needed when [context] is not an activity.
         * @param sessionKey The key under which the menu hands its result to the flow that opened it.
         */
        fun startMenuSettingsActivity(context: Context, type: MenuSettingType, newTask: Boolean, sessionKey: String) {
            val intent = Intent(context, MenuActivity::class.java)
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            intent.putExtra(EXTRA_MENU_SETTING_TYPE, type)
            context.startActivity(intent)
        }
    }
}
