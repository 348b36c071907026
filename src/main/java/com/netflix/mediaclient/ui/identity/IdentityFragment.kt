/*
 * Runs the screen where a player creates or edits their public game handle, driven by LiveData
 * from an activity-scoped IdentityViewModel. Every edit of the input field is checked locally
 * first: empty, too short, too long, regex mismatch, or equal to the current handle. Only text
 * that passes these checks is sent to the view model for an availability check, and its answer
 * comes back through uiEvents to restyle the helper text, the input background and the submit
 * button. Submitting calls setHandle when the device is online. A successful result finishes the
 * host activity with RESULT_OK, and any other result shows a dialog and logs the error.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClErrorReporter as ClErrorLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ErrorStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.ConnectivityUtils as NetworkUtils
import com.netflix.mediaclient.util.build as StatusCodeFormatter
import com.netflix.mediaclient.util.StringConstants as TextConstants
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReporter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The host must be a ComponentActivity, because of the cast in onCreateView, and a NetflixActivity
 * for the error dialogs. The view model is taken from the activity, so its state outlives a
 * recreation of this fragment's view.
 */
class IdentityFragment : NetflixFragment() {

    /**
     * Assigned in onCreateView. Any callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: IdentityFragmentBinding
    private lateinit var viewModel: IdentityViewModel
    private lateinit var tooltipManager: ComposeViewOverlayManager

    /**
     * Holds the last profile the view model emitted. It stays null until the first emission, and
     * while it is null the case-insensitive "same as current handle" shortcut never matches.
     */
    private var userProfile: UserProfile? = null
    /**
     * Coroutine that shows the checking indicator after a delay. It is cancelled on every text
     * change and when an availability result arrives, so the indicator cannot appear after the
     * answer is already shown.
     */
    private var handleCheckJob: Job? = null
    /**
     * Kept so that a later profile emission can remove the old watcher before adding a new one.
     * Without this, listeners would stack and each edit would be validated several times.
     */
    private var inputWatcher: TextWatcher? = null
    /**
     * Set to true only by the indicator coroutine, once the delay has passed, and reset at the end
     * of every manageUserInputText call. It is therefore true only while a check has been
     * outstanding long enough to show the indicator, which is when onNetworkChange re-validates.
     */
    private var inputChanged = false
    /**
     * True when the first profile had no handle, which means the user is creating one rather than
     * editing. It is passed to suggestHandle and setHandle and selects the analytics view in
     * onLearnMoreClick.
     */
    private var suggestMode = false
    /**
     * Recomputed in onCreateView from savedInstanceState. It keeps a recreated view from
     * overwriting the restored text with the profile's handle.
     */
    private var isFreshStart = true

    /**
     * Checks that answer within one second never show the checking indicator.
     */
    private val checkingIndicatorDelay = 1.toDuration(DurationUnit.SECONDS)
    private val metrics = DefaultClLogger()
    private val errorLogger = ClErrorLogger(metrics)

