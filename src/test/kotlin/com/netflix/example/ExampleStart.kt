package com.netflix.example

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.Callback
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.social.ui.agent.DefaultSocialSessionBridge
import com.netflix.games.social.ui.agent.SocialUiAgentImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import androidx.fragment.app.DialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.IdentityState
import com.netflix.nfgsdk.standin.PlayerIdentityState
import com.netflix.nfgsdk.standin.SignupState
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeDiscovery
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeGames
import com.netflix.nfgsdk.standin.routeIdentity
import com.netflix.nfgsdk.standin.routeLeaderboards
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.routePlayerIdentity
import com.netflix.nfgsdk.standin.routePlayersById
import com.netflix.nfgsdk.standin.routeSignup
import com.netflix.nfgsdk.standin.routeSocial
import com.netflix.nfgsdk.standin.routeSocialPlayers
import com.netflix.nfgsdk.standin.routeSso
import com.netflix.nfgsdk.standin.routeUser
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The example game's start, as the tests use it: the games stand-in on this machine with every group of routes
 * (each state reachable here), the SDK setting at it, and the example game's activity, which calls the program's
 * start. The test class installs the device's Widevine stand-in (`@Config(shadows = [WidevineDevice::class])`).
 * [signIn] signs a player in as a user does, through the SDK's own screens; [signInBySso] through the SSO token
 * that another game of the device left in the shared store.
 */
class ExampleStart {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = GamesGraphQlServer()
    val accounts = server.routeAccount()
    // The SDK cannot read a sign-up flow state (its adapter hides a field name), and the sign-in host asks for the
    // registration configuration as it opens: the example's game offers no sign-up.
    val signup = server.routeSignup(SignupState(accounts).apply { signupOffered = false })
    val identity = server.routePlayerIdentity(PlayerIdentityState(accounts))
    val social = server.routePlayersById(server.routeSocialPlayers(server.routeFriendship(server.routeSocial())))
    val achievements = server.routeAchievements(AchievementsState(server.routeOperations()))
    val leaderboards = server.routeLeaderboards()
    val games = server.routeGames()

    // The sign-in screen shows its password form: the stand-in's config does not send players to the web sign-in page.
    val discovery = server.routeDiscovery().apply { entitlements["OAUTH_LOGIN"] = false }
    lateinit var gameController: ActivityController<ExampleGameActivity>
    lateinit var game: ExampleGameActivity
    val platform: NetflixPlatformImpl get() = game.platform
    val userAgent: UserAgent get() = platform.agentRegistry.findAgent(UserAgent::class.java)!!

    init {
        server.routeUser()
        server.routeSso()
        server.routeIdentity(IdentityState(identity))
    }

    /** Starts the stand-in and the example game, and waits until every agent has reported. */
    fun start(): ExampleStart {
        online(true)
        // No SDK screen shows yet: screens of earlier tests in this process that were never destroyed stay counted
        // in the static UiVisibilityManager, so its count starts again from none.
        listOf("activityCounter" to 0, "uiVisible" to false, "notifiedVisible" to false).forEach { (name, value) ->
            UiVisibilityManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(UiVisibilityManager, value)
        }
        server.start()
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        gameController = Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
        game = gameController.get()
        idleUntil { platform.isInitialized() }
        check(platform.isInitialized()) { "the SDK did not start" }
        return this
    }

    /** The example game started again, as a player's next launch: the config that the last start fetched is in force. */
    fun restart(): ExampleStart {
        gameController.pause().stop().destroy()
        gameController = Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
        game = gameController.get()
        idleUntil { platform.isInitialized() }
        return this
    }

    /** The device's active network reaches the internet, or (not [on]) does not. */
    fun online(on: Boolean) = online(app, on)

