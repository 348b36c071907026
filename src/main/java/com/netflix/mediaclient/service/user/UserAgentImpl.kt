/*
 * Manages the signed-in user for the service: it restores stored user state at start-up, signs
 * users in and out, and tells registered listeners when the user changes. doInit restores the user
 * state store and picks one of three init flows, based on the stored profile ID and on whether the
 * MSL service knows that profile; the flow reports back through onInitialized. The sign-in paths
 * (SSO, password, signup, guest account) each hand off to a workflow object that is given this
 * agent, the MSL service and the shared clMetrics logger. The logout paths (user, shared, MSL,
 * access denied) all pass through checkLogoutNeeded and end in clearUserData. The serviceRegistry
 * setter must run before doInit or any config getter, because it creates userStateStore,
 * profileGateChecker and configSnapshot.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.internal.Clock as TimeSource
import com.netflix.games.player.access.BootAction
import com.netflix.games.player.access.BootResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ngpauth.NgpAuth
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.AgentRegistry as ServiceRegistry
import com.netflix.mediaclient.service.SignInTracker
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigService
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent as DeviceAuthService
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.initflow.InitFlow
import com.netflix.mediaclient.service.user.initflow.KnownMslInit
import com.netflix.mediaclient.service.user.initflow.LoggedOutInit
import com.netflix.mediaclient.service.user.initflow.UnknownMslInit
import com.netflix.mediaclient.service.user.initflow.UserInitListener
import com.netflix.mediaclient.service.user.requests.HeartbeatRequest as GuestAccountClaim
import com.netflix.mediaclient.service.user.request.LogoutRequest
import com.netflix.mediaclient.service.user.requests.NavigateBackRequest as SignupNavigator
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.TestEnvironment
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.user.Utilities as UserStateStore
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.offline.OfflineTokenProvider
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus as HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * UserAgent implementation.
 */
class UserAgentImpl(platformContext: PlatformClientContext?, ngpGames: List<String>) : ServiceAgent(platformContext!!, ngpGames), UserAgent, UserInitListener {

    /**
     * Created in doInit, so reading it earlier throws UninitializedPropertyAccessException. Every
     * logout path deletes the SSO token except a shared logout.
     */
    lateinit var ssoTokenStore: SsoTokenStore
        private set

    /**
     * Looked up in the registry on first use; the `!!` throws if no LoggingService is registered.
     */
    private val loggingService: LoggingService by lazy {
        serviceRegistry.findAgent(LoggingService::class.java)!!
    }

    /**
     * Because this is a public field holding a Lazy, another Lazy can be assigned before first
     * access; the getter on the next line always reads through whichever Lazy is assigned at that
     * moment.
     */
    @JvmField
    var deviceAuthServiceLazy: Lazy<DeviceAuthService> = lazy {
        serviceRegistry.findAgent(DeviceAuthService::class.java)!!
    }
    private val deviceAuthService: DeviceAuthService get() = deviceAuthServiceLazy.value

    @JvmField
    var mslServiceLazy: Lazy<MslService> = lazy {
        serviceRegistry.findAgent(MslService::class.java)!!
    }
    /**
     * Every call to the getter resolves through mslServiceLazy. Its first use happens inside the
     * serviceRegistry setter, when NgpConfigCache is built.
     */
    private val mslService: MslService get() = mslServiceLazy.value

    /**
     * Main-looper handler, passed to UserStatusNotifier and to the user state store.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One client logger instance, shared by every sign-in and signup workflow created below and
     * returned by getSystemMetrics.
     */
    private val clMetrics = DefaultClLogger()

    /** The user state store and the client logger, as the user workflows read them. */
    fun getUtilities(): UserStateStore = userStateStore

    fun getSystemMetrics(): SystemMetrics = clMetrics
    /**
     * Assigned from the config service's profile-gate config in the serviceRegistry setter; read
     * only by shouldShowProfileGateOrMenu.
     */
    private lateinit var profileGateChecker: ProfileGateChecker
    /**
     * A concurrent key set, so listeners can be added or removed while another thread iterates it
     * to send notifications.
     */
    private val userStatusListeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()

