/*
 * Runs a registration dialog with email and password fields and consent checkboxes, all built from
 * a registration configuration that the shared view model publishes. onCreateView binds the
 * activity-scoped SdkAuthViewModel and subscribes to its error events and country-code changes.
 * onViewCreated then waits for the configuration before setupViews wires the fields, listeners and
 * consent rows. Text watchers and consent toggles feed updateSubmitButton, which enables submit
 * only when both fields have text and every required consent is checked. submitRegistration
 * validates locally, switches to the loading state and passes the flow key and form data to
 * viewModel.register, while returned errors appear inline beside the matching field.
 */
package com.netflix.mediaclient.ui.auth.register

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.input.KeyboardHelper
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.RegisterBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.TouchTargetUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CheckboxItemBinding as ConsentItemBinding
import com.netflix.nfgsdk.databinding.LoginLayoutBinding as FragmentRegisterBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeManager as QoeApi
import kotlinx.coroutines.launch

/**
 * Most view references below stay null until setupViews runs, so their uses go through safe calls;
 * binding alone is set from onCreateView to onDestroyView.
 */
internal class RegisterFragment : NetflixDialogFragment() {

    private var emailField: EditText? = null
    private var contentContainer: View? = null
    private var closeButton: View? = null
    private var emailContainer: View? = null
    private var passwordField: EditText? = null
    private var showPasswordButton: NetflixTextButton? = null
    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null
    /**
     * Set to the typed email on each submit attempt, before validation, and not read again within
     * this class.
     */
    private var email: String? = null
    /**
     * Toggled by onPause and onResume and only logged here.
     */
    private var isPaused: Boolean = false
    /**
     * True while the loading state is shown; onDialogKey ignores back presses while it is set.
     */
    private var isSubmitting: Boolean = false
    /**
     * Starts false with the password masked; the toggle sets it to true once it removes the mask,
     * so true means the password is readable.
     */
    private var isPasswordHidden: Boolean = false
    private var passwordErrorView: TextView? = null
    private var emailErrorView: TextView? = null
    private var hasTitle: Boolean = false
    private var hasSubtitle: Boolean = false
    private var passwordContainer: View? = null
    private var recaptchaManager: RecaptchaManager? = null
    /**
     * Formatted dialing code for the selected country, recomputed by onCountryCodeChanged; null
     * when the country list is missing or the matched country has no code.
     */
    private var countryCode: String? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var selectedCountryId: String? = null
    private var registrationData: NgpRegistrationConfigurationMutation.Data? = null
    /**
     * Holds only the required consents; updateSubmitButton checks each one against consentStates,
     * so an empty list never blocks submit.
     */
    private var consentItems: List<ModeFields.RegistrationConsent> = emptyList()
    /**
     * Checked state by consent key for every consent row shown, required or not; every entry is
     * sent with the registration.
     */
    private val consentStates: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Replaced in onCreateView by the value stored in the fragment arguments.
     */
    private var backPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN
    private lateinit var viewModel: SdkAuthViewModel
    private var binding: FragmentRegisterBinding? = null

