package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.example.WidevineDevice
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profiles gate as the menu starts it, over the program's start: the account's profiles come from the user
 * agent (password login, device auth with the test Widevine) and a pick switches the profile through the games
 * GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class ProfilesGateActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started during construction, and JUnit builds a new instance for each test, so every test
     * gets its own server, which tearDown stops.
     */
    private val server = GamesGraphQlServer().start()
    private val accounts = server.routeAccount()
    /**
     * Four profiles: two plain ones, one locked with pin 1234, and one kids profile that the gate
     * leaves out of its list.
     */
    private val account = AccountState.Account(
        "owner-1",
        listOf(
            AccountState.Profile("owner-1", "Ann"),
            AccountState.Profile("p-2", "Bob"),
            AccountState.Profile("p-3", "Cy", pin = "1234"),
            AccountState.Profile("p-4", "Kid", isKids = true),
        ),
    )

    /**
     * Kept so tearDown can drive the gate through pause, stop and destroy; it stays null when a
     * test never opens the gate.
     */
    private var gateController: ActivityController<ProfilesGateActivity>? = null

    @After
    fun tearDown() {
        // The gate closes, and the SDK's UI reports itself hidden (half a second later) before the next test.
        gateController?.pause()?.stop()?.destroy()
        // 600 ms covers the half-second delay before the UI reports itself hidden, so that report
        // lands in this test rather than the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        server.stop()
        // Cleared so the next test's signedIn starts from an empty provider.
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /** Starts the platform on the stand-in and signs the account in; no profile is picked yet. */
    private fun signedIn(): GameUserManager {
        accounts.add(account)
        server.route("NgpLogin") { request ->
            server.signedInPlayer = "owner-1"
            // The login takes an account whose profiles all have their handle.
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            val profiles = json.getJSONArray("profiles")
            for (i in 0 until profiles.length()) {
                val profile = profiles.getJSONObject(i)
                // Each handle is the profile's name with "#1" appended, so the name Ann becomes
                // the fullHandle "Ann#1".
                profile.put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", profile.getString("name") + "#1")))
            }
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        // commit, not apply, so the endpoint is written before the platform below starts.
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(context).start()
        // Each await runs its call on Dispatchers.IO while pumping the main looper, so steps that
        // post back to the main thread can finish.
        await { platform.awaitInitialization() }
        // The !! fails the test here if waitForAgent returns null.
        val manager = await { NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) }!!
        val login = await { manager.login(LoginParams.Credentials("ann@example.com", "secret-1")) }
        // The login result doubles as the assertion message, so a failed login shows its status.
        assertTrue("$login", login.status.isSucceeded())
        return manager
    }

    /** Starts the gate as the menu does and waits for its list of profiles. */
    private fun openGate(): Pair<ProfilesGateActivity, LinearLayout> {
        // A bare ComponentActivity stands in for the menu; it only launches the gate and records
        // what it started.
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ProfilesGateActivity.startProfilesGatesActivityForResult(menu, sessionKey = "openProfileSelector-1")
        // Robolectric records the start instead of performing it; the recorded intent then builds
        // the gate, so the gate sees exactly the extras that were sent.
        val started = shadowOf(menu).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity.REQUEST_CODE, started.requestCode)
        // Stored before setup, so tearDown can close the gate even if setup or a later step fails.
        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, started.intent).also { gateController = it }.setup().get()
        val list = gate.findViewById<LinearLayout>(R.id.profiles)!!
        // The list fills after the profiles load, so a count of zero here means the load has not
        // finished yet.
        idleUntil { list.childCount > 0 }
        return gate to list
    }

    /**
     * Returns the card whose name view reads name; first throws NoSuchElementException when no
     * card matches.
     */
    private fun LinearLayout.card(name: String): View = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.name)!!.text.toString() == name }

    /**
     * The result is only read after isCompleted is true, so runBlocking never actually waits; it
     * just hands back the value or rethrows the call's exception.
     */
    private fun <T> await(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /**
     * Polls done for up to 20 seconds. Each round advances the main looper's clock by 50 ms and
     * sleeps 5 ms so background threads can run. On timeout it returns quietly, so the assertion
     * that follows is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun theMenuOpensTheGateAndAPickedProfileBecomesTheCurrentOne() {
        val manager = signedIn()
        // With the notification permission already granted, the gate should finish right after a
        // pick without asking for it.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (gate, list) = openGate()
        // The account's profiles, the kids profile left out.
        assertEquals(listOf("Ann", "Bob", "Cy"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString()
        })

        list.card("Bob").performClick()
        // A pick should finish the gate with RESULT_OK only once the switch is recorded both in
        // the manager and on the server.
        idleUntil { gate.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
        assertEquals("p-2", manager.getCurrentProfile()?.profileGuid)
        assertEquals("p-2", server.signedInPlayer)
    }

    @Test
    fun aLockedProfileAsksForItsPinRefusesAWrongOneAndPromptsForNotificationsOnceSelected() {
        val manager = signedIn()
        val (gate, list) = openGate()
        list.card("Cy").performClick()
        // Waits until the click has added the pin dialog under its fragment tag.
        idleUntil { gate.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") != null }
        val dialog = gate.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as ProfilePinDialogFragment
        val pinView = dialog.requireView()
        val input = pinView.findViewById<EditText>(R.id.pin_input)!!
        val error = pinView.findViewById<TextView>(R.id.pin_error)!!

        // A wrong pin should show the incorrect-pin message, clear the field, and leave both the
        // gate and the current profile unchanged.
        input.setText("9999")
        pinView.findViewById<View>(R.id.pin_submit)!!.performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.profile_pin_incorrect), error.text.toString())
        assertEquals("", input.text.toString())
        assertFalse(gate.isFinishing)
        assertNotEquals("p-3", manager.getCurrentProfile()?.profileGuid)

        input.setText("1234")
        pinView.findViewById<View>(R.id.pin_submit)!!.performClick()
        // Selected: the dialog goes and, without the permission yet, the gate asks for it; a refusal still closes it.
        idleUntil { shadowOf(gate).lastRequestedPermission != null }
        assertEquals("p-3", manager.getCurrentProfile()?.profileGuid)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        assertFalse(gate.isFinishing)
        val request = shadowOf(gate).lastRequestedPermission
        // A denial is delivered by hand; the gate should still finish with RESULT_OK.
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { gate.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
    }

    @Test
    fun aProfileTooMatureForTheGameShowsTheMaturityErrorWithItsCodeAndStaysOnTheGate() {
        val manager = signedIn()
        // The server refuses the switch: the profile's maturity rating does not allow the game.
        server.route("ProfileSwitch") {
            JSONObject().put("ngpProfileSwitch", JSONObject().put("__typename", "NGPProfileSwitchFailure")
                .put("reason", "PROFILE_NOT_MATURE_ENOUGH").put("localizedString", JSONObject().put("value", "Not for this profile")))
        }
        val (gate, list) = openGate()
        list.card("Bob").performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message should begin with the maturity text and end with the formatted error code;
        // the negative button should offer retry.
        assertTrue(message, message.startsWith(context.getString(R.string.error_maturity_rating_message)))
        assertTrue(message, message.endsWith(context.getString(R.string.error_code, "SWITCH_PROFILE_NOT_MATURE_ENOUGH")))
        assertEquals(context.getString(R.string.error_cta_retry), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        // After the failure the progress view is hidden, the gate stays open and the current
        // profile is not p-2.
        assertEquals(View.GONE, gate.findViewById<View>(R.id.progress)!!.visibility)
        assertFalse(gate.isFinishing)
        assertNotEquals("p-2", manager.getCurrentProfile()?.profileGuid)
    }
}
