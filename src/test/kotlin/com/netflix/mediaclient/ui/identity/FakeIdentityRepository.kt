package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.NativeInvokeRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** The handle screen's data for the rule tests: the answers are set by the test, the handles asked for kept. */
class FakeIdentityRepository : IdentityRepository {
    var profilesStatus: Status = CommonStatus.OK
    var profile: UserProfile? = null
    var checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.Ok, null)
    var setResult = SetHandleRequest.Result(PlayerIdentityStatus.Ok, null, null)
    var prefetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok)
    var fetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok)
    var tooltipShown = false
    val checked = mutableListOf<String>()
    val set = mutableListOf<String>()

    override fun getProfilesList(callback: (Status?, List<UserProfile>, UserProfile?) -> Unit) =
        callback(profilesStatus, listOfNotNull(profile), profile)
    override suspend fun checkHandleAvailability(handle: String) = checkResult.also { checked += handle }
    override suspend fun setHandle(handle: String) = setResult.also { set += handle }
    override suspend fun usePrefetchedSuggestedHandle() = prefetched
    override suspend fun fetchSuggestedHandle() = fetched
    override fun shouldShowSuggestHandleTooltip() = !tooltipShown
    override fun suggestHandleTooltipShown() {
        tooltipShown = true
    }
}
