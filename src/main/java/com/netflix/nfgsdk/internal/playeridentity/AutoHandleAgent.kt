package com.netflix.nfgsdk.internal.playeridentity

/**
 * The player identity agent as the guest sign-up asks it for a handle: one suggested ahead of time, or one fetched
 * now. Nothing implements it in the build: the suggestion (UpiSuggestHandle, NativeInvokeRequest) hides its field
 * names, so GameFeaturesAgent holds no player identity agent.
 */
interface AutoHandleAgent {
    /** A suggested [handle], or the [error] that kept it from coming. */
    data class SuggestedHandle(val handle: String?, val error: String?)

    fun getPrefetchedHandle(): SuggestedHandle?

    suspend fun fetchHandle(): SuggestedHandle?
}
