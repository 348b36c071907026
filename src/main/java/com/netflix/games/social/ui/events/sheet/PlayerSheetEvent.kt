package com.netflix.games.social.ui.events.sheet

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What a player sheet asks of its screen: to be dismissed, with the action chosen on it ([event]), if any. */
sealed interface PlayerSheetEvent : UiEvent {
    data class DismissProfileSheet(val hideSheet: Boolean, val event: UiEvent? = null) : PlayerSheetEvent

    data class DismissReportSheet(val hideSheet: Boolean, val event: UiEvent? = null) : PlayerSheetEvent
}

/** A player sheet's client-log events. */
sealed interface SheetClEvent : ClEvent {
    /** The sheet of [profile] was dismissed from [view], the sheet being [sheetView]. */
    data class Dismissed(val profile: SocialProfile, val view: AppView, val sheetView: AppView) : SheetClEvent
}