    /**
     * Runs on every profile emission, including null. The title, button and description are
     * recomputed each time, while the field text and the suggest mode are set only once.
     */
    private fun onUserProfile(it: UserProfile?) {
        userProfile = it
        if (userProfile != null) {
            // Only the first non-null profile of a fresh start fills the field. This lets later
            // emissions arrive without clobbering what the user typed.
            if (isFreshStart) {
                isFreshStart = false
                binding.handleInput.setText(userProfile?.fullHandle)
                // Focus is passed as false because the field has just been filled
                // programmatically.
                setEditTextPadding(userProfile?.fullHandle.isNullOrEmpty(), false)

                // With an existing handle, suggestions are only enabled. Without one, the screen
                // enters suggest mode and asks the view model for a suggestion straight away.
                if (!userProfile?.fullHandle.isNullOrEmpty()) {
                    suggestMode = false
                    viewModel.enableSuggestHandle()
                } else {
                    suggestMode = true
                    viewModel.suggestHandle(false, true)
                }
            }
            // The button label and title depend only on whether the profile already has a handle,
            // so they follow profile updates.
            binding.submitButton.text = if (!userProfile?.fullHandle.isNullOrEmpty()) {
                getText(R.string.manage_handle_save_button)
            } else {
                getText(R.string.handle_creation_button_text)
            }
            val titleText = if (!userProfile?.fullHandle.isNullOrEmpty()) {
                getText(R.string.manage_game_handle_title)
            } else {
                getText(R.string.create_game_handle_title)
            }
            binding.title.contentDescription = titleText
            binding.title.text = titleText
        }
        // Also runs when the profile is null. The creation text is then used with an empty profile
        // name. FROM_HTML_MODE_LEGACY renders markup contained in the string resource.
        binding.description.text = Html.fromHtml(
            getString(
                if (!userProfile?.fullHandle.isNullOrEmpty()) R.string.handle_management_description_text else R.string.handle_creation_description_text,
                userProfile?.profileName ?: ""
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including programmatic setText calls from the profile or a
                // suggestion, goes through the same validation path.
                manageUserInputText(s?.toString().orEmpty())
            }
        }
        // Detach the previous watcher before attaching the new one, so only one listener is ever
        // active.
        inputWatcher?.let { binding.handleInput.removeTextChangedListener(it) }
        inputWatcher = watcher
        binding.handleInput.addTextChangedListener(watcher)
        binding.handleInput.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }

        // Avatar and name are captured now. A later profile emission replaces the click listener
        // with fresh values.
        val avatar = userProfile?.avatarUrl
        val name = userProfile?.profileName

