/*
 * Backs a screen for choosing a public handle. It loads the profile and its handle rules, runs
 * delayed availability checks and handle submissions through the repository, and fetches suggested
 * handles. Results reach the UI as LiveData: the profile, the suggest-button state, a tooltip
 * flag, the suggested text and one-shot Event values. Each kind of background work is held in its
 * own Job, and starting new work of that kind cancels the old job, so a superseded request posts
 * no result. Validation and edit-profile network calls are each wrapped in a Logger session,
 * tracked through an id field and an event field: starting a session first cancels any open one,
 * ending it clears both fields, and onCleared cancels whatever is still open.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus as HandleResultStatus
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlin.text.Regex
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {

    companion object {
        const val TAG = "nf_IdentityViewModel_TAG"
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
        /**
         * Used whenever the profile gives no pattern: one to sixteen... rather, three to sixteen
         * Latin-script letters or digits, the same bounds as MIN_LENGTH and MAX_LENGTH.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}$"
    }

    /**
     * These start at the companion defaults and are overwritten by handleResponse once a profile
     * arrives, so readers before that see the fallback rules.
     */
    var minLength: Int = MIN_LENGTH
    var maxLength: Int = MAX_LENGTH
    var regex: Regex = Regex(FALLBACK_REGEX)

    private val _uiEvents = MutableLiveData<Event>()
    private val _profile = MutableLiveData<UserProfile>()
    private val _suggestHandleState =
        MutableLiveData(SuggestHandleState.NOT_AVAILABLE)
    private val _showSuggestHandleTooltip = MutableLiveData(false)
    private val _suggestedHandle = MutableLiveData("")

    val profile: LiveData<UserProfile> = _profile
    val showSuggestHandleTooltip: LiveData<Boolean> = _showSuggestHandleTooltip
    val suggestHandleState: LiveData<SuggestHandleState> = _suggestHandleState
    val suggestedHandle: LiveData<String> = _suggestedHandle
    val uiEvents: LiveData<Event> = _uiEvents

    /**
     * Turned into 3000 ms in showSuggestHandleTooltipIfNeeded before the tooltip flag is raised.
     */
    private val tooltipDelay = 3.seconds

    private var suggestHandleJob: Job? = null
    private var handleAvailabilityJob: Job? = null
    private var setHandleJob: Job? = null
    private var resetStateJob: Job? = null
    private var showTooltipJob: Job? = null

    /**
     * A non-null session id means a session is open; the event is kept so that a rejected or
     * failed ending can wrap it.
     */
    private var validateInputSessionId: Long? = null
    private var validateInputEvent: ValidateInput? = null
    private var editProfileSessionId: Long? = null
    private var editProfileEvent: EditProfile? = null

    fun fetchProfilesList() {
        // handleResponse is passed as the repository's callback, so the results arrive there
        // rather than being returned here.
        repository.getProfilesList(::handleResponse)
    }

    private fun handleResponse(
        status: Status?,
        @Suppress("UNUSED_PARAMETER") profiles: List<UserProfile>,
        profile: UserProfile?
    ) {
        // On ERROR the current limits and regex stay as they are and only an Error event is
        // posted; a null profile with any other status changes nothing at all.
        if (CommonStatus.ERROR == status) {
            _uiEvents.value = Event.Error
            return
        }
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            // Each limit falls back on its own, so a configuration with only maxLength 20 gives
            // minLength 3 and maxLength 20.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            try {
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                // If the pattern does not compile, regex keeps its earlier value (the fallback or
                // the last good pattern) and the failure is only logged.
                Log.e(TAG, "Exception compiling the regex pattern " + handleConfiguration?.pattern)
            }
            // Set after the limits and regex so that observers reacting to the new profile already
            // read its rules.
            _profile.value = profile
        }
    }

    fun setHandle(handle: String, isCreate: Boolean) {
        // end any in-flight edit-profile session before starting new attempt
        endEditProfileCLSession(
            result = null,
            canceled = true
        )
        // Cancelling first means that when calls come within 300 ms of each other, only the last
        // one reaches the repository, because the older job is still waiting in delay.
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            delay(300L)
            // The session starts after the delay, so a job cancelled while it waits never opens a
            // session or sends a request.
            startEditProfileCLSession(handle, isCreate)
            val result = repository.setHandle(handle)
            endEditProfileCLSession(
                result = result,
                canceled = false
            )
            // The result is posted only if this job is still active, so a call made after the
            // request began suppresses the older result.
            if (isActive) {
                _uiEvents.value = Event.SetHandleResult(handle, result)
            }
        }
    }

    fun checkHandleAvailability(handle: String) {
        // cancel the job first to interrupt any in-flight request
        cancelHandleAvailabilityCheck()
        // Follows the same cancel-delay-request pattern as setHandle, so typing quickly sends only
        // the last text, 300 ms after it stops changing.
        handleAvailabilityJob = viewModelScope.launch {
            delay(300L)
            //Start a CL-event for tracking
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(
                result = result,
                canceled = false
            )
            if (isActive) {
                _uiEvents.value = Event.HandleAvailabilityResult(handle, result)
            }
        }
    }
    //region tracking
    fun startValidateInputCLSession() {
        // complete any existing session
        if (validateInputSessionId != null) {
            // An earlier session still open is logged as canceled before the new one replaces it.
            endValidateInputCLSession(
                canceled = true
            )
        }
        val event = ValidateInput(
            null,
            InputKind.publicHandle,
            null,
            null,
            null
        )
        validateInputEvent = event
        validateInputSessionId = Logger.startSession(event)
        Log.d(TAG, "startValidateInputCLSession $validateInputSessionId")
    }

    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        canceled: Boolean = false
    ) {
        // complete the current session if exists
        validateInputSessionId?.also { sessionId ->
            when {
                canceled -> {
                    Logger.cancelSession(sessionId)
                    Log.d(TAG, "endValidateInputCLSession: cancelled")
                }
                result?.status == HandleResultStatus.Ok -> {
                    Logger.endSession(sessionId)
                    Log.d(TAG, "endValidateInputCLSession: OK")
                }
                else -> {
                    // capture result status to end session as rejected
                    validateInputEvent?.also { event ->
                        val message =
                            result?.alert?.errorCode
                                ?: (StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR)
                                    .getValue()
                                    .toString()
                        Logger.endSession(
                            ValidateInputRejected(event, message)
                        )
                        Log.d(TAG, "endValidateInputCLSession: rejected $message")
                    }
                }

            }

        }
        // clear session
        validateInputSessionId = null
        validateInputEvent = null
    }

    /**
     * Like the validate session, but it opens only when a profile has been loaded, since the event
     * needs the profile GUID; with no profile, the later end call finds no id and does nothing.
     */
    private fun startEditProfileCLSession(handle: String, isCreate: Boolean) {
        // complete any existing session
        editProfileSessionId?.also { editProfileSessionId ->
            endEditProfileCLSession(
                result = null,
                canceled = true
            )
        }
        _profile.value?.also { userProfile ->
            // Start a CL session for Edit Profile
            val settings = ProfileSettings(
                null,
                null,
                handle,
                null,
                null,
                null,
                null,
                null,
            )
            val event =
                EditProfile(
                    AppView.submitButton,
                    userProfile.profileGuid,
                    if (isCreate) {
                        AppView.createPublicHandle
                    } else {
                        AppView.editPublicHandle
                    },
                    settings,
                    null,
                    null
                )
            editProfileEvent = event
            editProfileSessionId = Logger.startSession(event)
            Log.d(TAG, "startEditProfileCLSession: $editProfileSessionId")
        }
    }

    private fun endEditProfileCLSession(
        result: SetHandleRequest.Result?,
        canceled: Boolean
    ) {
        // complete the current session if exists
        editProfileSessionId?.also { sessionId ->
            when {
                canceled -> {
                    Logger.cancelSession(sessionId)
                    Log.d(TAG, "endEditProfileCLSession: cancelled")
                }
                result?.status == HandleResultStatus.Ok -> {
                    Logger.endSession(sessionId)
                    Log.d(TAG, "endEditProfileCLSession: OK")
                }
                else -> {
                    // capture result status to end session
                    editProfileEvent?.also { event ->
                        val message = result?.alert?.errorCode
                        Logger.endSession(ActionFailed(event, message))
                        Log.d(TAG, "endEditProfileCLSession: action failed $message")
                    }
                }
            }
            // clear session
            editProfileSessionId = null
            editProfileEvent = null
        }
    }

    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
        // Builds AlertFields with only the error code filled in, in the same field position that
        // the end-session methods read as errorCode.
        return AlertFields(null, null, errorCode, null, null)
    }
    //endregion

    //region SuggestHandles
    fun suggestHandleTooltipShown() {
        // The UI calls this after it displays the tooltip, so the flag does not trigger it again,
        // for example after a rotation re-observes the LiveData.
        _showSuggestHandleTooltip.value = false
    }

    fun enableSuggestHandle() {
        _suggestHandleState.value = SuggestHandleState.ENABLED
        showSuggestHandleTooltipIfNeeded()
    }

    private fun showSuggestHandleTooltipIfNeeded() {
        // Any pending tooltip job is replaced, so enabling twice within 3 s schedules the tooltip
        // only once.
        showTooltipJob?.cancel()
        if (repository.shouldShowSuggestHandleTooltip()) {
            showTooltipJob = viewModelScope.launch {
                delay(tooltipDelay.inWholeMilliseconds)
                _showSuggestHandleTooltip.value = true
                // The repository is told only after the 3 s wait completes; a job cancelled
                // earlier records nothing.
                repository.suggestHandleTooltipShown()
            }
        }
    }

    fun suggestHandle(userInitiated: Boolean, isCreate: Boolean) {
        cancelSuggestHandleJob()
        // An explicit user request cancels any pending tooltip and counts it as shown, because the
        // user has already found the button.
        if (userInitiated) {
            showTooltipJob?.cancel()
            repository.suggestHandleTooltipShown()
        }
        suggestHandleJob = viewModelScope.launch {
            // The button is disabled for the whole fetch, whether the handle comes from the
            // prefetched value or from a new request.
            _suggestHandleState.value = SuggestHandleState.DISABLED
            val result = if (!userInitiated) {
                Log.d(TAG, "use prefetched suggested handle")
                repository.usePrefetchedSuggestedHandle()
            } else {
                Log.d(TAG, "user initiated suggest handle")
                // submit clickStream event
                Logger.logEvent(
                    Selected(
                        AppView.requestAutoGenHandleButton,
                        if (isCreate) {
                            AppView.createPublicHandle
                        } else {
                            AppView.editPublicHandle
                        },
                        CommandValue.RefreshCommand,
                        null
                    )
                )
                repository.fetchSuggestedHandle()
            }
            if (isActive) {
                when (result.status) {
                    SuggestHandleStatus.Ok -> {
                        Log.d(
                            TAG,
                            "suggest handle success with handle: ${ result.message }"
                        )
                        // This is launched directly in viewModelScope and is not a child of
                        // suggestHandleJob, so cancelSuggestHandleJob does not stop the later
                        // re-enable.
                        resetStateJob = viewModelScope.launch {
                            // result.code is used as a wait in milliseconds for user requests
                            // only; a code of 2000 re-enables the button 2 s after a clicked
                            // suggestion, while a prefetched one re-enables it at once.
                            if (userInitiated) delay(result.code.toLong())
                            _suggestHandleState.value = SuggestHandleState.ENABLED
                            showSuggestHandleTooltipIfNeeded()
                        }
                        // The suggested text is published right away, before the button is enabled
                        // again; a null message becomes an empty string.
                        _suggestedHandle.value = result.message ?: ""
                    }
                    SuggestHandleStatus.Unknown, SuggestHandleStatus.NetworkError, SuggestHandleStatus.ServerInternalError,
                    SuggestHandleStatus.NoMoreSuggestHandlesError, SuggestHandleStatus.ThrottledError -> {
                        Log.d(TAG, "suggest handle failed, with status: ${result.status}")
                        if (userInitiated) {
                            Log.d(
                                TAG,
                                "user initiated suggest handle failed, with status: ${result.status}"
                            )
                            // throttle user triggered calls for 3 seconds
                            resetStateJob = viewModelScope.launch {
                                // After a failed user request the button stays disabled for a
                                // fixed 3000 ms and no tooltip is scheduled.
                                delay(3000L)
                                _suggestHandleState.value = SuggestHandleState.ENABLED
                            }
                        } else {
                            Log.d(
                                TAG,
                                "initial suggest handle failed, with status: ${result.status}"
                            )
                            // hide button if this call isn't user initiated (errors on this call aren't shown)
                            _suggestHandleState.value = SuggestHandleState.NOT_AVAILABLE
                        }
                    }
                }
            }
        }
    }

    fun cancelSuggestHandleJob() {
        // Only the fetch itself is cancelled; a resetStateJob that has already been launched still
        // runs.
        suggestHandleJob?.cancel()
    }

    fun updateEditTextFieldForStateRestore(handleText: String) {
        // Goes through the same LiveData as suggestions, so the observer that fills the field with
        // a suggested handle also restores saved text.
        _suggestedHandle.value = handleText
    }

    override fun onCleared() {
        super.onCleared()
        // Jobs in viewModelScope are cancelled when the ViewModel is cleared, but the Logger
        // sessions are not, so both are ended here as canceled.
        endValidateInputCLSession(
            result = null,
            canceled = true
        )
        endEditProfileCLSession(
            result = null,
            canceled = true
        )
    }
    //endregion

    fun cancelHandleAvailabilityCheck() {
        // The session is ended as canceled before the job is cancelled, so an abandoned check is
        // logged as canceled and not as rejected.
        endValidateInputCLSession(canceled = true)
        handleAvailabilityJob?.cancel()
    }

    //region types
    enum class SuggestHandleState {
        ENABLED, // enabled for any new user action
        DISABLED,// use same state when we are fetching suggested handle on user or initial call
        NOT_AVAILABLE, // hidden
    }

    sealed class Event {
        object Loading : Event()
        object Error : Event()
        object Finish : Event()
        /**
         * Each result carries the handle it was made for, so observers can match it to the current
         * input; the status is nullable and may be null.
         */
        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
        ) : Event()

        data class SetHandleResult(
            val handle: String,
            val status: SetHandleRequest.Result?
        ) : Event()
    }

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }
    //endregion
}
