package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.SocialState
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account transfer through the start: a guest who signs in to an account is offered to keep the guest's progress. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AccountTransferTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aGuestWhoSignsInIsOfferedTheTransferAndTheClaimReachesTheStandIn() {
        // A guest (a non-registered member's account) and a member's account; the games server knows the guest's player.
        val accounts = server.routeAccount()
        val guest = accounts.add(AccountState.Account("guest-1", listOf(AccountState.Profile("guest-1", "Guest")), "NON_REGISTERED_MEMBER"))
        val member = accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        server.routeFriendship(server.routeSocial()).players["guest-1"] = SocialState.Player("guest-1", "guest#1")
        server.route("NgpLogin") { request ->
            val account = if (request.variables.getJSONObject("credentials").getString("loginId") == "ann@example.com") member else guest
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "${account.ownerGuid}#1")))
            server.signedInPlayer = account.ownerGuid
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app).start().also { platform -> await { platform.awaitInitialization() } }
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        await { userAgent.loginUser(LoginParams.Credentials("guest@example.com", "guest-pw")) }
        await { userAgent.selectProfile("guest-1", "") }
        assertEquals("guest-1", userAgent.getGuestAccountData()!!.playerId)

        // The guest chooses to sign in (as from the menu), signs in to the member's account and picks its profile.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(game, "upsellSignIn")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        viewModel.login(LoginParams.Credentials("ann@example.com", "secret-1"))
        await { while (shadowOf(activity).peekNextStartedActivity() == null) Thread.sleep(5) }
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        await { userAgent.selectProfile("owner-1", "") }
        viewModel.refreshProfilesList()
        await { while (activity.supportFragmentManager.findFragmentByTag(AccountTransferFragment.TAG) == null) Thread.sleep(5) }

        // The transfer: keep the guest's progress and confirm; the claim reaches the stand-in and the flow ends.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST).performClick()
        compose.onNodeWithTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE).performClick()
        await { while (userAgent.getGuestAccountData() != null) Thread.sleep(5) }
        compose.mainClock.advanceTimeBy(1_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(userAgent.getGuestAccountData())
        assertTrue(activity.isFinishing)
    }
}
