package com.netflix.games.social.ui.events.sheet

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.sociallist.events.SocialListUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * What a player sheet asks of its screen: to be dismissed, then the action chosen on it ([event]), if any. They are
 * the social list's events that close the profile sheet and the report sheet.
 */
@Suppress("FunctionName")
object PlayerSheetEvent {
    fun DismissProfileSheet(hideSheet: Boolean, event: UiEvent? = null) = SocialListUiEvent.DismissPlayerDetail(hideSheet, event)

    fun DismissReportSheet(hideSheet: Boolean, event: UiEvent? = null) =
        SocialListUiEvent.DismissReportConfirmation(hideSheet, event as? SocialListUiEvent)
}

/** A player sheet's client-log events. */
sealed interface SheetClEvent : ClEvent {
    /** The sheet of [profile] was dismissed from [view], the sheet being [sheetView]. */
    data class Dismissed(val profile: SocialProfile, val view: AppView, val sheetView: AppView) : SheetClEvent
}
