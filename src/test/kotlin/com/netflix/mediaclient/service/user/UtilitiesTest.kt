/*
 * Drives Utilities directly, with a platform context and an agent registry holding only an MSL
 * agent, and through ExampleStart for server-driven refreshes. State lives in preferences,
 * CurrentUserStore and NgpStore, so a freshly built store acts like one after a restart. signIn
 * seeds that state, and registering a profile with the MSL agent decides whether restoreUser
 * accepts it. NgpStore is cleared before each test so that logout blobs do not carry over.
 */
package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.service.AgentRepositoryImpl
import com.netflix.mediaclient.service.msl.MslStandInAgent
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.service.webclient.model.leafs.AccountUser
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user state store (UserAgentImpl's UserStateStore): restoring the last player, a profile refresh, a logout. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class UtilitiesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val platformContext = PlatformClientContext(context)

    /** MSL as the start registers it: it holds credentials for the profiles registered with it. */
    private val msl = MslStandInAgent(platformContext)
    /**
     * The registry holds just the MSL agent, so it is the only agent a store built here can find.
     */
    private val registry = AgentRepositoryImpl(platformContext, listOf(msl))

    /**
     * Each call builds a new store on the same context and registry, which is how the tests read
     * persisted state as if after a restart.
     */
    private fun store() = Utilities(platformContext, Handler(Looper.getMainLooper()), registry)

    /**
     * Game credentials are derived from the guid: "p1" gets gaming id "g_p1" and token "t_p1", and
     * ucid equals the guid.
     */
    private fun profile(guid: String, pinLocked: Boolean = false) = UserProfileImpl(
        JSONObject().put("guid", guid).put("ucid", guid).put("isPinLocked", pinLocked).put("fullHandle", "h_$guid")
            .put("profileGamingId", "g_$guid").put("gamerAccessToken", "t_$guid")
    )

    /** A signed-in account with profiles p1 and the PIN-locked p2, p1 last used. */
    private fun signIn() {
        store().apply {
            setUser(AccountUser("p1", "Ann", false, MembershipStatus.CURRENT_MEMBER))
            onNewLogin(listOf(profile("p1"), profile("p2", pinLocked = true)))
        }
        // Marks p1 as last used; the restore tests below change this value to pick which profile
        // comes back.
        CurrentUserStore.getInstance(context).currentProfileGuid = "p1"
    }

    @Before
    fun emptyStore() = NgpStoreProvider.clear()

    @Test
    fun theLastPlayerIsRestoredOnlyWhenMslKnowsTheProfileAndALockedOneMustBeSelected() {
        // Without an MSL registration for p1, the stored sign-in is not restored and the state
        // stays NotSignedIn.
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

        // The last-used profile is now the PIN-locked p2. Even when registered with MSL, it is
        // restored only as SignedInForceSelectProfile and is not activated.
        CurrentUserStore.getInstance(context).currentProfileGuid = "p2"
        msl.registerProfile(null, "p2")
        val locked = store().apply { restoreUser() }
        assertEquals(UserState.SignedInForceSelectProfile, locked.getUserState())
        assertFalse(locked.isProfileActivated())
    }

    @Test
    fun aRefreshKeepsTheGameCredentialsAndADeletedProfileFallsBackToTheOwnerBehindTheGate() {
        val start = ExampleStart().start()
        val ann = AccountState.Profile("p1", "Ann", handle = "ann#1")
        start.accounts.add(AccountState.Account("p1", listOf(ann, AccountState.Profile("p2", "Bo", handle = "bo#2"))))
        // Signing in on p2 gives it game credentials from its selection, and the refresh below
        // must keep them.
        start.signInBySso("p2")
        val agent = start.userAgent
        // The account the server sends holds no game credentials: the current profile keeps those of its selection.
        val credentials = agent.getCurrentProfile()!!.run { gamerProfileId!! to gamerAccessToken!! }
        start.await { agent.refreshProfiles(false) }
        assertEquals(credentials, agent.getCurrentProfile()!!.run { gamerProfileId to gamerAccessToken })

        // Another device deletes Bo's profile; the server's session stays on the account, at its owner.
        start.accounts.add(AccountState.Account("p1", listOf(ann)))
        // The server's session moves to the owner p1 while the account now lists only p1, so the
        // refresh finds the current p2 gone.
        start.server.signedInPlayer = "p1"
        start.await { agent.refreshProfiles(false) }
        // The fallback opens SdkAuthActivity with the gate-reason extra, yet p1 is already current
        // and activated behind that gate.
        val host = start.nextStarted(SdkAuthActivity::class.java)
        assertEquals(ProfileGateReason.currentProfileDeletedElsewhere.name, host.getStringExtra("extra_profile_gate_reason"))
        assertEquals("p1", agent.getCurrentProfileGuid())
        assertTrue(agent.isCurrentProfileActivated())
        start.stop()
    }

    @Test
    fun aLogoutForgetsThePlayerAndTellsTheOtherGamesUnlessItCameFromThem() {
        signIn()
        msl.registerProfile(null, "p1")
        val store = store().apply { restoreUser() }
        // SharedLogout clears the state and the user id but writes no LOGOUT blob. The null read
        // relies on NgpStore being cleared before the test.
        store.onLogout(UserAgent.LogoutReason.SharedLogout)
        assertEquals(UserState.NotSignedIn, store.getUserState())
        assertNull(store.getUserIdStore().getUserId())
        assertNull(NgpStoreProvider.read(NgpStoreApi.LOGOUT))

        // A user-initiated logout writes the LOGOUT blob, with this app's package name as its
        // writer.
        store.onLogout(UserAgent.LogoutReason.UserInitiated)
        assertEquals(context.packageName, (NgpStoreProvider.read(NgpStoreApi.LOGOUT) as NgpStoreApi.LogoutStoreBlob).writer)
    }

    @Test
    fun aStoredProfileWithAKidsFlagThatIsNoBooleanIsSavedAgainWithTheNextProfile() {
        // isKids holds the string "yes" and not a boolean.
        val stored = JSONObject().put("guid", "p1").put("name", "Ann").put("isKids", "yes").put("ucid", "p1")
        PreferenceUtils.putStringPref(context, "useragent_userprofiles_data", JSONArray().put(stored).toString())
        // Adding p2 rewrites the whole list: p1 stays in front with its name, followed by p2.
        store().addOrUpdateUserProfile(profile("p2"))
        val saved = UserProfileJson.parse(PreferenceUtils.getStringPref(context, "useragent_userprofiles_data"))!!
        assertEquals(listOf("p1", "p2"), saved.map { it.profileGuid })
        assertEquals("Ann", saved.first().profileName)
    }
}
