/*
 * Runs a sign-in dialog whose state comes from an activity-scoped view model. The view model's
 * country code feeds the phone prefix, and submit sends the credentials. The view model's
 * navigation events come back through onEvent to end the loading state, place inline errors or
 * close the dialog. One isSubmitting flag, set only through setLoading, hides the form while a
 * request runs and blocks the back key. The binding lives from onCreateView to onDestroyView, and
 * every handler that can run later reads it through the nullable field and stops when it is gone.
 */
package com.netflix.mediaclient.ui.auth.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.input.KeyboardHelper
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.auth.LoginBackPressFlow
import com.netflix.mediaclient.ui.auth.LoginResponseHandler
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.auth.oauth2.OAuth2LoginFlow
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.web_view.OAuth2LoginWebViewActivity
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding
import kotlinx.coroutines.launch

/**
 * The sign-in screen, the sign-in host's LOGIN destination: the player's e-mail (or phone number, with the country
 * picked in the country selector) and password go to [SdkAuthViewModel.login], which moves the flow on (the profile
 * gate, the account found, or an error). Inline errors show under the field they concern. Back follows the
 * destination's [LoginBackPressFlow]. When the config enables OAuth2 login, the screen opens the web sign-in page
 * ([OAuth2LoginFlow], [OAuth2LoginWebViewActivity]) instead of its form.
 */
internal class LoginFragment : NetflixDialogFragment() {
    /**
     * Resolved in onCreateView from the host activity, so it is shared with any other screen of
     * that activity that asks for the same view model type.
     */
    private lateinit var viewModel: SdkAuthViewModel
    private var binding: LoginLayoutBinding? = null
    private var backPressFlow = LoginBackPressFlow.NONE
    /**
     * The last country sent by the view model. It stays null until the first one arrives, and
     * until then a phone login goes out with no country code.
     */
    private var phoneCode: PhoneCode? = null
    /**
     * True between setLoading(true) and setLoading(false); the back key is ignored while it is
     * set.
     */
    private var isSubmitting = false

