/*
 * Client-log events for the account transfer. A selection or a back from the transfer screen is
 * logged as a single, closed event. The confirmation's presentation is a session that the
 * implementation holds in its one field between start and end. Continuing or backing out of the
 * confirmation returns a session id that the caller must end: continue ends either as success or
 * as ActionFailed with an error code.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate

/** The account transfer's client-log events: the progress chosen, the confirmation shown and left, the claim's outcome. */
interface AccountTransferCl {
    /**
     * A discrete Selected event, with no session to end.
     */
    fun logSelectedGuestProgress()

    fun logSelectedMemberProgress()

    fun logPresentationConfirmationStart()

    fun logPresentationConfirmationEnd()

    /** Starts the session of continuing from the confirmation; the claim's outcome ends it. */
    fun logNavigateConfirmationContinue(): Long

    /**
     * Pass the id from logNavigateConfirmationContinue here, or to the failure variant, but not to
     * both.
     */
    fun logNavigateSuccessConfirmationContinue(session: Long)

    fun logNavigateFailureConfirmationContinue(session: Long, errorCode: String)

    /**
     * Returns the id that logNavigateConfirmationBackEnd closes.
     */
    fun logNavigateConfirmationBackStart(): Long

    fun logNavigateConfirmationBackEnd(session: Long)

    fun logNavigateBack()
}

/** Logs the account transfer's events through the client log, the confirmation as a modal view of the transfer screen. */
class AccountTransferClImpl : AccountTransferCl {
    /**
     * Null whenever no confirmation presentation is open.
     */
    private var presentationSession: Long? = null

    override fun logSelectedGuestProgress() =
        Logger.logEvent(Selected(AppView.guestProgress, AppView.accountTransfer, CommandValue.SelectCommand, null))

    override fun logSelectedMemberProgress() =
        Logger.logEvent(Selected(AppView.memberProgress, AppView.accountTransfer, CommandValue.SelectCommand, null))

    override fun logPresentationConfirmationStart() {
        // The Presented event's true flag marks the confirmation as a modal view.
        presentationSession = Logger.startSession(Presented(AppView.accountTransferConfirmation, true, null))
    }

    override fun logPresentationConfirmationEnd() {
        // Ending with no open presentation does nothing, because the field is null. Resetting the
        // field afterwards makes a second end a no-op too.
        presentationSession?.let(Logger::endSession)
        presentationSession = null
    }

    /**
     * The returned id must reach exactly one of the two continue outcomes below.
     */
    override fun logNavigateConfirmationContinue(): Long =
        Logger.startSession(Navigate(AppView.continueButton, AppView.accountTransferConfirmation, null, null))

    override fun logNavigateSuccessConfirmationContinue(session: Long) = Logger.endSession(session)

    /**
     * Closes the same session, but with ActionFailed carrying errorCode instead of a plain end.
     */
    override fun logNavigateFailureConfirmationContinue(session: Long, errorCode: String) =
        Logger.endSession(ActionFailed(session, errorCode))

    override fun logNavigateConfirmationBackStart(): Long =
        Logger.startSession(Navigate(AppView.backButton, AppView.accountTransferConfirmation, null, null))

    /**
     * Ends the session that logNavigateConfirmationBackStart opened.
     */
    override fun logNavigateConfirmationBackEnd(session: Long) = Logger.endSession(session)

    /**
     * A back from the transfer screen itself is a session started and ended at once.
     */
    override fun logNavigateBack() =
        Logger.endSession(Logger.startSession(Navigate(AppView.backButton, AppView.accountTransfer, null, null)))
}
