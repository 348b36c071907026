/*
 * A full-screen dialog fragment that draws the account transfer in Compose from three state flows
 * of AccountTransferViewModel: the users' info, the confirmation dialog and the error dialog.
 * Every user action goes back as a UI event through the view model's uiEventHandler. Any value
 * posted to navigateTo finishes the host activity, which ends the whole sign-in flow, not just
 * this dialog.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.netflix.games.social.ui.components.common.ErrorCodeDialog
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.ConfirmationDialog
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.GuestToProfile
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R

/**
 * The account transfer, where the sign-in host sends a guest who signed in to an account: the guest's progress and
 * the profile's side by side ([GuestToProfile]); a choice opens its [ConfirmationDialog], whose continue claims the
 * guest's progress for the account ([AccountTransferViewModel]). A failed claim shows its error; once the claim's
 * checkmark has shown, or the player backs out, the sign-in flow ends.
 */
class AccountTransferFragment : NetflixDialogFragment() {
    /**
     * Scoped to this fragment, so the view model and its fetched data survive configuration
     * changes.
     */
    private val viewModel: AccountTransferViewModel by viewModels { AccountTransferViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame and a fullscreen theme, the dialog covers the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On a recreation the retained view model already holds the data, so the fetch runs only
        // on first creation.
        if (savedInstanceState == null) viewModel.fetchUserData()
        // Whatever value arrives, the activity closes. The view lifecycle owner drops this
        // observer when the view is destroyed.
        viewModel.navigateTo.observe(viewLifecycleOwner) { requireActivity().finish() }
        val handler = viewModel.uiEventHandler
        // Provided to the composables below so that GuestToProfile can load its images through the
        // activity's repository.
        val imageRepository = ImageRepository.forActivity(requireActivity())
        return ComposeView(requireContext()).apply {
            setContent { ImageRepositoryProvider(imageRepository) {
                // Each collectAsState recomposes the content whenever its flow emits a new value.
                val info by viewModel.usersInfo.collectAsState()
                val confirmation by viewModel.confirmationDialogState.collectAsState()
                val error by viewModel.showErrorState.collectAsState()
                Column(
                    Modifier.fillMaxSize().background(Tokens.ColorTokens.CardContainer.toColor()).padding(24.dp),
                    Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                    Alignment.CenterHorizontally,
                ) {
                    HawkinsText(stringResource(R.string.guest_mode_transfer_title), color = Tokens.ColorTokens.Title, textTypeToken = Tokens.TypographyTokens.Title)
                    // Until the fetch answers, the info is null and only the title shows.
                    info?.let { GuestToProfile(it, handler) }
                }
                // A null confirmation state means no dialog. At most one confirmation shows at a
                // time.
                confirmation?.let {
                    // Dismissing counts as the confirmation's back. The extra action reports that
                    // the success animation has finished.
                    ConfirmationDialog(
                        it,
                        onContinue = { handler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed) },
                        onDismiss = { handler.onUiEvent(AccountTransferUiEvent.OnConfirmationBackClicked) },
                        onExtraAction = { handler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish) },
                    )
                }
                // Sends the error's own event back on close, so the view model knows which error
                // was dismissed.
                if (error.show) ErrorCodeDialog({ handler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event)) }, errorCode = error.errorCode)
            } }
        }
    }

    /**
     * A back press or outside tap reaches the view model as the same NavigationBack event the
     * screen uses.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack)
    }

    companion object {
        /**
         * The tag SdkAuthActivity shows this fragment under.
         */
        const val TAG = "AccountTransferFragment_TAG"
    }
}
