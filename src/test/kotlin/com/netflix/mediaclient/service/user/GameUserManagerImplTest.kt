package com.netflix.mediaclient.service.user

import com.apollographql.apollo3.api.Optional
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.standin.AccountState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK screens' user manager (GameUserManagerImpl) as the start creates it over the started user agent and config
 * agent, against the games stand-in; the sign-in and sign-up screens reach it through SdkAuthRepository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class GameUserManagerImplTest {
    private val start = ExampleStart()

    @After
    fun tearDown() {
        start.stop()
        SdkLastSignupFlowState.lastSignupFlowState = null
    }

    private fun manager() = start.start().platform.agentRegistry.findAgent(GameUserManager::class.java)!!

    @Test
    fun theListenersHearTheLoginTheProfileSwitchesAndTheLogout() {
        val manager = manager()
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("owner-1", "Ann", handle = "ann#1"),
            AccountState.Profile("kid-1", "Kid", handle = "kid#1"))
        val heard = CopyOnWriteArrayList<String>()
        val listener = object : GameUserManager.UserListener() {
            override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {
                heard.add("login $profileGuid")
            }

            override fun onLogoutComplete(status: Status, message: String?) {
                heard.add("logout $message")
            }

            override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, signupFlowState: SignupFlowState?) {
                heard.add("profile $profileGuid $profileName")
            }
        }
        val agentListeners = (start.userAgent as UserAgentImpl).getUserStatusListeners()
        val before = agentListeners.size
        manager.addListener(listener)
        // The sign-in screens' signed-in flow listens through the manager too.
        val signedIn = CoroutineScope(Dispatchers.IO).async { SdkAuthRepository().loggedInsStatusFlow().take(2).toList() }
        start.idleUntil { agentListeners.size == before + 2 }

        assertEquals("Ann", start.await { manager.login(LoginParams.Credentials("ann@example.com", "secret-1")) }.profileName)
        assertEquals(listOf("Ann", "Kid"), manager.getProfiles()!!.map { it.profileName })
        // Selecting the current profile again is no change, so the listener does not hear it.
        start.await { manager.selectProfile("owner-1", null) }
        start.await { manager.selectProfile("owner-1", null) }
        start.await { manager.selectProfile("kid-1", null) }
        assertEquals("Kid", manager.getCurrentProfile()!!.profileName)
        assertTrue(start.await { manager.logout() }.isSucceeded())
        assertNull(manager.getCurrentProfile())
        start.idleUntil { heard.size == 4 }
        // No profile is current at the login: the profile gate comes next. The logout reason goes as its name.
        assertEquals(listOf("login null", "profile owner-1 Ann", "profile kid-1 Kid", "logout UserInitiated"), heard)
        assertEquals(listOf(true, false), start.await { signedIn.await() })
        manager.removeListener(listener)
        assertEquals(before, agentListeners.size)
    }

    @Test
    fun theSignedInPlayerRefreshesTheAccountAndClaimsAGuestOnce() {
        val manager = manager()
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("owner-1", "Ann", handle = "ann#1"))
        start.signInBySso("owner-1")
        assertTrue(start.await { manager.refresh() }.isSucceeded())
        start.social.addPlayer("guest-1", "guest#1")
        assertNotNull(start.await { manager.claimGuestAccount("guest-1", true) }.data)
        assertEquals("guest-1 was claimed", start.await { manager.claimGuestAccount("guest-1", true) }.error!!.message)
        // Without an account to refresh, only the failure's status comes back.
        start.accounts.accounts.clear()
        assertEquals(StatusCode.INTERNAL_ERROR, start.await { manager.refresh() }.getStatusCode())
    }

    /**
     * The sign-in page's configuration, with the config agent's trial status, and the sign-up steps. A flow state that
     * the server answers cannot be read (README), so a step reaches the server and fails: a step of a flow that the
     * server does not hold fails with its request's status, and the saved flow state stays.
     */
    @Test
    fun theSignInConfigurationLoadsAndAFailedSignupStepKeepsTheSavedFlowState() {
        manager()
        val repository = SdkAuthRepository()
        val login = start.await { repository.fetchLoginConfig() }
        assertNotNull(login.response!!.ngpLoginConfiguration!!.flowKey)
        assertEquals(NGP_GameTrialStatus.NONE, login.gameTrialStatus)
        // The example's game offers no sign-up: no flow opens, and the saved flow state starts over all the same.
        val saved = SignupFlowState("flow-1", SignupFlowState.Mode("M", ModeFields("M", null, null, null, null, null)), null)
        SdkLastSignupFlowState.lastSignupFlowState = saved
        assertEquals(CommonStatus.INTERNAL_ERROR, start.await { repository.fetchRegistrationConfig() }.status)
        assertNull(SdkLastSignupFlowState.lastSignupFlowState)

        SdkLastSignupFlowState.lastSignupFlowState = saved
        val submitted = start.await { repository.signupRegistrationSubmit("flow-1", NGPSignupRegistrationInputFields(Optional.present("bob@example.com"))) }
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, submitted.status.getStatusCode())
        assertEquals(Optional.present("bob@example.com"), submitted.inputFields.email)
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, start.await { repository.signupNavigateBack("flow-1") }.status.getStatusCode())
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, start.await { repository.signupReturningAccountContinue("flow-1") }.status.getStatusCode())
        assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE,
            start.await { repository.signupAccountConfirm("flow-1", NGPSignupAccountConfirmInputFields()) }.status.getStatusCode())
        start.server.stop()
        assertEquals(StatusCode.NETWORK_ERROR, start.await { repository.signupCreateGuestAccount() }.status.getStatusCode())
        assertSame(saved, SdkLastSignupFlowState.lastSignupFlowState)
    }

    @Test
    fun beforeThePlatformStartsEveryCallIsAnInternalError() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        val repository = SdkAuthRepository()
        assertEquals(CommonStatus.INTERNAL_ERROR, start.await { repository.fetchLoginConfig() }.status)
        assertEquals(NGP_GameTrialStatus.NONE, start.await { repository.fetchRegistrationConfig() }.gameTrialStatus)
        assertEquals(CommonStatus.INTERNAL_ERROR, start.await { repository.signupAccountConfirm("flow-1", NGPSignupAccountConfirmInputFields()) }.status)
        assertEquals(StatusCode.NGP_PLATFORM_NOT_CREATED.getValue(), start.await { repository.claimGuestAccount("guest-1", true) }.error!!.code)
        assertFalse(repository.shouldShowAccountTransfer())
    }
}
