/*
 * Tests MenuActionHandler against a real MenuSettingsViewModel and a small host activity, all made
 * as fields so that each test gets a started platform with Ann signed in. The handler starts
 * screens through host, so each test calls one handler action and inspects the intent Robolectric
 * recorded on host. The tests cover the help page and its encoded client data, and sign-out
 * through the confirmation dialog. They also cover the account page host for each region setting
 * and once for each tap, the social screens for each configured experience, and where closing the
 * menu leads for a profile that still has to create its handle.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.ui.provider.SocialRepoProvider
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.netflix.cl.model.AppView
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.ui.webview.SocialWebViewActivity
import com.netflix.mediaclient.service.config.ConfigAgentImpl
import com.netflix.mediaclient.service.config.ConfigTrigger
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.RegionUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The menu's actions, run by MenuActionHandler from a menu screen over the menu's view model, from the program's start
 * with Ann (owner-1) signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class MenuActionHandlerTest {
    /** A menu screen: the handler's activity, with a fragment whose view the handler's observers live with. */
    class MenuHost : NetflixActivity() {
        /**
         * The fragment is made with the activity and added in onCreate, so host.page is attached
         * before any test passes it to the handler.
         */
        val page = Page()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme has to be set before super.onCreate so that the AppCompat
            // activity can create its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
            super.onCreate(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            // commitNow adds the page synchronously, so its view exists when setup returns.
            supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        }

        /**
         * These overrides give the host the identity of a game menu screen, and it ends the UI
         * flow as its result.
         */
        override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
        override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow
        override fun getUiScreen() = AppView.netflixGameMenu
    }

    class Page : NetflixFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * start() returns the ExampleStart, so apply adds Ann's account and signs her in as this field
     * is set, before host and viewModel below are built.
     */
    private val start = ExampleStart().start().apply {
        accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        signInBySso("owner-1")
    }
    private val host = Robolectric.buildActivity(MenuHost::class.java).setup().get()
    /**
     * create is called on the factory directly, so the view model is not tied to the host's
     * lifecycle.
     */
    private val viewModel = MenuSettingsViewModelFactory(start.platform.platformServices.achievementSource, SocialRepoProvider.provide(), start.app)
        .create(MenuSettingsViewModel::class.java)
    /**
     * The handler pairs the view model with host, so the intents it starts are recorded on host.
     */
    private val handler = MenuActionHandler(viewModel, host)

    @After
    fun tearDown() = start.stop()

    @Test
    fun helpOpensTheHelpPageWithTheDeviceData() {
        handler.openHelp()
        val started = shadowOf(host).nextStartedActivity
        // EXTRA_URL carries the whole help address, which is parsed to check its host, path and
        // query separately.
        val url = Uri.parse(started.getStringExtra(ExternalLinkActivity.EXTRA_URL))

        assertEquals("help.streaming.example", url.host)
        assertEquals("/help", url.path)
        // clientData is URL-safe Base64 of a JSON object; it is decoded and parsed to check two of
        // its fields.
        val clientData = JSONObject(String(Base64.decode(url.getQueryParameter("clientData"), Base64.URL_SAFE)))
        assertEquals(start.app.packageName, clientData.getString("package"))
        assertEquals("android", clientData.getString("platform"))
        val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, started).setup()
        val page = controller.get()
        // The WebView's last loaded URL shows that the activity loads exactly the address it was
        // given.
        assertEquals(url.toString(), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(AppView.help, page.getUiScreen())
        // The help page is closed here so that it does not outlive the test.
        controller.pause().stop().destroy()
        // the UI counts as hidden half a second after its last screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun signOutRunsOnlyFromTheConfirmButtonAndSignsThePlayerOut() {
        // The view model's events are observed on the page before any sign-out, with empty
        // callbacks for the last two arguments.
        handler.observeMenuSettingsViewModelEvents(host.page, MenuCL(null), {}, {})

        handler.openSignOut()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After the negative button, fifty idles 10 ms apart (about half a second) give any
        // background sign-out time to finish before checking that Ann is still signed in.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(start.userAgent.isUserLoggedIn())

        handler.openSignOut()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts the sign-out, which is waited on until it completes.
        start.idleUntil { !start.userAgent.isUserLoggedIn() }
        assertFalse(start.userAgent.isUserLoggedIn())
        // No toast was shown during either attempt.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun theRegionSettingPicksTheAccountPageHost() {
        // The account URL carries the ESN, so the about-game info is fetched and waited on first.
        viewModel.fetchAboutGameInfo(start.app)
        start.idleUntil { viewModel.aboutGame.value?.esn?.isNotEmpty() == true }
        val settings = start.app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)

        // Each region is committed to the GraphQL client's settings before the tap; a null value
        // removes the setting.
        val hosts = listOf(null, "staging", "TEST", "dev", "nowhere").map { region ->
            settings.edit().putString(RegionUtils.REGION_SETTING, region).commit()
            handler.openAccountSetting(host.page)
            var started: android.content.Intent? = null
            // The intent is captured inside the wait, because nextStartedActivity removes it as it
            // reads it.
            start.idleUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
            assertEquals(AccountWebViewActivity::class.java.name, started!!.component!!.className)
            val url = Uri.parse(started!!.getStringExtra("url"))
            assertEquals("/youraccountlite", url.path)
            assertEquals(viewModel.aboutGame.value!!.esn, url.getQueryParameter("esn"))
            assertEquals("true", url.getQueryParameter("inapp"))
            url.host
        }
        // No setting and the unknown nowhere both give www, staging gives the staging host, and
        // TEST and dev both give the test host.
        assertEquals(
            listOf("www.streaming.example", "develop.staging.web.streaming.example", "develop.test.web.streaming.example",
                "develop.test.web.streaming.example", "www.streaming.example"),
            hosts,
        )
    }

    @Test
    fun theAccountPageOpensOnceForEachTapAlsoWhenTheGameInfoComesAgain() {
        viewModel.fetchAboutGameInfo(start.app)
        start.idleUntil { viewModel.aboutGame.value?.esn?.isNotEmpty() == true }
        handler.openAccountSetting(host.page)
        start.idleUntil { shadowOf(host).nextStartedActivity != null }

        // first keeps the current info so that the wait below can tell a new object from the same
        // one.
        val first = viewModel.aboutGame.value
        viewModel.fetchAboutGameInfo(start.app)
        // !== compares identity, so the wait ends only when a fresh info object with an ESN has
        // arrived.
        start.idleUntil { viewModel.aboutGame.value.let { it !== first && it?.esn?.isNotEmpty() == true } }
        handler.openAccountSetting(host.page)
        var started: android.content.Intent? = null
        start.idleUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
        assertEquals(AccountWebViewActivity::class.java.name, started!!.component!!.className)
        // After half a second of idling there is no second intent: the reloaded info did not
        // trigger another open for the earlier tap.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun theConfiguredSocialExperiencePicksTheSocialScreens() {
        // The stand-in's config asks for the NATIVE experience: its friends list.
        handler.openFriends(MenuCL(null))
        assertEquals(FriendsListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Without the NATIVE experience, the social web UI's friends list and blocked players.
        start.discovery.socialExperience = "WEBVIEW"
        // The config agent is refreshed and awaited so that the changed socialExperience is read
        // before the next tap.
        start.await { start.platform.agentRegistry.findAgent(ConfigAgentImpl::class.java)!!.refresh(ConfigTrigger.OnForeground) }
        handler.openFriends(MenuCL(null))
        assertEquals(SocialWebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Under this experience, blocked players also open in the web UI.
        handler.openBlockedPlayers()
        assertEquals(SocialWebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingTheMenuSendsAProfileThatMustCreateItsHandleToTheProfileGate() {
        // The profile starts without a handle configuration, so closing only finishes the host.
        val profile = UserProfileImpl(ProfileFragment("p1", "ucid-p1", "Ann", null, false, null, null, null, null, null, null))
        viewModel.setCurrentProfile(profile)
        handler.closeMenu()
        // Nothing is started, yet the host finishes.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(host.isFinishing)

        // A required handle with no full handle yet sends the player to ProfilesGateActivity.
        profile.handleConfiguration = HandleConfiguration(3, 16, "[a-z]+", isHandleRequired = true)
        handler.closeMenu()
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Once a full handle is set, the requirement is met, and closing starts nothing again.
        profile.fullHandle = "ann#1234"
        handler.closeMenu()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
