package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.AgentRepositoryImpl
import com.netflix.mediaclient.service.msl.MslStandInAgent
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.service.webclient.model.leafs.AccountUser
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user state store (UserAgentImpl's UserStateStore): restoring the last player, a profile refresh, a logout. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val platformContext = PlatformClientContext(context)

    /** MSL as the start registers it: it holds credentials for the profiles registered with it. */
    private val msl = MslStandInAgent(platformContext)
    private val registry = AgentRepositoryImpl(platformContext, listOf(msl))

    private fun store() = Utilities(platformContext, Handler(Looper.getMainLooper()), registry)

    private fun profile(guid: String, pinLocked: Boolean = false, gameIds: Boolean = true) = UserProfileImpl(
        JSONObject().put("guid", guid).put("ucid", guid).put("isPinLocked", pinLocked).put("fullHandle", "h_$guid")
            .putOpt("profileGamingId", if (gameIds) "g_$guid" else null).putOpt("gamerAccessToken", if (gameIds) "t_$guid" else null)
    )

    /** A signed-in account with profiles p1 and the PIN-locked p2, p1 last used. */
    private fun signIn(userGuid: String = "p1") {
        store().apply {
            setUser(AccountUser(userGuid, "Ann", false, MembershipStatus.CURRENT_MEMBER))
            onNewLogin(listOf(profile("p1"), profile("p2", pinLocked = true)))
        }
        CurrentUserStore.getInstance(context).currentProfileGuid = "p1"
    }

    @Before
    fun emptyStore() = NgpStoreProvider.clear()

    @Test
    fun theLastPlayerIsRestoredOnlyWhenMslKnowsTheProfileAndALockedOneMustBeSelected() {
        signIn()
        assertEquals(UserState.NotSignedIn, store().apply { restoreUser() }.getUserState())

        msl.registerProfile(null, "p1")
        val restored = store().apply { restoreUser() }
        assertEquals(UserState.SignedIn, restored.getUserState())
        assertTrue(restored.isSignedInWithCompleteProfile())
        assertEquals("p1", restored.getUserIdStore().getUserId())
        assertEquals("Ann", restored.getUser()?.profileName)
        assertEquals(UserType.MEMBER, restored.getUserType())
        assertTrue(restored.hasMultipleProfiles())

        CurrentUserStore.getInstance(context).currentProfileGuid = "p2"
        msl.registerProfile(null, "p2")
        val locked = store().apply { restoreUser() }
        assertEquals(UserState.SignedInForceSelectProfile, locked.getUserState())
        assertFalse(locked.isProfileActivated())
    }

    @Test
    fun aRefreshKeepsTheGameCredentialsAndADeletedProfileFallsBackToThePrimaryBehindTheGate() = runBlocking {
        signIn(userGuid = "p2")
        msl.registerProfile(null, "p1")
        val store = store().apply { restoreUser() }
        store.updateUserProfiles(listOf(profile("p1", gameIds = false), profile("p2", pinLocked = true)))
        assertEquals("g_p1", store.getCurrentProfile()?.gamerProfileId)
        assertEquals("t_p1", store.getCurrentProfile()?.gamerAccessToken)

        val gate = CompletableDeferred<ProfileGateReason>()
        // The SDK's screens as the store calls them: only the profile gate is watched.
        platformContext.setUiController(Proxy.newProxyInstance(SdkUiApi::class.java.classLoader, arrayOf(SdkUiApi::class.java)) { _, method, args ->
            if (method.name == "completeShowProfileGateFlow") gate.complete(args[0] as ProfileGateReason)
            Unit
        } as SdkUiApi)
        store.updateUserProfiles(listOf(profile("p2", pinLocked = true)))
        assertEquals(ProfileGateReason.currentProfileDeletedElsewhere, withTimeout(5_000) { gate.await() })
        assertEquals("p2", store.getCurrentProfile()?.profileGuid)
        assertEquals("p2", store.getUserIdStore().getUserId())
        assertTrue(store.isProfileActivated())
    }

    @Test
    fun aLogoutForgetsThePlayerAndTellsTheOtherGamesUnlessItCameFromThem() {
        signIn()
        msl.registerProfile(null, "p1")
        val store = store().apply { restoreUser() }
        store.onLogout(UserAgent.LogoutReason.SharedLogout)
        assertEquals(UserState.NotSignedIn, store.getUserState())
        assertNull(store.getUserIdStore().getUserId())
        assertNull(NgpStoreProvider.read(NgpStoreApi.LOGOUT))

        store.onLogout(UserAgent.LogoutReason.UserInitiated)
        assertEquals(context.packageName, (NgpStoreProvider.read(NgpStoreApi.LOGOUT) as NgpStoreApi.LogoutStoreBlob).writer)
    }
}
