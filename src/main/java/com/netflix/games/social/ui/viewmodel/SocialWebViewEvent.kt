package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.error.ErrorKind

/** What the social panel's web view tells the screen that shows it. */
sealed interface SocialWebViewEvent {
    /** The page is loading. */
    data object Loading : SocialWebViewEvent
    /** The panel's view is shown and ready. */
    data object Ready : SocialWebViewEvent
    /** The panel could not be shown. */
    data object Failed : SocialWebViewEvent
    /** All SDK screens close and the game comes back. */
    data object FinishAll : SocialWebViewEvent
    /** The shared web view was reset; the screen closes. */
    data object ResetWebView : SocialWebViewEvent
    /** The page hid its loading state. */
    data object Hidden : SocialWebViewEvent
    /** The page closed the panel. */
    data object Close : SocialWebViewEvent
    /** The page puts a request before the player. */
    data class Loaded(val request: SocialWebViewRequest) : SocialWebViewEvent
    /** The panel failed; [code] is one of the social bridge codes (SocialResults.ErrorCodes). */
    data class Error(val kind: ErrorKind, val code: Int) : SocialWebViewEvent
}

/**
 * A request of the page that the screen puts before the player as a dialog: OK loads [url], cancel loads
 * [retryTarget] when there is one.
 */
interface SocialWebViewRequest {
    fun title(): String
    fun message(): String
    fun okLabel(): String
    fun cancelLabel(): String?
    fun url(): String
    fun retryTarget(): String?
}
