package com.netflix.mediaclient.ui.menu

import com.netflix.example.WidevineDevice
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
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.webview.SocialWebViewActivity
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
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
import com.netflix.nfgsdk.standin.routeAccount
import java.lang.reflect.Proxy
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The menu's actions, run by MenuActionHandler from a menu screen over the menu's view model and the program's start. */
@RunWith(RobolectricTestRunner::class)
class MenuActionHandlerTest {
    /** A menu screen: the handler's activity, with a fragment whose view the handler's observers live with. */
    class MenuHost : NetflixActivity() {
        val page = Page()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
            super.onCreate(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        }

        override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
        override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow
        override fun getUiScreen() = AppView.netflixGameMenu
    }

    class Page : NetflixFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    private val platform = MenuTestPlatform()
    private val host = Robolectric.buildActivity(MenuHost::class.java).setup().get()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private val viewModel = MenuSettingsViewModelFactory(unused<AchievementsRepo>(), unused<SocialRepo>(), platform.app)
        .create(MenuSettingsViewModel::class.java)
    private val handler = MenuActionHandler(viewModel, host)

    @After
    fun tearDown() = platform.stop()

    @Test
    fun helpOpensTheHelpPageWithTheDeviceData() {
        handler.openHelp()
        val started = shadowOf(host).nextStartedActivity
        val url = Uri.parse(started.getStringExtra(ExternalLinkActivity.EXTRA_URL))

        assertEquals("help.streaming.example", url.host)
        assertEquals("/help", url.path)
        val clientData = JSONObject(String(Base64.decode(url.getQueryParameter("clientData"), Base64.URL_SAFE)))
        assertEquals(platform.app.packageName, clientData.getString("package"))
        assertEquals("android", clientData.getString("platform"))
        val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, started).setup()
        val page = controller.get()
        assertEquals(url.toString(), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(AppView.help, page.getUiScreen())
        controller.pause().stop().destroy()
        // the UI counts as hidden half a second after its last screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun signOutRunsOnlyFromTheConfirmButtonAndAFailureIsShownAndReported() {
        platform.start()
        platform.logoutStatus = CommonStatus.NETWORK_FAILURE
        handler.observeMenuSettingsViewModelEvents(host.page, MenuCL(null), {}, {})
        val logged = Logger.loggedEvents.size

        handler.openSignOut()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(ShadowToast.getLatestToast())

        handler.openSignOut()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        platform.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(platform.app.getString(R.string.nflx_logout_error), ShadowToast.getTextOfLatestToast())
        val error = Logger.loggedEvents.drop(logged).filterIsInstance<ErrorOccurred>().single()
        assertEquals(ErrorType.identity, error.errorType)
        assertEquals(StatusCode.NETWORK_ERROR.getValue().toString(), error.errorDetails.code)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theRegionSettingPicksTheAccountPageHost() {
        platform.server.routeAccount().add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        platform.server.signedInPlayer = "owner"
        platform.start()
        viewModel.fetchAboutGameInfo(platform.app)
        platform.idleUntil { viewModel.aboutGame.value?.esn?.isNotEmpty() == true }
        val settings = platform.app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)

        val hosts = listOf(null, "staging", "TEST", "dev", "nowhere").map { region ->
            settings.edit().putString(RegionUtils.REGION_SETTING, region).commit()
            handler.openAccountSetting(host.page)
            var started: android.content.Intent? = null
            platform.idleUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
            assertEquals(AccountWebViewActivity::class.java.name, started!!.component!!.className)
            val url = Uri.parse(started!!.getStringExtra("url"))
            assertEquals("/youraccountlite", url.path)
            assertEquals(viewModel.aboutGame.value!!.esn, url.getQueryParameter("esn"))
            assertEquals("true", url.getQueryParameter("inapp"))
            url.host
        }
        assertEquals(
            listOf("www.streaming.example", "develop.staging.web.streaming.example", "develop.test.web.streaming.example",
                "develop.test.web.streaming.example", "www.streaming.example"),
            hosts,
        )
    }

    @Test
    fun theConfiguredSocialExperiencePicksTheSocialScreens() {
        // No config agent yet: the social web UI's friends list.
        handler.openFriends(MenuCL(null))
        val friends = shadowOf(host).nextStartedActivity
        assertEquals(SocialWebViewActivity::class.java.name, friends.component!!.className)
        handler.openBlockedPlayers()
        assertEquals(SocialWebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // The started platform's config asks for the NATIVE experience: its friends list.
        platform.start()
        handler.openFriends(MenuCL(null))
        assertEquals(FriendsListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingTheMenuSendsAProfileThatMustCreateItsHandleToTheProfileGate() {
        val profile = UserProfileImpl(ProfileFragment("p1", "ucid-p1", "Ann", null, false, null, null, null, null, null, null))
        viewModel.setCurrentProfile(profile)
        handler.closeMenu()
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(host.isFinishing)

        profile.handleConfiguration = HandleConfiguration(3, 16, "[a-z]+", isHandleRequired = true)
        handler.closeMenu()
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        profile.fullHandle = "ann#1234"
        handler.closeMenu()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