    companion object {
        const val TAG = "RegisterFragment_TAG"
        /**
         * Inclusive bounds, so a 6-character password passes and a 61-character one fails.
         */
        val validPasswordLengthRange = 6..60
        private val helpUri = Uri.parse("http://www.support.example/help?appsource=android")
        /**
         * Prefixed with TAG so the key doesn't collide with other argument keys in the same
         * bundle.
         */
        private const val ARG_KEY_BACK_PRESS_FLOW = TAG + "ARG_KEY_BACK_PRESS_FLOW"

        /**
         * Stores the enum by name, which Bundle.backPressFlow reads back with valueOf.
         */
        fun newInstance(backPressFlow: RegisterBackPressFlow): RegisterFragment {
            return RegisterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name)
                }
            }
        }

        /**
         * Falls back to BACK_TO_LOGIN when the key is absent; a stored name that is not an enum
         * constant makes valueOf throw IllegalArgumentException.
         */
        private val Bundle.backPressFlow: RegisterBackPressFlow
            get() {
                val flowName =
                    getString(ARG_KEY_BACK_PRESS_FLOW, RegisterBackPressFlow.BACK_TO_LOGIN.name)
                return RegisterBackPressFlow.valueOf(flowName)
            }

        /**
         * The blank check runs first, so the pattern matcher never receives null.
         */
        internal fun isValidEmail(email: String?): Boolean {
            return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        }

        /**
         * Length counts every character, spaces included, but a blank password fails even when its
         * length is in range, e.g. six spaces.
         */
        private fun basicPasswordValidation(password: String?): Boolean {
            return !password.isNullOrBlank() && password.length in validPasswordLengthRange
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires arguments, as newInstance supplies; a fragment created without them throws
        // here.
        backPressFlow = arguments!!.backPressFlow
        // Opens the registration view on the navigation tracker; submitRegistration and
        // onDestroyView end it.
        QoeApi.getInstance()?.getNavigationTracker()?.let { tracker ->
            tracker.startView(activity as NetflixActivity, AppView.registration)
        }
        endNavigateSession()
        // Kept until onDestroyView clears it; the non-null assertions elsewhere in this class
        // depend on that window.
        binding = FragmentRegisterBinding.inflate(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_TITLE, 0)
        val hostActivity = requireActivity()
        // Scoped to the host activity, so any other fragment of that activity that asks for
        // SdkAuthViewModel the same way gets this same instance.
        viewModel = ViewModelProvider(
            hostActivity,
            SdkAuthViewModelFactory(hostActivity)
        )[SdkAuthViewModel::class.java]

        // Collection runs only while the fragment is at least STARTED and starts again on each
        // return to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only ShowError events are handled here; every other event on navigateTo is
                // ignored by this screen.
                viewModel.navigateTo.collect { event ->
                    if (event is SdkAuthViewModel.Event.ShowError) {
                        handleInlineErrors(event)
                    }
                }
            }
        }

        // Uses the fragment itself as lifecycle owner, so the observer survives view recreation,
        // and onCountryCodeChanged touches only nullable fields.
        viewModel.currentCountryCode.observe(this) {
            onCountryCodeChanged(it)
        }

        return binding!!.root
    }

    /**
     * Maps three CommonStatus values to the StatusCode that handleStatusError shows inline. Every
     * status is logged as an identity error, including unmapped ones and a null status, which
     * counts as UNKNOWN.
     */
    private fun handleInlineErrors(event: SdkAuthViewModel.Event.ShowError) {
        val status = event.status ?: CommonStatus.UNKNOWN
        if (CommonStatus.UNRECOGNIZED_EMAIL == status) {
            handleStatusError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
        } else if (CommonStatus.INCORRECT_PASSWORD == status) {
            handleStatusError(StatusCode.ERROR_INCORRECT_PASSWORD)
        } else if (CommonStatus.INCORRECT_PHONE_NUMBER == status) {
            handleStatusError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
        }

        // The error details carry the numeric status code as a string next to its enum name.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.getStatusCode().getValue().toString(),
                    status.getStatusCode().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Returns early when a selector with the same tag is already attached, so repeated taps don't
     * stack dialogs.
     */
    private fun showCountrySelector(view: View) {
        val activity = activity ?: return
        if (activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") != null) return
        // Prefers the view model's current country and falls back to the app locale's country; the
        // id passed on may still be null.
        val currentCountryId = viewModel.currentCountryCode?.value?.id ?: run {
            viewModel.getCurrentAppLocale(activity)?.getCountryCode()
        }
        CountrySelectorTakeoverDialogFragment.newInstance(currentCountryId)
            .show(activity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
    }

    /**
     * Shows the text, swaps in the error background and installs a delegate that gives
     * accessibility services the error text with the password label as hint. A later valid edit
     * hides the text and restores the normal background.
     */
    private fun showPasswordError(errorText: String) {
        val passwordLabel = getString(R.string.login_password_label)
        passwordErrorView?.text = errorText
        passwordErrorView?.visibility = View.VISIBLE
        passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordField?.accessibilityDelegate =
            LoginErrorAccessibilityDelegate(errorText, passwordLabel)
    }

    /**
     * Loading shrinks the dialog to wrap the progress views and hides the form. Leaving it passes
     * 90 and 740 to setWidthPercent, the same values onViewCreated uses.
     */
    private fun setLoading(isLoading: Boolean) {
        isSubmitting = isLoading
        if (isLoading) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            setWidthPercent(this, 90, 740)
        }
        // closeButton holds the status group, so it appears together with the progress bar.
        closeButton?.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        contentContainer?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }


    /**
     * A null code is ignored. Otherwise the id is matched to a loaded country by code, ignoring
     * case, so "us" matches "US". selectedCountryId and the flag update even when no formatted
     * code results.
     */
    private fun onCountryCodeChanged(phoneCode: PhoneCode?) {
        val code = phoneCode ?: return
        val countryId = code.id
        selectedCountryId = countryId
        // Throws when the selected country is missing from the loaded list.
        countryCode = viewModel.countries?.value?.first {
            countryId.equals(it.code, ignoreCase = true)
        }?.let { country ->
            PhoneCode(
                country.code ?: return@let null,
                country.phoneCodePrefix ?: "",
                country.name?.value ?: ""
            ).getFormattedCountryCode()
        }
        // The flag is updated with the raw id, whether or not the lookup above produced a code.
        countryFlagPicker?.updateFlag(countryId)
    }

    /**
     * Example: with an email and a password typed but one required consent unchecked, submit stays
     * disabled. With no required consents, all() on the empty list is true and only the two fields
     * count.
     */
    private fun updateSubmitButton() {
        val hasEmail = !emailField?.text.isNullOrBlank()
        val hasPassword = !passwordField?.text.isNullOrBlank()
        val hasConsent = consentItems.all { consentStates[it.consentFields.consentKey] == true }
        val canSubmit = hasEmail && hasPassword && hasConsent
        // Needs the view to exist, which holds for its callers: onResume and listeners on views
        // owned by the binding.
        binding!!.views.submitButton.isEnabled = canSubmit
    }

    /**
     * Logs a navigation from the registration view to the back button, then lets the view model
     * route according to the stored flow before dismissing.
     */
    private fun onBackClicked(view: View) {
        Logger.startSession(Navigate(AppView.backButton, AppView.registration, null, null))
        viewModel.handleRegisterBack(backPressFlow)
        dismiss()
    }

    private fun onEmailFocusChanged(view: View, isFocused: Boolean) {
        emailContainer?.isSelected = isFocused
    }

    /**
     * Runs on each registrationConfig emission and throws if the value is null. Each
     * server-supplied label is optional, and a missing one keeps the layout's default.
     */
    private fun setupViews(
        data: NgpRegistrationConfigurationMutation.Data?,
    ) {
        this.registrationData = data
        // Null when any link of this chain is absent; the title, subtitle, help link, footer and
        // consent container are then hidden, and the other labels keep their defaults.
        val fields = data!!.ngpSignupInit?.signupFlowState?.mode?.modeFields?.onNGPSignupRegistrationMode
        val binding = binding!!

        emailField = binding.views.emailInput
        passwordField = binding.views.passwordInput
        emailContainer = binding.views.emailContainer
        passwordContainer = binding.views.passwordContainer

        // Both inputs get the same minimum touch size, taken from the accessibility dimension.
        val minimumSizePx =
            resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        TouchTargetUtils.ensureMinimumTouchTarget(
            binding.views.emailLayout,
            binding.views.emailInput,
            minimumSizePx
        )
        TouchTargetUtils.ensureMinimumTouchTarget(
            binding.views.passwordLayout,
            binding.views.passwordInput,
            minimumSizePx
        )

        val layoutBinding = binding.views.root

        layoutBinding.minWidth =
            layoutBinding.resources.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width)
        contentContainer = layoutBinding

        // The status group stands in as closeButton, and setLoading shows or hides it with the
        // progress bar.
        val progressContainer = binding.loginStatusGroup
        closeButton = progressContainer
        progressBar = binding.root.findViewById(R.id.loading_view)
        statusText = binding.loginStatusMessage
        showPasswordButton = binding.views.showPasswordButton
        passwordErrorView = binding.views.passwordError
        emailErrorView = binding.views.emailError

        countryFlagPicker = binding.views.countryPicker
        countryFlagPicker?.setOnClickListener {
            showCountrySelector(it)
        }

        emailField?.requestFocus()
        // The focus listener is attached after the focus request above, so the container's
        // selected state is set by hand here to match.
        emailContainer?.isSelected = emailField?.hasFocus() == true
        emailField?.setOnFocusChangeListener { view, isFocused ->
            onEmailFocusChanged(view, isFocused)
        }

        // Server labels become floating hints; showEmailError later reuses the email hint as its
        // accessibility label.
        fields?.email?.inputFields?.label?.value?.let {
            binding.views.emailLayout.hint = it
        }

        fields?.password?.inputFields?.label?.value?.let {
            binding.views.passwordLayout.hint = it
        }

        // Mirrors the current focus once, since the listener below only reports later changes.
        passwordContainer?.isSelected = passwordField?.hasFocus() == true
        passwordField?.setOnFocusChangeListener { view, isFocused ->
            onPasswordFocusChanged(view, isFocused)
        }

        emailField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only clears an existing error once the text becomes valid; invalid text shows an
                // error only on submit.
                if (isValidEmail(emailField?.text.toString())) {
                    emailErrorView?.setVisibility(View.GONE)

                    // A valid email clears the error state of the input.
                    emailContainer?.setBackgroundResource(R.drawable.login_input_background)
                }

                updateSubmitButton()
            }
            override fun afterTextChanged(editable: Editable) = Unit
        })

        passwordField?.setOnEditorActionListener { textView, actionId, keyEvent ->
            Log.d(TAG, "Editor action: $actionId, keyEvent: $keyEvent")
            // Accepts the layout's custom IME action id, IME_NULL (a hardware Enter) and DONE.
            // Returning true consumes the action, and any other action falls through to default
            // handling.
            if (actionId == resources.getInteger(R.integer.ime_action_login) || actionId == EditorInfo.IME_NULL ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                submitRegistration()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        passwordField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the password error as soon as the length becomes valid, mirroring the
                // email watcher.
                if (basicPasswordValidation(passwordField?.text?.toString())) {
                    passwordErrorView?.visibility = View.GONE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
                }
                // The show/hide toggle appears only while the password has non-blank text.
                if (!passwordField?.text?.toString().isNullOrBlank()) {
                    showPasswordButton?.visibility = View.VISIBLE
                } else {
                    showPasswordButton?.visibility = View.GONE
                }
                updateSubmitButton()
            }
            override fun afterTextChanged(editable: Editable) = Unit
        })

        // Each tap flips the mask and the button label and moves the cursor to the end of the text
        // after the swap.
        showPasswordButton?.setOnClickListener { _ ->
            if (!isPasswordHidden) {
                passwordField?.transformationMethod = null
                passwordField?.text?.run { passwordField?.setSelection(length) }
                showPasswordButton?.setText(getString(R.string.login_password_hide_label))
                isPasswordHidden = true
            } else {
                passwordField?.transformationMethod = PasswordTransformationMethod()
                passwordField?.text?.run { passwordField?.setSelection(length) }
                showPasswordButton?.setText(getString(R.string.login_password_show_label))
                isPasswordHidden = false
            }
        }
        binding.views.submitButton.setOnClickListener { view ->
            onSubmitClicked(view)
        }
        binding.views.helpButton.setOnClickListener { view ->
            openHelp(view)
        }
        binding.views.backButton.setOnClickListener { view ->
            onBackClicked(view)
        }

        recaptchaManager = getActivity()?.let { RecaptchaManager(it) }

        // These flags decide the visibility of the title and subtitle views just below.
        hasTitle = fields?.title?.textFields?.value != null
        hasSubtitle = fields?.description?.textFields?.value != null

        binding.views.titleText.visibility = if (hasTitle) View.VISIBLE else View.GONE
        fields?.title?.textFields?.value?.let {
            binding.views.titleText.text = it
        }
        binding.views.subtitleText.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        fields?.description?.textFields?.value?.let {
            binding.views.subtitleText.text = it
        }
        fields?.submit?.label?.textFields?.value?.let {
            binding.views.submitButton.text = it
        }
        // Footer lines are joined with MESSAGE_SEPARATOR, so two lines A and B show as A, the
        // separator, then B.
        binding.views.consentText.visibility = if (fields?.footerLines.isNullOrEmpty()) View.GONE else View.VISIBLE
        fields?.footerLines?.let { disclosures ->
            binding.views.consentText.text = disclosures
                .map { it.textFields.value }
                .joinToString(StringConstants.MESSAGE_SEPARATOR)
        }
        // The privacy statement URL, when present, opens through openUrl; the separate help button
        // always opens the fixed help URI.
        val helpUrl = fields?.privacyStatementURL
        if (helpUrl != null) {
            binding.views.helpLink.visibility = View.VISIBLE
            binding.views.helpLink.setOnClickListener { view ->
                openUrl(helpUrl, view)
            }
        } else {
            binding.views.helpLink.visibility = View.GONE
        }

        val consent = fields?.consents
        if (consent != null && consent.isNotEmpty()) {
            binding.views.consentContainer.visibility = View.VISIBLE

            // Only required consents gate the submit button, but every consent gets a row below.
            consentItems = consent.filter { it.consentFields.required }

            consent.forEach { consentInfo ->
                val consentBinding = ConsentItemBinding.inflate(layoutInflater)
                val consentRoot = consentBinding.root

                // The initial state is set before the listener is attached, so it doesn't trigger
                // onConsentChanged; consentStates records it just below instead.
                consentBinding.checkBox.isChecked = consentInfo.consentFields.isPreChecked
                // The tag carries the consent key so onConsentChanged can find the map entry for
                // this checkbox.
                consentBinding.checkBox.tag = consentInfo.consentFields.consentKey

                consentBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    onConsentChanged(buttonView, isChecked)
                }
                // Seeding with the pre-checked value means a required, pre-checked consent counts
                // as accepted without a tap.
                consentStates[consentInfo.consentFields.consentKey] = consentInfo.consentFields.isPreChecked

                consentBinding.label.text = consentInfo.consentFields.label?.cpuMetrics?.value

                binding.views.consentContainer.addView(consentRoot)
            }

            // Refreshes submit now that the required consents and their initial states are known.
            updateSubmitButton()
        } else {
            binding.views.consentContainer.visibility = View.GONE
        }
    }

    /**
     * Starts the browser intent only when some activity resolves it, so startActivity is never
     * handed an intent without a handler.
     */
    private fun openHelp(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, helpUri)
        val activity = getActivity()
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun onConsentChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The cast relies on setupViews having tagged each checkbox with its consent key string.
        val consentType = buttonView.tag as String
        consentStates[consentType] = isChecked
        updateSubmitButton()
    }

    /**
     * The label comes from the email layout's current hint, which may be the server label set in
     * setupViews, or an empty string when there is none.
     */
    private fun showEmailError(errorText: String) {
        val label = binding!!.views.emailLayout.hint?.toString()
            .orEmpty()
        emailErrorView?.text = errorText
        emailErrorView?.visibility = View.VISIBLE
        emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        emailField?.accessibilityDelegate = LoginErrorAccessibilityDelegate(errorText, label)
    }

    /**
     * Password is checked before email, so when both fail the email field takes focus. With no
     * input error, the form switches to loading and the request goes to the view model.
     */
    private fun submitRegistration() {
        emailField?.error = null
        passwordField?.error = null
        val typedEmail = emailField?.text.toString()
        email = typedEmail
        val password = passwordField?.text.toString()

        var hasInputError = false
        var focusView: View? = null

        if (!basicPasswordValidation(password)) {
            val errorMessage = getString(R.string.label_password_inline_error_2)
            showPasswordError(errorMessage)
            focusView = passwordField
            hasInputError = true
        }

        if (!isValidEmail(typedEmail)) {
            val errorMessage = getString(R.string.invalid_email_2)
            showEmailError(errorMessage)
            focusView = emailField
            hasInputError = true
        }

        // An input error returns before the loading state, so the form stays editable with the
        // errors shown.
        if (hasInputError) {
            Log.e(TAG, "There was an error - skipping registration and showing error msg")
            focusView?.requestFocus()
            return
        }

        statusText?.setText(R.string.login_progress_signing_in)
        statusText?.setVisibility(View.VISIBLE)
        passwordField?.let { KeyboardHelper.hideKeyboard(it) }

        setLoading(true)

        // Missing configuration or a missing flow key undoes the loading state through reset and
        // sends nothing.
        val registration = registrationData ?: run { reset(); return }
        val flow = registration.ngpSignupInit?.signupFlowState?.flowKey ?: run { reset(); return }

        // Log Navigate for Next button
        Logger.endSession(
            Logger.startSession(Navigate(AppView.nextButton, AppView.registration, null, null))
        )

        // Create form data with all registration info
        val formData = NGPSignupRegistrationInputFields(
            Optional.presentIfNotNull(typedEmail),
            Optional.presentIfNotNull(password),
            Optional.presentIfNotNull(
                consentStates.entries.map { (key, value) ->
                    ConsentInput(key, value)
                }
            )
        )

        // Failures that the view model reports as ShowError events reach handleInlineErrors
        // through the collector set up in onCreateView.
        viewModel.register(flow, formData)

        QoeApi.getInstance()?.getNavigationTracker()?.let { tracker ->
            tracker.endView(activity as NetflixActivity, AppView.registration)
        }
    }

    private fun onSubmitClicked(view: View) {
        submitRegistration()
    }

    private fun onPasswordFocusChanged(
        view: View,
        isFocused: Boolean,
    ) {
        passwordContainer?.isSelected = passwordField?.hasFocus() == true
    }

    private fun openUrl(
        url: String,
        view: View,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val activity = getActivity()
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Consumes every BACK key event, down and up, so the dialog's default back handling never
     * runs. Only the up event dismisses, and not while submitting, so back during loading is
     * swallowed.
     */
    private fun onDialogKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (!isSubmitting) {
                    viewModel.handleRegisterBack(backPressFlow)
                    dismiss()
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Phone-related statuses are also shown on the email input. Statuses outside these groups are
     * only logged.
     */
    private fun handleStatusError(status: StatusCode) {
        when (status) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT,
            -> {
                val errorText = getString(R.string.error_account_not_found_email_inline)
                showEmailError(errorText)

                emailField?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                val errorText = getString(R.string.error_account_not_found_phone_inline)
                showEmailError(errorText)

                emailField?.requestFocus()
            }

            StatusCode.ERROR_INCORRECT_PASSWORD,
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET,
            -> {
                val errorText = getString(R.string.error_incorrect_password_inline)
                showPasswordError(errorText)
                passwordField?.requestFocus()
            }

            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                val errorText = getString(R.string.error_account_not_found_phone_inline)
                showEmailError(errorText)

                emailField?.requestFocus()
            }

            else -> Log.i(TAG, "Unhanlded Status code: ${status.name}")
        }
    }

    /**
     * Clears the binding once the view is gone; any later binding access with a non-null assertion
     * would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        QoeApi.getInstance()?.getNavigationTracker()?.let { tracker ->
            tracker.endView(activity as NetflixActivity, AppView.registration)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        Log.i(TAG, "Login is paused$isPaused")
    }

    /**
     * Installs the dialog key listener on each resume and refreshes the submit button from the
     * current field and consent state.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        emailField?.requestFocus()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }
        updateSubmitButton()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle stops setupViews deliveries once this view is
        // destroyed.
        viewModel.registrationConfig.observe(viewLifecycleOwner) { result ->
            setupViews(
                data = result,
            )
        }
        setWidthPercent(this, 90, 740)
    }

    /**
     * Hides the status text and brings the form back, which undoes the loading state set by
     * submitRegistration.
     */
    fun reset() {
        statusText?.visibility = View.GONE
        setLoading(isLoading = false)
    }

    /**
     * Replaces the node's text with the error message and its hint with the field label, so
     * accessibility services report the error instead of the field contents.
     */
    class LoginErrorAccessibilityDelegate(
        private val errorText: String,
        private val hintText: String,
    ) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            v: View,
            info: AccessibilityNodeInfo,
        ) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }
}

/** The registration screen's form is the login layout's form (its login_form include). */
private val FragmentRegisterBinding.views get() = loginForm
