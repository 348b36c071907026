package com.netflix.mediaclient.ui.identity

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.IdentityState
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeIdentity
import com.netflix.nfgsdk.standin.routePlayerIdentity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The handle screen as the menu starts it, over the program's start: a signed-in profile (password login and
 * profile switch through the user agent, device auth with the test Widevine) takes a suggested handle, which is
 * checked and set through the handle requests against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class IdentityActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = GamesGraphQlServer().start()
    private val identity = server.routePlayerIdentity()
    private val suggestions = server.routeIdentity(IdentityState(identity))
    private val account = AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann")))

    private var screen: ActivityController<IdentityActivity>? = null

    @After
    fun tearDown() {
        // The screen closes, and the SDK's UI reports itself hidden (half a second later) before the next test.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /** Starts the platform on the stand-in and signs Ann in (her profile has the handle ann#1). */
    private fun signedIn(): GameUserManager {
        server.routeAccount().add(account)
        server.route("NgpLogin") { request ->
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "ann#1")))
            server.signedInPlayer = "owner-1"
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(context).start()
        await { platform.awaitInitialization() }
        val manager = await { NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) }!!
        assertTrue(await { manager.login(LoginParams.Credentials("ann@example.com", "secret-1")) }.status.isSucceeded())
        assertTrue(await { manager.selectProfile("owner-1", null) }.status.isSucceeded())
        return manager
    }

    private fun <T> await(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Runs the main looper, its clock included (the screen's debounces), until [done] holds (at most 20 s). */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun theMenuOpensTheHandleScreenAndASuggestedHandleIsCheckedAndSet() {
        val manager = signedIn()
        ExampleStart.online(context, true)
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(menu, false, AppView.netflixGameMenu, "openGameIdentity-1")
        val started = shadowOf(menu).nextStartedActivityForResult
        assertEquals(IdentityActivity.REQUEST_CODE_IDENTITY, started.requestCode)

        val screen = Robolectric.buildActivity(IdentityActivity::class.java, started.intent).also { screen = it }.setup().get()
        val input = screen.findViewById<EditText>(R.id.handle_input)!!
        // The current profile arrives: its handle is in the field, and the screen is the manage one.
        idleUntil { input.text.toString() == "ann#1" }
        assertEquals(context.getString(R.string.manage_game_handle_title), screen.findViewById<TextView>(R.id.title)!!.text.toString())

        // The suggest button puts a free handle in the field, which is then checked like a typed one.
        screen.findViewById<View>(R.id.suggest_handle_button)!!.performClick()
        idleUntil { input.text.toString() == "Player1" }
        val helper = screen.findViewById<TextView>(R.id.helper_text_view)!!
        val submit = screen.findViewById<Button>(R.id.submit_button)!!
        idleUntil { helper.text.toString() == context.getString(R.string.handle_available_text) }
        assertTrue(submit.isEnabled)

        submit.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("Player1"), suggestions.suggested["owner-1"])
        assertEquals("Player1", identity.handles["owner-1"])
        assertEquals("Player1", manager.getCurrentProfile()?.fullHandle)
    }
}