        binding.learnMoreButton.setOnClickListener { onLearnMoreClick(avatar, name, it) }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        val empty = binding.handleInput.text?.length == 0
        setEditTextPadding(empty, hasFocus)
    }

    /**
     * The same text goes into the standalone helper view and into the layout. Only one of
     * helperText and error is non-null, so the layout never shows both at once.
     */
    private fun setHelperText(text: String?, isError: Boolean) {
        binding.helperTextView.text = text
        if (isError) {
            binding.handleInputLayout.helperText = null
            binding.handleInputLayout.error = text
        } else {
            binding.handleInputLayout.helperText = text
            binding.handleInputLayout.error = null
        }
    }

    /**
     * Empty suggestions are ignored. setText fires the watcher, so the suggestion is validated and
     * availability-checked like typed input. Inside the if, "empty" is always false.
     */
    private fun onSuggestedHandle(handle: String) {
        if (handle.isNotEmpty()) {
            binding.handleInput.setText(handle)
            val empty = handle.isEmpty()
            setEditTextPadding(empty, binding.handleInput.hasFocus())
        }
    }

    /**
     * Only two event kinds are handled, and any other event is ignored. A HandleAvailabilityResult
     * with a null status cancels the indicator job but changes nothing else.
     */
    private fun onViewModelEvent(event: IdentityViewModel.Event) {
        if (event is IdentityViewModel.Event.HandleAvailabilityResult) {
            // Cancelled first, so a still-delayed indicator does not pop up over the result.
            handleCheckJob?.cancel()
            val status = event.status
            if (status != null) {
                when (status.status) {
                    PlayerIdentityStatus.Ok ->
                        showHandleAvailable()

                    // Transport and server failures are not treated as the handle being taken.
                    // HIDE_ERROR keeps submit enabled so the user can still try to save.
                    PlayerIdentityStatus.NetworkError,
                    PlayerIdentityStatus.ServerInternalError,
                    PlayerIdentityStatus.ServerUnavailableError ->
                        showHandleError(
                            status,
                            IdentityViewModel.HandleCheckError.HIDE_ERROR
                        )

                    PlayerIdentityStatus.Unknown,
                    PlayerIdentityStatus.ModerationError,
                    PlayerIdentityStatus.UnavailableError ->
                        showHandleError(
                            status,
                            IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                        )

                    PlayerIdentityStatus.ValidationError ->
                        showHandleError(
                            status,
                            IdentityViewModel.HandleCheckError.INVALID_CHAR
                        )
                }
            }
        } else if (event is IdentityViewModel.Event.SetHandleResult) {
            onSetHandleResult(event.status)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSuggestTooltipShown(shown: Boolean) {
        viewModel.suggestHandleTooltipShown()
    }

    /**
     * Marks the input as acceptable: green-styled helper, hidden indicator, and submit enabled.
     */
    private fun showHandleAvailable() {
        setHelperText(getString(R.string.handle_available_text), isError = false)
        binding.handleInputContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.helperTextView.setTextColor(
            resources.getColor(
                R.color.handle_input_text_border_available,
                null
            )
        )

        binding.checkingIndicator?.visibility = View.GONE
        binding.submitButton.isEnabled = true
    }

    /**
     * Server alert text on the status takes precedence over every local message. Otherwise the
     * message comes from the error kind, for example TOO_SHORT_COUNT formats
     * handle_error_dialog_message_short with viewModel.minLength.
     */
    private fun showHandleError(
        status: CheckHandleAvailabilityRequest.Result?,
        error: IdentityViewModel.HandleCheckError
    ) {
        // Kinds not listed here, such as NOT_AVAILABLE, fall through to the generic "not
        // available" message.
        val helperText = status?.alert?.content?.textFields?.value ?: when (error) {
            IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> {
                getString(
                    R.string.handle_error_dialog_message_short,
                    viewModel.minLength
                )
            }

            IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> {
                getString(
                    R.string.handle_error_dialog_message_long,
                    viewModel.maxLength
                )
            }

            IdentityViewModel.HandleCheckError.INVALID_CHAR -> {
                getString(R.string.handle_error_invalid_character)
            }

            IdentityViewModel.HandleCheckError.HIDE_ERROR -> {
                ""
            }

            else -> {
                getString(R.string.handle_error_not_available)
            }
        }

        setHelperText(helperText, isError = true)
        // HIDE_ERROR leaves the current background and colour as they are and keeps submit
        // enabled. All other kinds paint the error style and block submission.
        if (error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleInputContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.helperTextView.setTextColor(
                resources.getColor(
                    R.color.handle_input_text_border_error,
                    null
                )
            )
            binding.submitButton.isEnabled = false
        } else {
            binding.submitButton.isEnabled = true
        }

        binding.checkingIndicator?.visibility = View.GONE
    }

    /**
     * Restores the submit button and hides the progress spinner before branching, so every
     * outcome, including a null status, leaves the button usable again.
     */
    private fun onSetHandleResult(status: SetHandleRequest.Result?) {
        binding.submitButton.isEnabled = true
        binding.submitProgress.visibility = View.GONE
        binding.submitButton.textScaleX = 1f
        if (status != null) {
            when (status.status) {
                PlayerIdentityStatus.Ok -> {
                    // The activity is finished with an empty result intent, so the caller sees
                    // only RESULT_OK.
                    val intent = Intent()
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }

                // Reached both from a real response and from the offline shortcut in
                // onSubmitClick. The dialog and the error report run in both cases.
                PlayerIdentityStatus.NetworkError -> {
                    val title = getString(R.string.error_no_network_title)
                    val message = getString(R.string.error_no_network_message)
                    showErrorDialog(title, message)
                    errorLogger.reportError(
                        ErrorType.network,
                        "error_set_handle_no_network",
                        ErrorStatus.NETWORK,
                        true
                    )
                    return
                }

                PlayerIdentityStatus.ServerInternalError,
                PlayerIdentityStatus.ServerUnavailableError -> {
                    val title = getString(R.string.error_login_failure_unknown_title)
                    val message = getString(R.string.error_login_failure_unknown_message)
                    showErrorDialog(title, message)
                    errorLogger.reportError(
                        ErrorType.network,
                        "error_set_handle_server_unavailable",
                        ErrorStatus.SERVER,
                        true
                    )
                    return
                }

                else -> {
                    // Dialog text comes from the server alert when it is present, otherwise from
                    // local strings. No dialog is shown unless the host is a NetflixActivity, but
                    // the error is logged either way.
                    val errorFields = status.alert
                    if (activity is NetflixActivity) {
                        val title = errorFields?.title?.textFields?.value
                            ?: getString(R.string.handle_error_dialog_title)
                        var description = errorFields?.content?.textFields?.value
                            ?: getString(R.string.handle_error_dialog_message_generic)

                        // Only the three handle-specific status codes get an error-code suffix
                        // appended to the description. Any other code leaves code null and the
                        // description unchanged.
                        val code =
                            if (errorFields?.errorCode?.toInt() == StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue()) {
                                StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                            } else if (errorFields?.errorCode?.toInt() == StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.getValue()) {
                                StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                            } else if (errorFields?.errorCode?.toInt() == StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.getValue()) {
                                StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                            } else {
                                null
                            }

                        if (code != null) {
                            description = description + TextConstants.MESSAGE_SEPARATOR +
                                getString(R.string.error_code, StatusCodeFormatter.set(code))
                        }

                        val okTitle = errorFields?.dismissAction?.label?.textFields?.value
                            ?: getString(R.string.label_ok)
                        (activity as NetflixActivity).displayServiceAgentDialog(
                            title,
                            description,
                            okTitle,
                            {},
                            true
                        )
                    }
                    // Logs the server's own error code when there is one, otherwise the string
                    // form of StatusCode.UNKNOWN.
                    val unexpectedStatus = status.alert?.errorCode ?: StatusCode.UNKNOWN.getValue().toString()
                    errorLogger.logError(
                        ErrorType.network,
                        "error_set_handle_server_other",
                        unexpectedStatus
                    )
                }
            }
        }
    }

    /**
     * Casts the host to NetflixActivity without a check. The title falls back to the generic
     * handle error title when null, although both callers here pass non-null titles.
     */
    private fun showErrorDialog(title: String?, message: String) {
        val netflixActivity = activity as NetflixActivity
        val dialogTitle = title ?: getString(R.string.handle_error_dialog_title)
        netflixActivity.displayServiceAgentDialog(
            dialogTitle,
            message,
            {},
            true
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSuggestedHandleClicked(view: View) {
        viewModel.suggestHandle(true, suggestMode)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSubmitClick(view: View) {
        val available = NetworkUtils.isConnected(requireActivity())
        if (available) {
            viewModel.setHandle(binding.handleInput.text.toString(), suggestMode)
            binding.submitButton.isEnabled = false
            binding.submitProgress.visibility = View.VISIBLE
            // A scale of 0 hides the label while the progress spinner shows, and onSetHandleResult
            // sets it back to 1.
            binding.submitButton.textScaleX = 0f
        } else {
            onSetHandleResult(
                SetHandleRequest.Result(PlayerIdentityStatus.NetworkError, null, null)
            )
        }
    }

    /**
     * An empty, unfocused field gets 2dp of top and 8dp of bottom padding, and any other state
     * gets 8dp and 2dp. The horizontal padding is 16dp on both sides. Values are converted with
     * the system display metrics, so on a density-2.0 screen 16dp becomes 32px, 8dp becomes 16px
     * and 2dp becomes 4px.
     */
    private fun setEditTextPadding(empty: Boolean, hasFocus: Boolean) {
        if (empty && !hasFocus) {
            binding.handleInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt()
            )
        } else {
            binding.handleInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2.0f,
                    Resources.getSystem().getDisplayMetrics()
                ).toInt()
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLearnMoreClick(avatarUrl: String?, title: String?, view: View) {
        val selectEvent = Selected(
            AppView.learnMoreButton,
            if (suggestMode) {
                AppView.createPublicHandle
            } else {
                AppView.editPublicHandle
            },
            CommandValue.LearnMoreCommand,
            null
        )
        Logger.logEvent(selectEvent)
        activity?.let {
            InterstitialDialogFragment.newInstance(avatarUrl, title)
                .show(it.supportFragmentManager, "nf_InterstitialDialogFragment_TAG")
        }
    }

    /**
     * A null or unrecognised state hides the button entirely. DISABLED keeps it visible but not
     * clickable.
     */
    private fun updateSuggestButton(
        suggestButton: AppCompatImageButton,
        state: IdentityViewModel.SuggestHandleState?
    ) {
        when (state) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                suggestButton.isEnabled = true
                suggestButton.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.DISABLED -> {
                suggestButton.isEnabled = false
                suggestButton.visibility = View.VISIBLE
            }
            else -> {
                suggestButton.isEnabled = false
                suggestButton.visibility = View.GONE
            }
        }
    }

    private fun onShowSuggestTooltip(show: Boolean?) {
        // Only an explicit true shows the tooltip, so null and false are ignored.
        if (show == true) {
            try {
                val suggestButton = binding.suggestHandleButton as? View ?: return
                // Anchoring needs final bounds. If the button has not been laid out yet, the code
                // waits for the next global layout pass and removes the listener there, so the
                // tooltip is shown once.
                if (suggestButton.isLaidOut) {
                    showTooltip(suggestButton)
                } else {
                    suggestButton.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                suggestButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                showTooltip(suggestButton)
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // Failures while showing the tooltip are reported instead of propagated, so the
                // screen keeps working without it.
                errorLogger.reportError(
                    ErrorType.identity,
                    "error_show_suggest_handle_tooltip ${e.message}",
                    ErrorStatus.IDENTITY,
                    false
                )
            }
        }
    }

    private fun showTooltip(anchor: View) {
        // Light-themed tooltip placed above the anchor. Dismissing it notifies the view model
        // through onSuggestTooltipShown.
        tooltipManager.showTooltip(
            anchor = anchor,
            style = HawkinsTooltip.Style(
                Theme.Light,
                4.dp,
                horizontalPadding = 0.dp,
                verticalPadding = 0.dp,
                position = HawkinsTooltip.Position.Top,
                arrowOffset = 0.dp,
                contentMaxWidth = 0.dp
            ),
            onDismissRequest = { shown -> onSuggestTooltipShown(shown) },
            content = { Text(stringResource(R.string.suggest_handle_tooltip_text)) }
        )
    }

    /**
     * The checks run in a fixed order: empty, too short, too long, regex, same as current handle,
     * and finally the network check. For example, a two-character input when minLength is 3 stops
     * at the too-short branch and never reaches the regex.
     */
    private fun manageUserInputText(userInput: String) {
        binding.characterCounter.text = getString(R.string.handle_character_counter, userInput.length.toString())
        // Pending suggestion and availability work is cancelled before anything else, so stale
        // results cannot overwrite the state for the new text.
        viewModel.cancelSuggestHandleJob()

        viewModel.cancelHandleAvailabilityCheck()
        handleCheckJob?.cancel()

        val length = userInput.length
        // An empty field clears all feedback and disables submit, without reporting an error.
        if (length == 0) {
            viewModel.cancelHandleAvailabilityCheck()
            resetHandleInputState()
        } else if (length > 0 && length < viewModel.minLength) {
            // Each local validation failure is wrapped in a start/end CL session, with a synthetic
            // ValidationError status carrying the regex-validation error code.
            viewModel.startValidateInputCLSession()
            val status = CheckHandleAvailabilityRequest.Result(
                PlayerIdentityStatus.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(
                    StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue().toString()
                )
            )
            showHandleError(
                status,
                IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT
            )
            viewModel.endValidateInputCLSession(status)
            inputChanged = false
        } else if (length > viewModel.maxLength) {
            val status = CheckHandleAvailabilityRequest.Result(
                PlayerIdentityStatus.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(
                    StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue().toString()
                )
            )
            viewModel.startValidateInputCLSession()
            showHandleError(
                status,
                IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED
            )
            viewModel.endValidateInputCLSession(status)
        } else if (userInput.matches(viewModel.regex) == false) {
            val status = CheckHandleAvailabilityRequest.Result(
                PlayerIdentityStatus.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(
                    StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue().toString()
                )
            )
            viewModel.startValidateInputCLSession()
            showHandleError(
                status,
                IdentityViewModel.HandleCheckError.INVALID_CHAR
            )
            viewModel.endValidateInputCLSession(status)
        } else if (userProfile?.fullHandle.equals(userInput, ignoreCase = true)) {
            showHandleAvailable()
        } else {
            handleCheckJob?.cancel()
            // Resets the feedback, which also disables submit until the result arrives. The
            // indicator job is then started before the check is requested.
            resetHandleInputState()
            handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                // Show the checking indicator only when the availability check takes a while.
                delay(checkingIndicatorDelay)
                inputChanged = true
                binding.checkingIndicator?.visibility = View.VISIBLE
            }
            viewModel.checkHandleAvailability(userInput)
        }
        // Runs on every path. The delayed coroutine may set this flag back to true later.
        inputChanged = false
    }

    /**
     * Returns the field to its neutral look and disables submit.
     */
    private fun resetHandleInputState() {
        setHelperText("", isError = false)
        val resources1 = resources
        binding.helperTextView.setTextColor(resources1.getColor(R.color.primary_text_color, null))
        binding.handleInputContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.checkingIndicator?.visibility = View.GONE
        binding.submitButton.isEnabled = false
    }

    /**
     * Public entry point for connectivity changes. It re-runs validation on the current text only
     * while a slow availability check is outstanding.
     */
    fun onNetworkChange() {
        if (inputChanged) {
            manageUserInputText(binding.handleInput.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before any observer below fires, since every handler reads it.
        binding = IdentityFragmentBinding.inflate(inflater, container)
        val activity1 = requireActivity()
        // Scoped to the activity, so the profile, suggestion and saved text survive a recreation
        // of the fragment.
        viewModel = ViewModelProvider(
            activity1,
            IdentityViewModelFactory()
        )[IdentityViewModel::class.java]
        tooltipManager = ComposeViewOverlayManager(activity1 as ComponentActivity)
        isFreshStart = savedInstanceState == null

        // Observers use viewLifecycleOwner and are dropped with the view. This avoids duplicate
        // delivery after the view is recreated.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            onViewModelEvent(event)
        }

        viewModel.profile.observe(viewLifecycleOwner) {
            onUserProfile(it)
        }

        // Requested after the profile observer is registered, so the resulting emission reaches
        // onUserProfile.
        viewModel.fetchProfilesList()
        viewModel.suggestedHandle.observe(viewLifecycleOwner) {
            onSuggestedHandle(it)
        }

        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner) {
            onShowSuggestTooltip(it)
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
        // The layout's counter limit comes from the same maxLength used by validation.
        binding.handleInputLayout.counterMaxLength = viewModel.maxLength
        val suggestButton = binding.suggestHandleButton
        viewModel.suggestHandleState.observe(viewLifecycleOwner) {
            updateSuggestButton(suggestButton, it)
        }
        suggestButton.setOnClickListener {
            onSuggestedHandleClicked(it)
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Preserve field during recreation.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInput.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports a successful render once the view exists, skipped when the fragment has no
        // context.
        getContext()?.let {
            RenderCompletionReporter.report(it, RenderCompletionReason.Success)
        }
    }

    /**
     * TAG names the fragment, and newInstance takes no arguments because all state comes from the
     * view model.
     */
    companion object {
        const val TAG = "nf_IdentityFragment"
        fun newInstance(): IdentityFragment = IdentityFragment()
    }
}