    companion object {
        const val TAG = "LoginFragment_TAG"
        private const val ARG_KEY_BACK_PRESS_FLOW = TAG + "ARG_KEY_BACK_PRESS_FLOW"

        fun newInstance(backPressFlow: LoginBackPressFlow): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without the argument, the field's default, NONE, is kept. A name that is not a
        // LoginBackPressFlow value makes valueOf throw.
        backPressFlow = LoginBackPressFlow.valueOf(requireArguments().getString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name))
        endNavigateSession()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val hostActivity = requireActivity()
        viewModel = ViewModelProvider(hostActivity, SdkAuthViewModelFactory(hostActivity))[SdkAuthViewModel::class.java]
        val binding = LoginLayoutBinding.inflate(inflater, container).also { binding = it }
        // Events are collected only while the fragment is at least STARTED: collection stops on
        // stop and begins again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.navigateTo.collect(::onEvent) }
        }
        // Each country change is kept for submit and the country selector, and is also shown as
        // the picker's flag.
        viewModel.currentCountryCode.observe(viewLifecycleOwner) { code ->
            phoneCode = code
            binding.loginForm.countryPicker.updateFlag(code.id)
        }
        setupForm(binding)
        // Only on a first creation, so a view rebuilt from saved state does not open the web
        // sign-in page a second time.
        if (viewModel.isOAuth2LoginEnabled && savedInstanceState == null) startWebLogin()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setWidthPercent(this, 90, 740)
        dialog?.setOnKeyListener { _, keyCode, event ->
            // Back acts once, on its release, and not while a sign-in is running.
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP && !isSubmitting) onBack()
            // Every back key event is consumed, down and up alike, so the dialog's own back
            // handling never runs.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that late callbacks (submit, setLoading, onEvent) find no view and return
        // early.
        binding = null
    }

    private fun setupForm(binding: LoginLayoutBinding) = with(binding.loginForm) {
        titleText.setText(R.string.login_title)
        subtitleText.visibility = View.GONE
        emailLayout.hint = getString(R.string.login_email_label)
        passwordLayout.hint = getString(R.string.login_password_label)
        consentText.visibility = View.GONE
        consentContainer.visibility = View.GONE
        submitButton.setText(R.string.login_submit_label)
        submitButton.setOnClickListener { submit() }
        countryPicker.setOnClickListener { showCountrySelector() }
        showPasswordButton.visibility = View.VISIBLE
        showPasswordButton.setOnClickListener {
            // A null transformation means the password is shown in clear; each tap flips it and
            // the button's label together.
            val hidden = passwordInput.transformationMethod != null
            passwordInput.transformationMethod = if (hidden) null else PasswordTransformationMethod()
            showPasswordButton.setText(if (hidden) R.string.login_password_hide_label else R.string.login_password_show_label)
            // Puts the caret back at the end of the text after the transformation is swapped.
            passwordInput.setSelection(passwordInput.text.length)
        }
        // Registration is offered from the sign-in only while guest mode is off.
        helpLink.visibility = if (viewModel.enableRegistrationInLoginFlow) View.VISIBLE else View.GONE
        helpLink.setText(R.string.login_register_label)
        helpLink.setOnClickListener {
            viewModel.handleTrial()
            dismiss()
        }
        helpButton.visibility = View.GONE
        // With NONE, back leads nowhere, so the button is hidden. The back key still reaches
        // onBack, which then only informs the view model.
        backButton.visibility = if (backPressFlow == LoginBackPressFlow.NONE) View.GONE else View.VISIBLE
        backButton.setOnClickListener { onBack() }
        emailInput.requestFocus()
    }

    private fun onBack() {
        // The view model hears every back, but the dialog closes only when the flow goes
        // somewhere; with NONE the form stays open.
        viewModel.handleLoginBack(backPressFlow)
        if (backPressFlow != LoginBackPressFlow.NONE) dismiss()
    }

    private fun showCountrySelector() {
        val activity = activity ?: return
        // A second tap while the selector is up would stack another copy, so an existing one under
        // the same tag ends the call.
        if (activity.supportFragmentManager.findFragmentByTag(CountrySelectorTakeoverDialogFragment.TAG) != null) return
        // Opens the selector on the chosen country, or else on the country of the app's current
        // locale.
        val current = phoneCode?.id ?: viewModel.getCurrentAppLocale(activity).getCountryCode()
        CountrySelectorTakeoverDialogFragment.newInstance(current)
            .show(activity.supportFragmentManager, CountrySelectorTakeoverDialogFragment.TAG)
    }

    /** Checks the entries, then signs in with them: an e-mail, or a phone number with its country's code. */
    private fun submit() {
        val form = binding?.loginForm ?: return
        // The login id is trimmed, but the password is taken exactly as typed.
        val loginId = form.emailInput.text.toString().trim()
        val password = form.passwordInput.text.toString()
        val idError = loginId.isEmpty()
        // A password fails when it is blank or when its length falls outside the range the
        // registration form uses.
        val passwordError = password.isBlank() || password.length !in RegisterFragment.validPasswordLengthRange
        // Both error texts are reset to the generic ones first, since onEvent may have left a
        // server-specific message in the same views.
        form.emailError.setText(R.string.invalid_email_2)
        form.emailError.visibility = if (idError) View.VISIBLE else View.GONE
        form.passwordError.setText(R.string.label_password_inline_error_2)
        form.passwordError.visibility = if (passwordError) View.VISIBLE else View.GONE
        if (idError || passwordError) return
        val countryCode = if (RegisterFragment.isValidEmail(loginId)) null else phoneCode?.getFormattedCountryCode()
        KeyboardHelper.hideKeyboard(form.passwordInput)
        setLoading(true)
        viewModel.login(LoginParams.Credentials(loginId, password, countryCode))
    }

    private fun setLoading(loading: Boolean) {
        val binding = binding ?: return
        isSubmitting = loading
        binding.loginStatusMessage.setText(R.string.login_progress_signing_in)
        binding.loginStatusGroup.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE, not GONE, keeps the form's space in the layout while the status group shows.
        binding.loginForm.root.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /** The sign-in's answer: another destination closes the form; an error shows under its field. */
    private fun onEvent(event: SdkAuthViewModel.Event) {
        val form = binding?.loginForm ?: return
        when {
            event is SdkAuthViewModel.Event.ShowError -> {
                setLoading(false)
                // Only these statuses place an inline message; any other error just brings the
                // form back.
                when (event.status) {
                    CommonStatus.UNRECOGNIZED_EMAIL, CommonStatus.INCORRECT_PHONE_NUMBER -> {
                        form.emailError.setText(R.string.error_account_not_found_email_inline)
                        form.emailError.visibility = View.VISIBLE
                    }
                    CommonStatus.INCORRECT_PASSWORD -> {
                        form.passwordError.setText(R.string.error_incorrect_password_inline)
                        form.passwordError.visibility = View.VISIBLE
                    }
                }
            }
            event is SdkAuthViewModel.Event.ShowServerError -> setLoading(false)
            // A move to LOGIN is this screen itself and is ignored; any other destination closes
            // the dialog.
            event is SdkAuthViewModel.Event.NavigateTo && event.destination !is SdkAuthViewModel.AuthFlow.LOGIN -> dismiss()
            event is SdkAuthViewModel.Event.FinishWithSuccess -> dismiss()
        }
    }

    /** Asks for the web sign-in page's address, then opens it; a failure goes to the view model as a login's answer. */
    private fun startWebLogin() {
        // The form stays hidden while the page address is fetched. It comes back only on failure;
        // otherwise the web page takes over.
        setLoading(true)
        lifecycleScope.launch {
            val result = OAuth2LoginFlow().execute()
            val activity = activity ?: return@launch
            val url = result.loginUrl
            if (url == null) {
                setLoading(false)
                // The status code is wrapped and run through the same response handler that
                // answers a login, with null as its last argument.
                LoginResponseHandler(viewModel, NetflixStatus(result.statusCode), null).run()
            } else {
                // The web page runs in its own activity, started for a result with viewModel.esn
                // and a session key generated for oauth2Login.
                OAuth2LoginWebViewActivity.startActivityForResult(
                    activity, url, viewModel.esn, NetflixActivitySessionKeyGenerator.generate("oauth2Login"),
                )
            }
        }
    }
}
