package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.login.LoginConfigLoader
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmit
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import com.netflix.nfgsdk.standin.ACCOUNT_CONFIRM_MODE
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.MEMBERSHIP_ACTIVE_MODE
import com.netflix.nfgsdk.standin.REGISTRATION_MODE
import com.netflix.nfgsdk.standin.routeSignup
import com.netflix.nfgsdk.standin.routeUser
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in and sign-up screens' data (J16-J22): SdkAuthRepository waits for the GameUserManager agent
 * (GameUserManagerImpl, started by the platform), which turns the user agent's callbacks into results. No agent
 * implements UserAgent in the build yet, so a JDK Proxy stands in for it: it sends each step's operation through
 * GraphQLClient to the games stand-in, as UserAgentImpl's requests do, and answers through the step's callback.
 */
@RunWith(RobolectricTestRunner::class)
class GameUserManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val signup = server.routeSignup()
    private val logins = server.routeUser()
    private val client = GraphQLClient(server.url)
    private val listeners = CopyOnWriteArrayList<UserStatusListener>()

    /** How each sign-up step answers when [answers] holds it (by member name); otherwise the step goes to the server. */
    private val answers = mutableMapOf<String, (UserAgent.NgpSignupStepCallback) -> Unit>()
    private var currentProfileGuid: String? = null

    private val config = Proxy.newProxyInstance(ConfigAgent::class.java.classLoader, arrayOf(ConfigAgent::class.java)) { _, method, _ ->
        if (method.name == "getGameTrialStatus") NGP_GameTrialStatus.ACTIVE else throw UnsupportedOperationException(method.name)
    } as ConfigAgent

    /** Sends [mutation]; a reply that cannot be read is a parse failure of the step. */
    private fun send(mutation: Mutation<*>, onDone: (Status) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val status = try {
                client.mutate(mutation)
                CommonStatus.OK
            } catch (e: Throwable) {
                NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR)
            }
            onDone(status)
        }
    }

    private fun step(name: String, mutation: Mutation<*>, callback: UserAgent.NgpSignupStepCallback) {
        answers[name]?.let { return it(callback) }
        send(mutation) { if (it.isSucceeded()) callback.onSignupStepSuccess(null) else callback.onSignupStepFail(it, null) }
    }

    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
        when (method.name) {
            "getGraphQlClient" -> client
            "addListener" -> listeners.add(args[0] as UserStatusListener).let { null }
            "removeListener" -> listeners.remove(args[0] as UserStatusListener).let { null }
            "getCurrentProfileGuid" -> currentProfileGuid
            "getCurrentProfile" -> currentProfileGuid?.let { profile(it) }
            "getNgpLoginConfiguration" -> {
                val callback = args[0] as UserAgent.NgpLoginConfigCallback
                LoginConfigLoader(app, client, object : LoginConfigLoader.Callback {
                    override fun onSuccess(response: NgpLoginConfigurationQuery.Data) = callback.onLoginConfigSuccess(response)
                    override fun onError(status: Status) = callback.onLoginConfigFail(status)
                }).fetch()
                null
            }
            "getNgpRegistrationConfiguration" -> {
                val callback = args[0] as UserAgent.NgpRegistrationConfigCallback
                send(NgpRegistrationConfigurationMutation(NgpRegistrationConfigurationInput(Optional.present("device-token")))) {
                    callback.onRegistrationConfigFail(it)
                }
                null
            }
            "signupRegistrationSubmit" -> step(method.name, NgpSignupRegistrationSubmit(args[0] as String,
                args[1] as NGPSignupRegistrationInputFields, true), args[2] as UserAgent.NgpSignupStepCallback).let { null }
            "signupAccountConfirm" -> step(method.name, NgpSignupAccountConfirmMutation(args[0] as String,
                args[1] as NGPSignupAccountConfirmInputFields, ImageSize.SQUARE_320), args[2] as UserAgent.NgpSignupStepCallback).let { null }
            "signupNavigateBack" -> step(method.name, NgpSignupNavigateBackMutation(args[0] as String),
                args[1] as UserAgent.NgpSignupStepCallback).let { null }
            "signupReturningAccountContinue" -> step(method.name, NgpSignupReturningAccountContinueMutation(args[0] as String),
                args[1] as UserAgent.NgpSignupStepCallback).let { null }
            "signupCreateGuestAccount" -> answers.getValue(method.name)(args[0] as UserAgent.NgpSignupStepCallback).let { null }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    private fun profile(guid: String) = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getProfileName") "name of $guid" else throw UnsupportedOperationException(method.name)
    } as UserProfile

    @After
    fun tearDown() {
        server.stop()
        SdkLastSignupFlowState.lastSignupFlowState = null
    }

    /** The program's platform with the user manager as its agent. */
    private fun start() = NetflixPlatformImpl(app) { listOf(GameUserManagerImpl(it, emptyList(), userAgent, config)) }.start()

    /** Runs [block] off the main thread while the main looper delivers the agents' callbacks. */
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    private fun state(mode: String) = SignupFlowState("flow-1", SignupFlowState.Mode(mode, ModeFields(mode, null, null, null, null, null)), null)

    private fun registration(email: String) = NGPSignupRegistrationInputFields(Optional.present(email), Optional.present("secret-1"),
        Optional.present(listOf(ConsentInput("terms", true))))

    @Test
    fun theSignupFlowRunsFromTheRepositoryThroughTheUserManagerToTheServer() {
        start()
        val repository = SdkAuthRepository()
        val login = await { repository.fetchLoginConfig() }
        assertTrue(login.status.isSucceeded())
        assertEquals(NGP_GameTrialStatus.ACTIVE, login.gameTrialStatus)
        assertTrue(login.response!!.ngpLoginConfiguration!!.flowKey in logins.flowKeys)

        // The registration configuration opens a flow on the form; its flow state cannot be read (hidden strings),
        // so the step fails, and the saved state starts over all the same.
        SdkLastSignupFlowState.lastSignupFlowState = state(MEMBERSHIP_ACTIVE_MODE)
        val config = await { repository.fetchRegistrationConfig() }
        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, config.status.getStatusCode())
        assertEquals(NGP_GameTrialStatus.ACTIVE, config.gameTrialStatus)
        assertNull(SdkLastSignupFlowState.lastSignupFlowState)
        val flowKey = signup.flows.keys.single()

        val submitted = await { repository.signupRegistrationSubmit(flowKey, registration("ann@example.com")) }
        assertEquals(listOf(REGISTRATION_MODE, ACCOUNT_CONFIRM_MODE), signup.flows.getValue(flowKey).modes)
        assertEquals(Optional.present("ann@example.com"), submitted.inputFields.email)
        assertFalse(submitted.status.isSucceeded())

        await { repository.signupNavigateBack(flowKey) }
        assertEquals(listOf(REGISTRATION_MODE), signup.flows.getValue(flowKey).modes)
        await { repository.signupRegistrationSubmit(flowKey, registration("ann@example.com")) }
        await { repository.signupAccountConfirm(flowKey, NGPSignupAccountConfirmInputFields(Optional.present(listOf(ConsentInput("terms", true))))) }
        assertEquals(MEMBERSHIP_ACTIVE_MODE, signup.flows.getValue(flowKey).modes.last())
        assertTrue("ann@example.com" in signup.emails)
    }

    @Test
    fun eachStepKeepsOrClearsTheSavedFlowStateByItsOutcome() {
        start()
        val repository = SdkAuthRepository()
        val returning = state("NGPSignupReturningAccountMode")
        val failed = state(REGISTRATION_MODE)
        // A failed step hands back the flow state its callback carried, and the saved one stays.
        answers["signupReturningAccountContinue"] = { it.onSignupStepFail(CommonStatus.INTERNAL_ERROR, failed) }
        SdkLastSignupFlowState.lastSignupFlowState = returning
        val fail = await { repository.signupReturningAccountContinue("flow-1") }
        assertEquals(CommonStatus.INTERNAL_ERROR, fail.status)
        assertSame(failed, fail.flowState)
        assertSame(returning, SdkLastSignupFlowState.lastSignupFlowState)

        // A step that succeeds inside the flow saves its state; one that ends the flow clears it.
        val active = state(MEMBERSHIP_ACTIVE_MODE)
        answers["signupNavigateBack"] = { it.onSignupStepSuccess(active) }
        assertSame(active, await { repository.signupNavigateBack("flow-1") }.flowState)
        assertSame(active, SdkLastSignupFlowState.lastSignupFlowState)
        answers["signupCreateGuestAccount"] = { it.onSignupStepSuccess(active) }
        assertTrue(await { repository.signupCreateGuestAccount() }.status.isSucceeded())
        assertNull(SdkLastSignupFlowState.lastSignupFlowState)
    }

    @Test
    fun beforeThePlatformStartsEveryCallIsAnInternalError() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        val repository = SdkAuthRepository()
        assertEquals(CommonStatus.INTERNAL_ERROR, await { repository.fetchLoginConfig() }.status)
        assertEquals(NGP_GameTrialStatus.NONE, await { repository.fetchRegistrationConfig() }.gameTrialStatus)
        assertEquals(CommonStatus.INTERNAL_ERROR, await { repository.signupAccountConfirm("flow-1",
            NGPSignupAccountConfirmInputFields(Optional.absent())) }.status)
        assertEquals(StatusCode.NGP_PLATFORM_NOT_CREATED.getValue(), await { repository.claimGuestAccount("guest-1", true) }.error!!.code)
        assertFalse(repository.shouldShowAccountTransfer())
    }

    @Test
    fun theSignedInStateFollowsTheUserAgentsLoginAndLogout() {
        start()
        val manager = await { NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) }!!
        val heard = CopyOnWriteArrayList<String>()
        val listener = object : GameUserManager.UserListener() {
            override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {
                heard.add("login $profileGuid $profileName")
            }

            override fun onLogoutComplete(status: Status, message: String?) {
                heard.add("logout $message")
            }

            override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {
                heard.add("profile $profileGuid")
            }
        }
        manager.addListener(listener)
        currentProfileGuid = "p1"
        listeners.forEach { it.onLogin() }
        // Selecting the same profile again is no change; the logout reason goes as its name.
        listeners.forEach { it.onProfileChange(false) }
        currentProfileGuid = "p2"
        listeners.forEach { it.onProfileChange(true) }
        listeners.forEach { it.onLogout(UserAgent.LogoutReason.SharedLogout) }
        assertEquals(listOf("login p1 name of p1", "profile p2", "logout SharedLogout"), heard)
        manager.removeListener(listener)
        assertTrue(listeners.isEmpty())

        // The repository's signed-in flow registers its own listener and hears the login.
        val repository = SdkAuthRepository()
        val signedIn = CoroutineScope(Dispatchers.IO).async { repository.loggedInsStatusFlow().first() }
        val end = System.currentTimeMillis() + 10_000
        while (listeners.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        listeners.forEach { it.onLogin() }
        assertTrue(await { signedIn.await() })
    }
}
