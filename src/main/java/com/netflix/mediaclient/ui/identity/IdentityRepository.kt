package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.NativeInvokeRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** The handle screen's data, as IdentityViewModel asks for it. */
interface IdentityRepository {
    /** Hands [callback] the status, the account's profiles and the current profile, on the main thread. */
    fun getProfilesList(callback: (Status?, List<UserProfile>, UserProfile?) -> Unit)

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result?

    suspend fun setHandle(handle: String): SetHandleRequest.Result?

    /** The handle suggested ahead of time (the suggestion's prefetch), for a profile that has none yet. */
    suspend fun usePrefetchedSuggestedHandle(): NativeInvokeRequest.InvokeResult

    /** A handle suggested now, as the player asked for one. */
    suspend fun fetchSuggestedHandle(): NativeInvokeRequest.InvokeResult

    /** Whether the tooltip on the suggest button is still to be shown (it shows once). */
    fun shouldShowSuggestHandleTooltip(): Boolean

    fun suggestHandleTooltipShown()
}