    /**
     * Built in the serviceRegistry setter. The config getters dereference it with `!!` and throw
     * if it is still null; clearUserData skips it when it is null.
     */
    private var configSnapshot: NgpConfigCache? = null
    private val logTag = "UserAgent"

    /**
     * Read-and-clear flag: setOneTimeDeleteFlag sets it, and oneTimeDeleteUserData reports it once
     * and then resets it.
     */
    private var oneTimeDeleteFlag = false

    /**
     * Claimed atomically by checkLogoutNeeded through getAndSet, so only one caller gets past it.
     * It is cleared after the backend call in performClientLogout and at the start of each sign-in
     * path (SSO, password, registration submit, guest creation).
     */
    private val logoutInProgress = AtomicBoolean(false)

    /**
     * Serializes performClientLogout, so overlapping suspend logouts run one after another rather
     * than at the same time.
     */
    private val logoutMutex = Mutex()

    lateinit var userStateStore: UserStateStore
        private set

    override fun getAgentName(): String = logTag

    fun getUserStatusListeners(): Set<UserStatusListener> = userStatusListeners

    override fun getUserState(): UserAgent.UserState = userStateStore.getUserState()

    override fun addListener(listener: UserStatusListener) {
        userStatusListeners.add(listener)
        // DO NOT notify success here
    }

    override fun removeListener(listener: UserStatusListener) {
        userStatusListeners.remove(listener)
    }

    override fun getCurrentProfile(): UserProfile? {
        return userStateStore.getCurrentProfile()
    }

    override fun isCurrentProfileActivated(): Boolean {
        return userStateStore.isProfileActivated()
    }

    override fun getCurrentPlayerId(): String? {
        return getCurrentProfile()?.ucid
    }

    override fun getCurrentProfileGuid(): String? {
        return getCurrentProfile()?.profileGuid
    }

    /**
     * Uses the profile's primary language when it is non-empty, otherwise the device locale.
     * Example: a profile with "fr" gives "fr"; a null or "" language falls back to the device
     * language.
     */
    override fun getCurrentAppLanguage(): String {
        val profileLanguage = getCurrentProfile()?.primaryLanguage

        return if (StringUtils.isNotNullOrEmpty(profileLanguage)) {
            profileLanguage!!
        } else {
            LocaleRepository.getInstance(context).getDeviceLocale().getLanguage()!!
        }
    }

    @Throws(JSONException::class)
    override fun doInit() {
        ssoTokenStore = SsoTokenStore(context, serviceRegistry)

        NgpAuth.initialize(context, deviceAuthService.currentEsnProvider)

        userStateStore.restoreUser()

        val serviceRegistry = serviceRegistry

        val profileId = userStateStore.getCurrentProfileId()
        // A null or empty stored profile ID means signed out, which selects LoggedOutInit. Any
        // other ID selects a flow according to whether MSL knows that profile.
        val userWasSignedOut = StringUtils.isNullOrEmpty(profileId)

        Log.i(
            LOG_TAG_INIT,
            "Last know user: %s, user was signed in: %b",
            profileId,
            !userWasSignedOut,
        )

        val initFlow: InitFlow = when {
            userWasSignedOut -> {
                Log.d(LOG_TAG_INIT, "No profile ID, user is not logged in.")
                SignInTracker.trackInitState("nonMember")
                LoggedOutInit(serviceRegistry)
            }

            else -> {
                Log.d(LOG_TAG_INIT, "User is most likely logged in.")
                Log.i(
                    LOG_TAG_INIT,
                    "Current profile ID: %s, user is logged in if it is not null.",
                    profileId,
                )

                val mslClient =
                    serviceRegistry.findAgent(MslService::class.java)!!.isProfileKnown(profileId)

                when (mslClient) {
                    true -> {
                        SignInTracker.trackInitState("knownToMsl")
                        KnownMslInit(serviceRegistry)
                    }

                    false -> {
                        SignInTracker.trackInitState("notKnownToMsl")
                        UnknownMslInit(serviceRegistry, profileId)
                    }
                }
            }
        }
        // The flow calls back through this agent's UserInitListener role, which ends in
        // onInitialized.
        initFlow.start(this)
    }