    fun stop() {
        // An unlock's popup marks its achievements as notified through the platform before it closes: let it end first.
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing != true }
        server.stop()
        // The device's shared store is one per process: what this run's sign-ins and sign-outs shared goes with it.
        NgpStoreProvider.clear()
        // The social topics' subscriptions end with the game, before its platform goes: one that runs later finds none.
        if (::game.isInitialized) platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)?.socialUiAgent()?.let { social ->
            val bridge = SocialUiAgentImpl::class.java.getDeclaredField("sessionBridge").apply { isAccessible = true }.get(social)
            (DefaultSocialSessionBridge::class.java.getDeclaredField("subscriptions").apply { isAccessible = true }
                .get(bridge) as CoroutineScope?)?.let { runBlocking { it.coroutineContext.job.cancelAndJoin() } }
        }
        // No platform runs once the game is gone.
        NetflixPlatformProvider.netflixPlatformProperty = null
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit().clear().commit()
    }

    /** An account that the stand-in holds, with the e-mail and password it signs in with; every profile has a handle. */
    fun addAccount(email: String, password: String, vararg profiles: AccountState.Profile): AccountState.Account {
        val account = accounts.add(AccountState.Account(profiles.first().guid, profiles.toList()))
        signup.emails[email] = account.ownerGuid
        signup.passwords[email] = password
        return account
    }

    /**
     * Signs a player in as a user does: the game asks for player access, the SDK opens its sign-in host at the welcome,
     * the player goes on to the sign-in, types [email] and [password], and picks the profile [profileName] on the
     * profile gate. The game's player access, once the SDK's screens have closed. [screen] gets each screen's view as
     * it shows (the welcome, the sign-in form, the profile gate).
     */
    fun signIn(
        compose: ComposeTestRule, email: String, password: String, profileName: String,
        screen: (String, View) -> Unit = { _, _ -> },
    ): NetflixResult<PlayerAccessInfo> {
        val results = LinkedBlockingQueue<NetflixResult<PlayerAccessInfo>>()
        NetflixGames.getInstance().accessApi!!.requestPlayerAccess(object : Callback<PlayerAccessInfo> {
            override fun onResult(result: NetflixResult<PlayerAccessInfo>) {
                results.add(result)
            }
        })
        val hostController = Robolectric.buildActivity(SdkAuthActivity::class.java, nextStarted(SdkAuthActivity::class.java)).setup()
        val host = hostController.get()
        compose.waitForIdle()
        host.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)?.let { screen("sign-in-welcome", (it as DialogFragment).dialog!!.window!!.decorView) }
        compose.onNodeWithTag("next_button").performClick()
        signInOnHost(host, email, password, profileName, screen)
        idleUntil { host.isFinishing }
        hostController.pause().stop().destroy()
        // The screens that the SDK started are consumed.
        while (shadowOf(app).nextStartedActivity != null) continue
        idleUntil { results.isNotEmpty() }
        return checkNotNull(results.poll()) {
            "no player access: host finishing ${host.isFinishing}, ${userAgent.getUserState()}, ${userAgent.getCurrentProfile()?.profileName}"
        }
    }

    /** On the sign-in host's sign-in screen: types [email] and [password], picks [profileName] on the profile gate, and hands the gate's result back. */
    fun signInOnHost(host: SdkAuthActivity, email: String, password: String, profileName: String, screen: (String, View) -> Unit = { _, _ -> }) {
        idleUntil { host.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)?.view != null }
        val form = host.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!.requireView()
        screen("sign-in-form", (host.supportFragmentManager.findFragmentByTag(LoginFragment.TAG) as DialogFragment).dialog!!.window!!.decorView)
        form.findViewById<EditText>(R.id.email_input)!!.setText(email)
        form.findViewById<EditText>(R.id.password_input)!!.setText(password)
        form.findViewById<View>(R.id.submit_button)!!.performClick()

        var started: Intent? = null
        idleUntil {
            shadowOf(host).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == ProfilesGateActivity::class.java.name }?.also { started = it } != null
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val gateController = Robolectric.buildActivity(ProfilesGateActivity::class.java, checkNotNull(started) { "no profile gate" }).setup()
        val gate = gateController.get()
        val list = gate.findViewById<LinearLayout>(R.id.profiles)!!
        idleUntil { list.childCount > 0 }
        screen("profiles-gate", gate.window.decorView)
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        checkNotNull(cards.firstOrNull { it.findViewById<TextView>(R.id.name)!!.text.toString() == profileName }) {
            "no profile $profileName on the gate: " + cards.map { it.findViewById<TextView>(R.id.name)!!.text }
        }.performClick()
        idleUntil { gate.isFinishing }
        gateController.pause().stop().destroy()
        // The gate's result goes back to the sign-in host, which refreshes the profiles and ends the flow (a guest who
        // signed in goes on to the account transfer).
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, null)
    }

    /** Signs the account of [profileGuid] in by the SSO token another game left, and selects that profile. */
    fun signInBySso(profileGuid: String) {
        server.ssoTokens["sso-$profileGuid"] = profileGuid
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-$profileGuid" })
        check(await { userAgent.startSsoFlow() }.status.isSucceeded()) { "the SSO sign-in failed" }
        // The login's report (posted to the main thread) reaches the listeners before the profile is picked, as on a device.
        shadowOf(Looper.getMainLooper()).idle()
        check(await { userAgent.selectProfile(profileGuid, "") }.status.isSucceeded()) { "the profile was not selected" }
        settle()
    }

    /**
     * Until the lists that a sign-in refreshes are stored (the achievements, and the social lists where social is on):
     * a refresh that read the server before a test's change there would store what it read after that change.
     */
    fun settle() {
        val features = platform.agentRegistry.findAgent(GameFeaturesAgent::class.java) ?: return
        val social = features.socialUiAgent()
        val refreshing = SocialUiAgentImpl::class.java.getDeclaredField("refreshMutex").apply { isAccessible = true }.get(social) as Mutex
        idleUntil {
            features.achievementWork.children.none() && !refreshing.isLocked && (!social.isSocialEnabled() ||
                ShadowLog.getLogsForTag("nf_socialUiAgentImpl").any { it.msg.startsWith("Refresh social") || it.msg.startsWith("Social already") })
        }
    }

    /** The next activity that the SDK started from the application, once it is [screen]. */
    fun nextStarted(screen: Class<out Activity>): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { intent = it } != null }
        return checkNotNull(intent) { "${screen.simpleName} not started" }
    }

    /** Runs [call] off the main thread, and the main looper until it ends. */
    fun <T> await(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Runs the main looper, its clock included, until [done] holds (at most 60 s). */
    fun idleUntil(done: () -> Boolean) {
        // Generous: the first test of a sandbox also instruments each Android class that it loads on the way.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    companion object {
        /** Writes a PNG of [view] at 720x1280 to target/screens/[name].png. */
        fun screenshot(view: View, name: String) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 720, 1280)
            val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** The active network of [context]'s device reaches the internet, or (not [on]) does not. */
        fun online(context: Context, on: Boolean) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { if (on) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        }
    }
}

/** The broadcasts sent so far. The SDK's commands send from their own threads into Robolectric's synchronized list, so it is copied under its lock. */
fun sentBroadcasts(app: Application): List<Intent> = shadowOf(app).broadcastIntents.let { synchronized(it) { it.toList() } }
