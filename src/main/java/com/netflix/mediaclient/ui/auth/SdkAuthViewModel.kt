/*
 * Drives the sign-in, trial-signup and profile-selection screens of the auth UI. Each user action
 * or init step calls the repository on ioDispatcher, switches to mainDispatcher to interpret the
 * result, and reports the outcome as an Event on navigateEvents. The chosen screen is also written
 * to savedStateHandle under KEY_STATE_AUTH_FLOW, and the latest server SignupFlowState is stored
 * there as Gson JSON under KEY_FLOW_STATE. The flowKey, orderConfirm and returningAccount getters
 * read that JSON back. Feature flags are read once from the platform's config and device-auth
 * agents. populateAuthFlowStatus picks the first screen, and the handle* methods move between
 * screens from there.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserLocaleHelper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.DebugUtils as BuildConfigUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * The dispatchers are constructor parameters, so tests can pass their own dispatchers for the
 * repository calls and for the result handling.
 */
internal class SdkAuthViewModel(
    private val sdkAuthRepository: AuthRepository,
    val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * One Gson instance both writes and reads the KEY_FLOW_STATE JSON, so the two sides always use
     * the same mapping.
     */
    private val gson = Gson()

    /**
     * Both agents are looked up once on first access and cached by lazy. If the platform is not
     * yet available at that moment, null is cached for the ViewModel's lifetime.
     */
    private val configAgent: ConfigAgent? by lazy(::findConfigAgent)
    private val deviceAuthAgent: DeviceAuthAgent? by lazy(::findDeviceAuthAgent)

    /**
     * Each flag is computed on first read and never refreshed. A later config change is therefore
     * not seen by this instance, and a missing agent leaves the flag false (or the ESN null) for
     * good.
     */
    private val enableRegistrationValue: Boolean by lazy(::isRegistrationEnabled)
    private val esnValue: String? by lazy(::findEsn)
    private val isOAuth2LoginEnabledValue: Boolean by lazy(::isOAuth2LoginEnabledFromConfig)
    private val isGuestModeEnabledValue: Boolean by lazy(::isGuestModeEnabledFromConfig)

    // Navigate events
    private val navigateEvents = MutableSharedFlow<Event>()

    // LiveData to update
    internal val profilesLiveData = MutableLiveData<List<UserProfile>>()
    /**
     * Filled from the login config request in init, with the list of countries for phone login. It
     * is null when the response has no countries.
     */
    internal val countriesLiveData = MutableLiveData<List<NgpLoginConfigurationQuery.Country>>()
    private val currentCountryCodeLiveData = MutableLiveData<PhoneCode>()
    internal val registrationConfigLiveData = MutableLiveData<NgpRegistrationConfigurationMutation.Data>()

    /**
     * Starts as NONE, so a plain handleLogin gives a back press that does nothing.
     * handleLoginFromWelcomeGuest and the login upsell path overwrite it before navigating.
     */
    private var loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE

    /**
     * Defaults to BACK_TO_LOGIN. Only the register upsell path in populateAuthFlowStatus switches
     * it to BACK_TO_FINISH.
     */
    internal var registerBackPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN

    val enableRegistration: Boolean
        get() = enableRegistrationValue
    /**
     * Registration is only offered in the login flow when the trial is active and guest mode is
     * off. For example, trial ACTIVE with guest mode on gives false.
     */
    val enableRegistrationInLoginFlow: Boolean
        get() = enableRegistration && !isGuestModeEnabled
    val esn: String?
        get() = esnValue
    /**
     * This getter and orderConfirm and returningAccount each parse the saved JSON again on every
     * read. They return null until a flow state has been saved.
     */
    val flowKey: String?
        get() = readFlowState()?.flowKey
    val navigateTo: SharedFlow<Event>
        get() = navigateEvents
    val orderConfirm: ModeFields.OnNGPSignupAccountConfirmMode?
        get() = readFlowState()?.mode?.modeFields?.onNGPSignupAccountConfirmMode
    val profiles: LiveData<List<UserProfile>>
        get() = profilesLiveData
    val registrationConfig: LiveData<NgpRegistrationConfigurationMutation.Data>
        get() = registrationConfigLiveData
    val returningAccount: ModeFields.OnNGPSignupReturningAccountMode?
        get() = readFlowState()?.mode?.modeFields?.onNGPSignupReturningAccountMode
    val isOAuth2LoginEnabled: Boolean
        get() = isOAuth2LoginEnabledValue
    val isGuestModeEnabled: Boolean
        get() = isGuestModeEnabledValue

    // Set while a login or signup request is in progress
    internal val loading = AtomicBoolean()

    /** Set when a guest with progress signs in: once a profile is chosen, the account transfer comes before the end. */
    private var guestSignIn = false

    /**
     * Login config and registration config are requested in two independent coroutines, so either
     * may arrive first. The login-status collector runs for as long as viewModelScope lives.
     */
    init {
        fetchLoginConfig()
        // Call repository.fetchRegistrationConfig
        viewModelScope.launch (ioDispatcher) {
            val result = sdkAuthRepository.fetchRegistrationConfig()
            withContext(mainDispatcher) {
                applyRegistrationConfig(result)
            }
        }

        // Register logged in callback
        viewModelScope.launch (ioDispatcher) {
            // distinctUntilChanged drops repeated equal values, so the collector only sees real
            // login/logout transitions. flowOn(Main) moves only the upstream emission onto the
            // main thread.
            sdkAuthRepository.loggedInsStatusFlow().flowOn(Dispatchers.Main).distinctUntilChanged().collect { isLoggedIn ->
                onLoggedInCollector(isLoggedIn)
            }
        }
    }

    /**
     * Returns null only when there is no platform or registry. If the registry exists but has no
     * ConfigAgent, requireNotNull throws IllegalArgumentException instead of returning null.
     */
    private fun findConfigAgent(): ConfigAgent? {
        val agentRegistry = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry ?: return null
        return requireNotNull(agentRegistry.findAgent(ConfigAgent::class.java)) as ConfigAgent
    }

    /**
     * Same lookup rule as findConfigAgent: null without a registry, and an
     * IllegalArgumentException if the registry lacks the agent.
     */
    private fun findDeviceAuthAgent(): DeviceAuthAgent? {
        val agentRegistry = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry ?: return null
        return requireNotNull(agentRegistry.findAgent(DeviceAuthAgent::class.java)) as DeviceAuthAgent
    }

    private fun  isRegistrationEnabled() : Boolean {
        // A null agent or any trial status other than ACTIVE gives false.
        return configAgent?.getGameTrialStatus() == NGP_GameTrialStatus.ACTIVE
    }
    private fun findEsn() : String? {
        return deviceAuthAgent?.currentEsnProvider?.esn
    }

    private fun isOAuth2LoginEnabledFromConfig(): Boolean {
        return configAgent?.oauth2LoginEnabled() ?: false
    }

    private fun isGuestModeEnabledFromConfig(): Boolean {
        return configAgent?.guestModeEnabled() ?: false
    }

    private fun readFlowState(): SignupFlowState? {
        // handleFlowStatus and the other writers store gson.toJson(null) as the string "null" when
        // there is no state. Gson parses that back to null, so a missing state and a saved null
        // both read as null.
        val json = savedStateHandle.get<String>(KEY_FLOW_STATE)
        return if (json != null) gson.fromJson(json, SignupFlowState::class.java) else null
    }

    private fun onLoggedInCollector(isLoggedIn: Boolean) {
    }

    /**
     * navigateEvents has no replay and no buffer. emit suspends until every current collector
     * takes the event, and if no collector is active the event is dropped rather than queued. Each
     * call runs its own coroutine, so the order of closely spaced events follows the order in
     * which those coroutines run.
     */
    private fun navigateEmit(event: Event) {
        viewModelScope.launch(mainDispatcher) {
            navigateEvents.emit(event)
        }
    }

    /**
     * guestSignIn is set by login. When it is true, a successful refresh leads to account transfer
     * instead of finishing; any failed refresh shows an error tied to the profiles gate.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        when {
            status.isSucceeded() && guestSignIn -> navigateEmit(Event.NavigateTo(AuthFlow.ACCOUNT_TRANSFER))
            status.isSucceeded() -> navigateEmit(Event.FinishWithSuccess)
            else -> navigateEmit(Event.ShowError(status, AuthFlow.PROFILES_GATE))
        }
    }

    /**
     * A null status, or any status other than PROFILES_GATE_FAILED, publishes the list. Kids
     * profiles are removed first, so three profiles with one kids profile post two. postValue
     * delivers to observers on a later main-loop pass, not during this call.
     */
    private fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        when {
            StatusCodes.PROFILES_GATE_FAILED == status -> navigateEmit(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            else -> {
                // Filter kid profiles
                profilesLiveData.postValue(profiles.filter { it.isKidsProfile.not() })
            }
        }
    }

    /**
     * Loads the profiles through handleResponse. The result reaches the UI only through
     * profilesLiveData, or through an error event.
     */
    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.getProfilesList()
            withContext(mainDispatcher) {
                applyProfilesList(result)
            }
        }
    }

    /**
     * Refresh profiles list flow
     */
    fun refreshProfilesList() {
        // The outcome is turned into a navigation event by handleRefreshProfilesResponse.
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(result)
            }
        }
    }

    /**
     * Handle user action Register
     */
    fun handleTrial() {
        // The register screen is given the current registerBackPressFlow, so the back behaviour
        // depends on whether the upsell path set BACK_TO_FINISH first.
        navigateEmit(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.REGISTER(registerBackPressFlow)
    }

    /**
     * Handle user action end of trial continue
     * @param context - context
     */
    fun handleTrialOverContinue(context: Context) {
        // Records the end-of-trial acceptance through the repository, passing the application
        // context, before moving to login.
        sdkAuthRepository.endOfTrialAccepted(context.applicationContext)

        navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * Handle user action Login
     */
    fun handleLogin() {
        navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    fun handleLoginFromWelcomeGuest() {
        // Sets the login back target, so a back press from this login screen returns to WELCOME
        // through handleLoginBack.
        loginBackPressFlow = LoginBackPressFlow.BACK_TO_WELCOME_GUEST
        navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * The parameter shadows the field of the same name. The caller supplies the value carried by
     * the LOGIN destination, so the field's current value plays no part here.
     */
    fun handleLoginBack(loginBackPressFlow : LoginBackPressFlow) {
        when(loginBackPressFlow) {
            // NONE and BACK_TO_DISMISS emit no event and leave the saved screen unchanged.
            LoginBackPressFlow.NONE -> {
                // do nothing
            }
            LoginBackPressFlow.BACK_TO_WELCOME_GUEST -> {
                navigateEmit(Event.NavigateTo(AuthFlow.WELCOME))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WELCOME
            }
            LoginBackPressFlow.BACK_TO_FINISH -> {
                navigateEmit(Event.FinishWithSuccess)
                // Clearing the saved screen means the next populateAuthFlowStatus without flags
                // falls through to choosing a starting screen again.
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }
            LoginBackPressFlow.BACK_TO_DISMISS -> {
                // do nothing
            }
        }
    }

    fun handleRegisterBack(registerBackPressFlow : RegisterBackPressFlow) {
        when(registerBackPressFlow) {
            RegisterBackPressFlow.BACK_TO_LOGIN -> {
                // Going back from register to login keeps the login back target held at that
                // moment.
                navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
            }
            RegisterBackPressFlow.BACK_TO_FINISH -> {
                navigateEmit(Event.FinishWithSuccess)
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }
        }
    }

    /**
     * Handle user action Initialization.. like login or register upsell
     * @param context - context
     * @param goToProfileGate
     * @param goToUpsellLogin
     * @param goToUpsellRegister
     */
    fun populateAuthFlowStatus(context: Context, goToProfileGate: Boolean, goToUpsellLogin: Boolean, goToUpsellRegister: Boolean) {
        // The saved state is logged in full, including any saved flow-state JSON.
        Log.d(TAG, "populateAuthFlowStatus goToProfileGate: $goToProfileGate, goToUpsellLogin: $goToUpsellLogin, goToUpsellRegister: $goToUpsellRegister, savedStateHandle: ${savedStateHandle.toString()}")
        val flags = listOf(goToProfileGate, goToUpsellLogin, goToUpsellRegister)
        // In debug builds, more than one true flag throws. In release builds it only logs a
        // warning, and the first true flag in the order profile gate, login, register wins. For
        // example, login and register both true opens login.
        if(flags.count { it } > 1) {
            if(BuildConfigUtils.isDebugBuild()) {
                throw IllegalArgumentException("Only one of the boolean flags should be true.")
            } else {
                Log.w(TAG, "Only one of the boolean flags should be true.")
            }
        }

        if(goToProfileGate) {
            navigateEmit(Event.NavigateTo(AuthFlow.PROFILES_GATE))
            savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
        } else if (goToUpsellLogin) {
            // Back from this login finishes the whole flow, since login was reached as an upsell.
            loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
            handleLogin()
        } else if (goToUpsellRegister) {
            registerBackPressFlow = RegisterBackPressFlow.BACK_TO_FINISH
            handleTrial()
        } else if(savedStateHandle.get<AuthFlow>(KEY_STATE_AUTH_FLOW) == null ) {
            // check state flow state from signup flow state storage
            val data = sdkAuthRepository.fetchLastSignupFlowState()
            // A stored signup flow state resumes at the screen its mode points to, routed as a
            // success through handleFlowStatus.
            if (data != null) {
                handleFlowStatus(StatusCodes.CURRENT, data)
            } else {
                // Decide to upsell
                val isEndOfTrial = sdkAuthRepository.isEndOfTrial(context)
                // With no flags and no stored state, the starting screen is END_TRIAL if the
                // repository reports end of trial, and WELCOME otherwise.
                val authFlow: AuthFlow = when {
                    isEndOfTrial -> AuthFlow.END_TRIAL
                    else -> AuthFlow.WELCOME
                }
                navigateEmit(Event.NavigateTo(authFlow))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = authFlow
            }
        }
    }

    // Navigates according to the mode of the signup flow state
    internal fun handleFlowStatus(status: Status?, data: SignupFlowState?) {
        // The state is saved before the result is checked, so the flowKey and mode getters reflect
        // this response even when an error is shown.
        savedStateHandle[KEY_FLOW_STATE] = gson.toJson(data)
        if (status != null && status.isSucceeded()) {
            // Modes are checked in a fixed order and the first non-null one wins. If a state had
            // both registration and membership-active fields, it would go to REGISTER.
            if (data?.mode?.modeFields?.onNGPSignupRegistrationMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.REGISTER(registerBackPressFlow)
            } else if (data?.mode?.modeFields?.onNGPSignupOrderConfirmMode != null) {
                TODO("should never happen")
            } else if (data?.mode?.modeFields?.onNGPSignupMembershipActiveMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
            } else if (data?.mode?.modeFields?.onNGPSignupReturningAccountMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
            } else if (data?.mode?.modeFields?.onNGPSignupAccountConfirmMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.CONFIRM_TRIAL))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.CONFIRM_TRIAL
            } else {
                TODO("not handled mode ${data?.mode?.__typename}")
            }
        } else {
            // Any failed or missing status shows an error tied to the register screen, whichever
            // request produced it.
            navigateEmit(Event.ShowError(status!!, AuthFlow.REGISTER(registerBackPressFlow)))
        }
        // Clears the loading flag set by register, handleConfirmAccountFound and
        // handleConfirmTrial once the outcome has been emitted.
        loading.set(false)
    }

    fun handleAccountFound() {
        TODO("handle account found")
    }

    fun handleCountryCodeSelected(code: PhoneCode) {
        // postValue lets this be called from any thread, and only the latest posted code is
        // delivered.
        currentCountryCodeLiveData.postValue(code)
    }

    fun  handlePrivacy(url: String?) {
        // The privacy and terms links both open the in-app web browser destination with the given
        // URL. The URL may be null.
        navigateEmit(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WEB_BROWSER(url)
    }

    fun handleTerms(url: String?) {
        navigateEmit(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WEB_BROWSER(url)
    }

    /**
     * Register flow..
     * @param flowKey
     * @param fields
     */
    fun register(flowKey: String, fields: NGPSignupRegistrationInputFields) {
        // The flag is raised before the request starts so the UI can ignore repeated submits while
        // this one runs.
        loading.set(true)
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.signupRegistrationSubmit(flowKey, fields)
            withContext(mainDispatcher) {
                applyRegisterSubmitResult(result)
            }
        }
    }

    /**
     * Continues a signup as a returning account and routes the server's next mode through
     * handleFlowStatus.
     */
    fun handleConfirmAccountFound(flowKey: String) {
        loading.set(true)
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.signupReturningAccountContinue(flowKey)
            withContext(mainDispatcher) {
                handleFlowStatus(result.status, result.flowState)
            }
        }
    }

    /**
     * Submits the trial confirmation fields and routes the resulting mode through
     * handleFlowStatus.
     */
    fun handleConfirmTrial(flowKey: String, fields: NGPSignupAccountConfirmInputFields) {
        loading.set(true)
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.signupAccountConfirm(flowKey, fields)
            withContext(mainDispatcher) {
                handleFlowStatus(result.status, result.flowState)
            }
        }
    }

    fun shouldShowAccountTransfer(): Boolean {
        return sdkAuthRepository.shouldShowAccountTransfer()
    }

    /**
     * Invoke login.
     * @param params
     */
    fun login(params: LoginParams) {
        loading.set(true)
        // Captured before the request so that, after this login succeeds and profiles are
        // refreshed, handleRefreshProfilesResponse can route the guest to account transfer.
        guestSignIn = shouldShowAccountTransfer()
        viewModelScope.launch(ioDispatcher) {
            val (status, flowState) = sdkAuthRepository.login(params)
            withContext(mainDispatcher) {
                handleLoginResponse(status, flowState)
            }
        }
    }

    /**
     * Also called from init. Calling it again refreshes countriesLiveData with the latest
     * response.
     */
    fun fetchLoginConfig() {
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.fetchLoginConfig()
            withContext(mainDispatcher) {
                applyLoginConfig(result)
            }
        }
    }

    private fun applyRegistrationConfig(result: AuthRepository.FetchRegistrationConfigResult) {
        registrationConfigLiveData.postValue(result.response)
    }

    private fun applyLoginConfig(result: AuthRepository.FetchLoginConfigResult) {
        countriesLiveData.postValue(result.response?.countries)
    }

    private fun applyProfilesList(result: ProfilesResult) {
        handleResponse(status = result.status, profiles = result.profileList)
    }

    private fun applyRegisterSubmitResult(result: AuthRepository.FetchRegistrationSubmitResult) {
        handleRegisterSubmitResponse(result.status, result.inputFields, result.flowState)
    }

    private fun handleRegisterSubmitResponse(status: Status, fields: NGPSignupRegistrationInputFields, data: SignupFlowState?) {
        // As in handleFlowStatus, the state is saved before any checks run.
        savedStateHandle[KEY_FLOW_STATE] = gson.toJson(data)
        // A status inside the flow state takes precedence over the request's own status. The
        // request status and handleFlowStatus are only used when the server sent no status object.
        if (data?.status != null) {
            // The reason is compared ignoring case, so "account_already_exists" matches too. This
            // case gets a two-choice dialog that also carries the email and password just entered,
            // taken from the submitted fields.
            if (data.status.reason.value.equals("ACCOUNT_ALREADY_EXISTS", ignoreCase = true) == true) {
                val title = data.status.alert?.title?.textFields?.value
                val message = data.status.alert?.text?.textFields?.value
                val errorCode = StatusCodes.ErrorCodes.accountAlreadyExists().name
                val dismissAction = data.status.alert?.dismissAction?.label?.textFields?.value
                val secondaryAction = data.status.alert?.secondaryAction?.label?.textFields?.value
                val metricEmail = fields.email.getOrNull()
                val metricPassword = fields.password.getOrNull()
                navigateEmit(Event.ShowServerErrorWithChoice(title, message, errorCode, dismissAction, secondaryAction, metricEmail, metricPassword, AuthFlow.REGISTER(registerBackPressFlow)))
                return
            }
            val title = data.status.alert?.title?.textFields?.value
            val message = data.status.alert?.text?.textFields?.value
            val errorCode = data.status.alert?.errorCode
            // Any other server status shows the server's alert text and error code, with the user
            // staying on register.
            navigateEmit(Event.ShowServerError(title, message, errorCode, AuthFlow.REGISTER(registerBackPressFlow)))
            return
        }
        handleFlowStatus(status, data)
    }

    /**
     * Public so a caller with a login result can feed it in directly. It stores the flow state
     * first, as the other response handlers do.
     */
    fun handleLoginResponse(status: Status, flowState: SignupFlowState?) {
        savedStateHandle[KEY_FLOW_STATE] = gson.toJson(flowState)
        if (status.isSucceeded().not()) {
            // A failed login whose state is in returning-account mode still leads to
            // ACCOUNT_FOUND, and this early return skips the error and the loading reset below.
            if (flowState?.mode?.modeFields?.onNGPSignupReturningAccountMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
                return
            }
        }
        if (status.isSucceeded()) {
            // A success that carries a server status is shown as a server error tied to the
            // register screen, and the saved screen is left unchanged.
            if (flowState?.status != null) {
                val title = flowState.status.alert?.title?.textFields?.value
                val message = flowState.status.alert?.text?.textFields?.value
                val errorCode = flowState.status.alert?.errorCode
                navigateEmit(Event.ShowServerError(title, message, errorCode, AuthFlow.REGISTER(registerBackPressFlow)))
            } else {
                // A success with no status goes to ACCOUNT_FOUND in returning-account mode, and to
                // PROFILES_GATE otherwise, including when flowState is null.
                if (flowState?.mode?.modeFields?.onNGPSignupReturningAccountMode != null) {
                    navigateEmit(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
                } else {
                    navigateEmit(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
                }
            }
        } else {
            Log.d(TAG, "nf_login handleLoginResponse flowState: $flowState")
            // Send error action
            navigateEmit(Event.ShowError(status, AuthFlow.LOGIN(loginBackPressFlow)))
        }
        loading.set(false)
    }

    /**
     * Sign out the user
     */
    fun handleSignOut() {
        // The saved screen is cleared at once, while logout runs later on the IO dispatcher. No
        // event is emitted here.
        savedStateHandle[KEY_STATE_AUTH_FLOW] = null
        viewModelScope.launch(ioDispatcher) {
            sdkAuthRepository.logout()
        }
    }

    val countries: LiveData<List<NgpLoginConfigurationQuery.Country>>
        get() = countriesLiveData

    val currentCountryCode: LiveData<PhoneCode>
        get() = currentCountryCodeLiveData

    /**
     * Get current locale
     */
    fun getCurrentAppLocale(context: Context): UserLocale {
        return UserLocaleHelper.get(context).getUserLocale()
    }

    /**
     * Navigation and UI events emitted to the view
     */
    sealed class Event {
        object FinishWithSuccess : Event()

        data class NavigateTo(val destination: AuthFlow) : Event()

        data class ShowServerError(val title: String?, val message: String?, val errorCode: String?, val destination: AuthFlow) : Event()

        /**
         * The two action labels come from the server alert, and the email and password values are
         * the registration inputs.
         */
        data class ShowServerErrorWithChoice(
            val title: String?,
            val message: String?,
            val errorCode: String?,
            val dismissAction: String?,
            val secondaryAction: String?,
            val emailToPass: String?,
            val pwdToPass: String?,
            val destination: AuthFlow
            ) : Event()

        data class ShowError(val status: Status, val destination: AuthFlow) : Event()

        data class ShowPinDialog(val profile: UserProfile) : Event()

        object ShowLoading : Event()
    }

    /**
     * Destinations are Parcelable so they can be stored in SavedStateHandle. LOGIN and REGISTER
     * are plain classes, so two instances with the same back flow are not equal.
     */
    sealed class AuthFlow : Parcelable {
        @Parcelize
        object WELCOME : AuthFlow()

        @Parcelize
        object ACCOUNT_FOUND : AuthFlow()

        @Parcelize
        object PROFILES_GATE : AuthFlow()

        @Parcelize
        object END_TRIAL : AuthFlow()

        @Parcelize
        object HANDLE_CREATION : AuthFlow()

        @Parcelize
        class LOGIN(val loginBackPressFlow: LoginBackPressFlow) : AuthFlow()

        @Parcelize
        class REGISTER(val registerBackPressFlow: RegisterBackPressFlow) : AuthFlow()

        @Parcelize
        data class WEB_BROWSER(val url: String? = null) : AuthFlow()

        @Parcelize
        object CONFIRM_TRIAL : AuthFlow()

        @Parcelize
        object ACCOUNT_TRANSFER : AuthFlow()
    }

    companion object {
        private const val TAG = "SdkAuthViewModel"
        private const val KEY_STATE_AUTH_FLOW = "KEY_STATE_AUTH_FLOW"
        /**
         * The Gson JSON of the latest SignupFlowState is stored under this key, separately from
         * the current screen.
         */
        private const val KEY_FLOW_STATE = "KEY_STATE_FLOW_STATE"
    }
}