    override fun onInitialized(status: Status) {
        Log.d(LOG_TAG, "Initialization was success: ${status.isSucceeded()}")
        // Hands the flow's status to the base agent's init completion, whether it succeeded or
        // failed.
        onInitComplete(status)
    }

    override fun getAllProfiles(): Array<UserProfile>? {
        // Returns null when the store has no profile list; otherwise returns the list as a new
        // array.
        val profiles = userStateStore.getUserProfiles() ?: return null
        return profiles.toTypedArray()
    }

    override fun isProfileReadyToUse(): Boolean = userStateStore.isSignedInWithCompleteProfile()

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        // The cast throws ClassCastException if the store's user-ID store is not an
        // MSLUserCredentialRegistry.
        return userStateStore.getUserIdStore() as MSLUserCredentialRegistry
    }

    /**
     * Returns a registry only for a profile ID that is non-empty and known to the MSL store.
     * Example: "" gives null; an ID MSL has never seen gives null, with a warning logged.
     */
    override fun getMSLUserCredentialRegistry(profileId: String): MSLUserCredentialRegistry? {
        val mslStore = mslService

        val result: MSLUserCredentialRegistry?

        if (StringUtils.isNullOrEmpty(profileId)) {
            result = null
        } else if (!mslStore.isProfileKnown(profileId)) {
            Log.w("CredentialsHelper", "MSL store does not know for profile %s", profileId)
            result = null
        } else {
            Log.i("CredentialsHelper", "MSL store know for profile %s", profileId)
            result = ProfileCredentialRegistry(profileId)
        }

        return result
    }

    /**
     * A fresh selector is created for each call; the PIN is passed through unchanged.
     */
    override suspend fun selectProfile(profileId: String, pin: String): UserAgent.ProfileSelectionResult {
        Log.d(LOG_TAG, "selectProfile $profileId")

        return ProfileSelectors
            .create(this, mslService, loggingService)
            .selectProfile(profileId, pin)
    }

    override suspend fun logoutUser(): Status = performClientLogout(UserAgent.LogoutReason.UserInitiated)

    /**
     * Like the other sign-in paths, it first records the logout-serviced time, marks sign-in as
     * started and clears the logout-in-progress flag. It does this even when SSO turns out to be
     * disabled.
     */
    override suspend fun startSsoFlow(): BootResult {
        val context = context
        PreferenceUtils.putLongPref(context, PREF_LOGOUT_SERVICED_TIME, TimeSource.now())
        PreferenceUtils.onSignInStarted(context)
        logoutInProgress.set(false)

        val configService = serviceRegistry.findAgent(ConfigService::class.java)!!

        if (configService.isSsoDisabled()) {
            Log.v(LOG_TAG, "startSsoFlow sso flow disabled.")
            return BootResult(
                BootAction.SHOW_LOGIN_SCREEN,
                CommonStatus.OK,
                "SSO disabled",
            )
        }

        val loginHandler = SsoLoginWorkflow(
            this,
            mslService,
            serviceRegistry.getStoreApi(),
            clMetrics,
        )

        val status = loginHandler.login()

        Log.d(LOG_TAG, "onSsoLoginComplete $status")

        // Maps the login status to a boot action. Success notifies listeners and goes to the
        // profile gate. The three token-related codes send the user to the login screen with an OK
        // status. Any other failure is returned as an error that carries the failing status.
        return when {
            status.isSucceeded() -> {
                UserStatusNotifier.notifyUserLoggedIn(mainHandler, userStatusListeners)

                BootResult(
                    BootAction.SHOW_PROFILE_GATE,
                    CommonStatus.OK,
                    fallbackProfileGateReason = ProfileGateReason.ssoTokenSignIn,
                )
            }

            // Example: SIGNIN_NO_SSO_TOKEN yields SHOW_LOGIN_SCREEN with the message
            // "SIGNIN_NO_SSO_TOKEN", taken from the code's name.
            status.getStatusCode() == StatusCode.SIGNIN_NO_SSO_TOKEN ||
                status.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
                status.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_INVALID -> {
                BootResult(
                    BootAction.SHOW_LOGIN_SCREEN,
                    CommonStatus.OK,
                    status.getStatusCode().name,
                )
            }

            else -> {
                BootResult(
                    BootAction.SHOW_ERROR,
                    status,
                    "SSO error",
                )
            }
        }
    }

    override fun storeGuestAuthCode(authCode: String) {
        GuestAccountDataManager.getInstance(context).updateAuthCode(authCode)
    }

    override suspend fun claimGuestAccount(authCode: String, newIdpProtoAvailable: Boolean): NetflixResult<String> {
        // The request result is cast without a check to a NetflixResult of String.
        val result = GuestAccountClaim(context, graphQlClient, authCode).send().let {
            @Suppress("UNCHECKED_CAST")
            it as NetflixResult<String>
        }
        // Only a result with non-null data counts as a claim. The store is updated first, and then
        // each listener's onPlayerTransfer is called directly on the calling thread, not through
        // mainHandler.
        if (result.data != null) {
            userStateStore.onGuestAccountClaimed(newIdpProtoAvailable)
            userStatusListeners.forEach { it.onPlayerTransfer() }
        }
        return result
    }

    override fun getGuestAccountData(): GuestAccountData? =
        userStateStore.getGuestAccountData()

    /**
     * A null or empty token is ignored. Otherwise the current profile is changed and written back
     * to the store; nothing happens when there is no current profile.
     */
    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringUtils.isNotNullOrEmpty(token)) return
        getCurrentProfile()?.let {
            Log.v(LOG_TAG, "onGamerAccessTokenRenewed updating gamerAccessToken")
            it.gamerAccessToken = token
            userStateStore.addOrUpdateUserProfile(it)
        }
    }

    /**
     * Returns true at most once for each setOneTimeDeleteFlag(true), because the flag is reset as
     * it is read.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val result = oneTimeDeleteFlag
        if (result) {
            // reset to false
            oneTimeDeleteFlag = false
        }
        return result
    }

    /**
     * Performs shared logout check with the sdk
     */
    override suspend fun performSharedLogoutCheck(): Boolean {
        val configService = serviceRegistry.findAgent(ConfigService::class.java)!!
        if (configService.isSharedLogoutDisabled()) {
            Log.v(LOG_TAG, "performSharedLogoutCheck:: disabled")
            return false
        }

        // Suspends until the store read callback resumes the continuation with the result of
        // LogoutStoreUtils.isLogoutRequested.
        return suspendCoroutine { continuation ->
            serviceRegistry.getStoreApi().readLogoutStore(object :
                NgpStoreApi.NgpStoreReadCallback<NgpStoreApi.LogoutStoreBlob?> {

                // Rejects a missing blob and any blob whose writer is this app's own package, so
                // only a logout recorded by another package is accepted.
                override fun isResponseValid(logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
                    return logoutStore != null &&
                        context.packageName != logoutStore.writer
                }

                override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                    continuation.resume(
                        value = if (LogoutStoreUtils.isLogoutRequested(context, logoutStore)) {
                            true
                        } else {
                            Log.v(
                                LOG_TAG,
                                "${context.packageName} onNgpStoreReadDone logoutStore is null",
                            )
                            false
                        },
                    )
                }
            })
        }
    }

    /** Performs logout as programmatically initiated by the SDK. */
    override suspend fun requestSharedLogout(): Status {
        val configService = serviceRegistry.findAgent(ConfigService::class.java)!!
        // When shared logout is disabled in config, it returns OK without logging out.
        val sso = configService.isSharedLogoutDisabled()
        if (sso) {
            Log.v(LOG_TAG, "requestSharedLogout disabled")
            return CommonStatus.OK
        }
        return performClientLogout(UserAgent.LogoutReason.SharedLogout)
    }

    /**
     * Performs logout as programmatically initiated by MSL.
     */
    override fun requestMslLogout() {
        // The SSO token is deleted before the logout check, so it is removed even when the check
        // then skips the logout.
        ssoTokenStore.deleteSsoToken("requestMslLogout")
        Log.d(LOG_TAG, "performMslLogout")
        // A true shouldLogout here means "skip": the agent is not initialized, the user is already
        // signed out, or a logout is already running.
        val (shouldLogout, _) = checkLogoutNeeded()
        if (shouldLogout) {
            return
        }
        SignInTracker.trackLogoutReason(UserAgent.LogoutReason.MSL.getTrackingName())

        val mslUserId = getMSLUserCredentialRegistry().getUserId()
        MslCredentialCleanup(
            mslUserId,
            null,
            userStateStore.getUserIdStore() as MSLUserCredentialRegistry,
        )

        // Unlike performClientLogout, the backend logout request is launched and not awaited;
        // local data is cleared right after the launch.
        launch {
            LogoutRequest(graphQlClient).logout()
        }
        Log.d(LOG_TAG, "Logout is required by backend, not waiting for logout response")
        clearUserData(UserAgent.LogoutReason.MSL)
    }

    /**
     * Request logout when access is denied by NFLX Games backend.
     */
    override suspend fun requestNgpAccessLogout(reason: UserAgent.LogoutReason): Status {
        // An end-of-trial case requires all three: the trial status is ENDED, the user is a
        // non-member, and the state is SignedIn.
        val isTrialUser = isNonMember()
        val isEndFOfTrial = serviceRegistry.findAgent(ConfigService::class.java)!!.getGameTrialStatus() == NGP_GameTrialStatus.ENDED
        val isUserLoggedIn = getUserState() == UserAgent.UserState.SignedIn

        val isEndOfTrailLogout = isEndFOfTrial && isTrialUser && isUserLoggedIn
        Log.d(
            LOG_TAG,
            "isEndOfTrailLogout : $isEndOfTrailLogout, isTrailUser:",
        )
        // In the end-of-trial case, the end-of-trial preference is set and the auth activity is
        // opened, and OK is returned without logging out. Example: a signed-in non-member whose
        // trial has ended sees the UI; a member is logged out with the given reason.
        if (isEndOfTrailLogout) {
            PreferenceUtils.putBooleanPref(
                context,
                "nf_user_end_of_trial",
                true,
            )

            SdkAuthActivity.startSdkAuthActivity(
                context,
                NetflixActivitySessionKeyGenerator.generate("endOfTrialUi"),
            )

            return CommonStatus.OK
        }
        return performClientLogout(reason)
    }

    /**
     * Order of teardown: the sign-out event is logged, then caches, logging, locale, user store,
     * MSL state, offline token, stored data and profile data are cleared. Listeners are notified
     * last, after all of this.
     */
    private fun clearUserData(reason: UserAgent.LogoutReason) {
        // The when is used as a value, so it must cover every LogoutReason; adding a reason stops
        // compilation until a branch is added here.
        val strReason = when (reason) {
            UserAgent.LogoutReason.UserInitiated -> "UserInitiated"
            UserAgent.LogoutReason.NgpAccessDeniedLogout -> "ngpAccessDeniedLogout"
            UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested -> "ngpAccessDeniedLogoutSuggested"
            UserAgent.LogoutReason.MSL -> "msl"
            UserAgent.LogoutReason.SharedLogout -> "sharedLogout"
        }

        Logger.logEvent(SignedOut(strReason))

        configSnapshot?.clearCache()

        reinitLogging()

        LocaleRepository.getInstance(context).clear()

        userStateStore.onLogout(reason)

        mslService.onLogout()

        // The offline token provider is optional; when it is not registered, that step is skipped.
        val offlineTokenProvider =
            serviceRegistry.findAgent(OfflineTokenProvider::class.java)

        if (offlineTokenProvider != null) {
            Log.d(LOG_TAG, "doLogout clearing offline token")
            offlineTokenProvider.clearOfflineToken()
        }

        userStateStore.clearStoredData()

        ProfileDataStore.getInstance(context).clear()

        GameMenuButtonPopupWindow.reset()

        UserStatusNotifier.notifyUserLoggedOut(mainHandler, userStatusListeners, reason)
    }

    /**
     * Clears only the stored user data and the profile data. It does not log out MSL, clear the
     * caches or notify listeners.
     */
    fun resetUserState() {
        userStateStore.clearStoredData()
        ProfileDataStore.getInstance(context).clear()
    }

    /**
     * In unit tests, logging is re-initialized synchronously. Otherwise it runs on the Main
     * dispatcher, and any failure is logged instead of being thrown to the logout caller.
     */
    private fun reinitLogging() {
        if (TestEnvironment.isUnitTest()) {
            loggingService.reinit()
        } else {
            launch(context = Dispatchers.Main) {
                try {
                    loggingService.reinit()
                } catch (throwable: Throwable) {
                    Log.e(LOG_TAG, throwable, "Failed log re-init!")
                }
            }
        }
    }

    override fun isUserLoggedIn(): Boolean {
        // Any state other than NotSignedIn counts as logged in.
        return userStateStore.getUserState() != UserAgent.UserState.NotSignedIn
    }

    override fun isNonMember(): Boolean {
        return userStateStore.isNonMember()
    }

    override fun getUserType(): UserType? {
        return userStateStore.getUserType()
    }

    /**
     * Throws if called before the serviceRegistry setter has created configSnapshot; the same
     * holds for the other two config getters.
     */
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        configSnapshot!!.getLoginConfig(callback)
    }

    override fun getNgpAccountUpgradeConfiguration(
        callback: UserAgent.NgpAccountUpgradeConfigCallback,
    ) {
        configSnapshot!!.getAccountUpgradeConfig(callback)
    }

    override fun shouldShowProfileGateOrMenu(): Boolean {
        // Short-circuits: the profile-gate checker is consulted only when the user does not have
        // multiple profiles.
        return with(profileGateChecker) {
            userStateStore.hasMultipleProfiles() ||
                shouldShowProfileGate() ||
                shouldShowMenu()
        }
    }

    override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) {
        configSnapshot!!.getRegistrationConfig(callback)
    }

    override fun signupRegistrationSubmit(
        clientChallenge: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        // Resets the logout bookkeeping in the same way as the other sign-in entry points, before
        // handing off to the workflow.
        val context = context
        PreferenceUtils.putLongPref(context, PREF_LOGOUT_SERVICED_TIME, TimeSource.now())
        PreferenceUtils.onSignInStarted(context)
        logoutInProgress.set(false)
        SignupRegistrationSubmitWorkflow(this, mslService, clMetrics)
            .submit(clientChallenge, inputFields, callback)
    }

    override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) {
        val context = context
        PreferenceUtils.putLongPref(context, PREF_LOGOUT_SERVICED_TIME, TimeSource.now())
        PreferenceUtils.onSignInStarted(context)
        logoutInProgress.set(false)
        GuestAccountCreator(this, mslService, clMetrics, loggingService)
            .createAccount(callback)
    }

    override fun signupReturningAccountContinue(
        clientChallenge: String,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        SignupReturningAccountWorkflow(this, mslService, clMetrics).continueSignup(clientChallenge, callback)
    }

    override fun signupAccountConfirm(
        flowKey: String,
        ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        // The confirmation runs in a launched coroutine, so this returns at once and the outcome
        // arrives only through the callback.
        val signupAccountConfirmWorkflow = SignupAccountConfirmWorkflow(this, mslService, clMetrics)
        launch {
            signupAccountConfirmWorkflow.confirmAccount(flowKey, ngpSignupConfirmInputFields, callback)
        }
    }

    override fun signupNavigateBack(name: String, callback: UserAgent.NgpSignupStepCallback) {
        SignupNavigator(context, graphQlClient, name, callback)
            .execute()
    }

    /**
     * Runs on IO. Readiness is captured before the request so that a change from not ready to
     * ready can be detected afterwards.
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result =
        withContext(Dispatchers.IO) {
            val wasReadyToUse = isProfileReadyToUse()

            return@withContext SetHandleRequest(this@UserAgentImpl, handle)
                .execute()
                .also {
                    // Profiles are refreshed after every request, whatever its status.
                    refreshProfiles()
                    // Only an Ok status stores the new full handle (for user types that store
                    // handles) and tells listeners on Main. A null handle is passed to listeners
                    // as null.
                    if (it.status == HandleStatus.Ok) {
                        if (UserType.storesHandle(getUserType())) {
                            it.playerIdentity?.handle?.let(GuestAccountDataManager.getInstance(context)::updateFullHandle)
                        }
                        withContext(Dispatchers.Main) {
                            userStatusListeners.forEach { listener ->
                                listener.onHandleChanged(it.playerIdentity?.handle)
                            }
                        }
                    }
                    // Example: a profile that was not ready before and is ready after the refresh
                    // fires onCurrentProfileReadyToUse once. A profile that was already ready does
                    // not fire it again.
                    if (!wasReadyToUse && isProfileReadyToUse()) {
                        withContext(Dispatchers.Main) {
                            userStatusListeners.forEach { listener ->
                                listener.onCurrentProfileReadyToUse()
                            }
                        }
                    }
                }
        }

    /**
     * Records the sign-in start and clears the logout flag, then runs the password login on IO.
     */
    override suspend fun loginUser(loginRequest: LoginParams): UserAgent.LoginResult {
        Log.d("nf_userAgent", "loginUser activateAccByEmailPassword")

        val context = context
        PreferenceUtils.putLongPref(context, PREF_LOGOUT_SERVICED_TIME, TimeSource.now())

        PreferenceUtils.onSignInStarted(context)

        logoutInProgress.set(false)
        val loginSession = LoginSession(this, mslService, clMetrics)
        return withContext(Dispatchers.IO) { loginSession.loginWithPassword(loginRequest) }
            .also {
                Log.d("nf_userAgent", "onPasswordLoginComplete longResponse=$it")
                // Listeners are told of a login only when the status succeeded and the store now
                // holds a user.
                if (it.status.isSucceeded()) {
                    val readyToUse = userStateStore.getUser() != null
                    if (readyToUse) {
                        UserStatusNotifier.notifyUserLoggedIn(mainHandler, userStatusListeners)
                    }
                }
            }.let {
                // On success, the result carries the stored user's GUID and profile name, each of
                // which may be null. On failure, both are null, but the flow state is kept.
                when {
                    it.status.isSucceeded() -> {
                        UserAgent.LoginResult(
                            it.status,
                            userStateStore.getUser()?.userGuid,
                            userStateStore.getUser()?.profileName,
                            it.flowState,
                        )
                    }

                    else -> {
                        UserAgent.LoginResult(
                            it.status,
                            null,
                            null,
                            it.flowState,
                        )
                    }
                }
            }
    }

    override fun setPreferredLanguage(newLanguage: String) {
        // Only the in-memory current profile object is changed; nothing here writes it to the
        // store. With no current profile it does nothing.
        getCurrentProfile()?.gamePreferredLanguage = newLanguage
    }

    /**
     * The base registry is set first, so that the lazy lookups here resolve against the new
     * registry. requireNotNull throws IllegalArgumentException if no config service is registered.
     */
    override var serviceRegistry: ServiceRegistry
        get() = super.serviceRegistry
        set(registry) {
            super.serviceRegistry = registry
            val configService = requireNotNull(registry.findAgent(ConfigService::class.java))
            profileGateChecker = configService.getProfileGateConfig()
            userStateStore = UserStateStore(getPlatformClientContext(), mainHandler, registry)
            configSnapshot = NgpConfigCache(context, mslService)
        }

    fun setOneTimeDeleteFlag(isEnabled: Boolean) {
        oneTimeDeleteFlag = isEnabled
    }

    /**
     * The refresh itself runs on IO; the caller resumes with its result.
     */
    override suspend fun refreshProfiles(mainThreadLoudListeners: Boolean): UserAgent.RefreshProfilesResult {
        Log.d(LOG_TAG, "refreshProfiles")
        val profileRefresher = ProfileRefresher(this)
        return withContext(Dispatchers.IO) {
            profileRefresher.refreshProfiles(mainThreadLoudListeners)
        }
    }

    /**
     * A true shouldLogout means the caller must stop and return the status; false means the caller
     * now holds the logout-in-progress flag.
     */
    private data class ShouldLogoutWithStatus(
        val shouldLogout: Boolean,
        val status: Status?,
    )

    /**
     * Synchronized, so that the state checks and the flag claim are not interleaved across
     * threads. Failing to initialize also logs an identity ErrorOccurred event with the
     * NOT_INITIALIZED status code.
     */
    @Synchronized
    private fun checkLogoutNeeded(): ShouldLogoutWithStatus {
        if (!isInitSucceeded()) {
            Log.i(
                LOG_TAG,
                "Can't log user out because agent has not been initialized!",
            )

            val status: Status = CommonStatus.NOT_INITIALIZED
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        null,
                        null,
                        null,
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                ),
            )

            return ShouldLogoutWithStatus(
                shouldLogout = true,
                status = status,
            )
        }
        val isAlreadyLoggedOut = !isUserLoggedIn()
        return if (isAlreadyLoggedOut) {
            Log.i(LOG_TAG, "User is already signed out")
            ShouldLogoutWithStatus(
                shouldLogout = true,
                status = CommonStatus.OK,
            )
        } else {
            // getAndSet claims the flag in the same step as reading it. A second caller sees true
            // and returns OK without starting another logout.
            val isLogoutInProgress = logoutInProgress.getAndSet(true)
            return if (isLogoutInProgress) {
                Log.i(LOG_TAG, "Logout is in progress... No need to try new one before we complete current request")
                ShouldLogoutWithStatus(
                    shouldLogout = true,
                    status = CommonStatus.OK,
                )
            } else {
                ShouldLogoutWithStatus(shouldLogout = false, status = null)
            }
        }
    }

    internal suspend fun performClientLogout(reason: UserAgent.LogoutReason): Status {
        return logoutMutex.withLock {
            Log.d("nf_userAgent", "logoutUser: logoutReason=$reason")
            // A shared logout keeps the SSO token; every other reason deletes it before the logout
            // check.
            if (reason != UserAgent.LogoutReason.SharedLogout) {
                Log.d("nf_userAgent", "${logPrefix()} performClientLogout: deleteSsoToken")
                ssoTokenStore.deleteSsoToken("performClientLogout")
            }

            val (shouldLogout, status) = checkLogoutNeeded()
            if (shouldLogout) {
                // Every skip branch of checkLogoutNeeded sets a non-null status, so the throw is
                // not reached on the paths shown.
                return status ?: throw IllegalStateException()
            }
            SignInTracker.trackLogoutReason(reason.getTrackingName())

            val mslUserId = getMSLUserCredentialRegistry().getUserId()
            MslCredentialCleanup(
                mslUserId,
                null,
                userStateStore.getUserIdStore() as MSLUserCredentialRegistry,
            )

            val logoutRequest = LogoutRequest(graphQlClient)
            // This path awaits the backend call and then releases the in-progress flag. The data
            // is cleared and OK is returned whatever the response was.
            val responseStatus = logoutRequest.logout()
            logoutInProgress.set(false)
            if (responseStatus.isSucceeded()) {
                Log.d("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...")
            } else {
                Log.i(LOG_TAG, "Logout was user initiated and it was NOT successfully registered with backend, clear user data...")
            }
            // User data is cleared whether or not the backend registered the logout.
            clearUserData(reason)
            CommonStatus.OK
        }
    }

    companion object {
        private const val LOG_TAG = "nf_userAgent"
        private const val LOG_TAG_INIT = "nf_userAgent_init_factory"
        /**
         * Set to the current time at the start of each sign-in path.
         */
        private const val PREF_LOGOUT_SERVICED_TIME = "pref_ngp_logout_serviced_time"
    }
}
