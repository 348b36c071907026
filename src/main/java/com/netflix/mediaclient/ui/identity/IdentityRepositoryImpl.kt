/*
 * Backs the handle screen over the started platform. Each call first waits for a platform agent:
 * GameUserManager for the profile list, UserAgent for the handle requests. When the wait yields
 * null, the call answers with an error result instead of throwing. The profile list goes back
 * through a callback launched on the main dispatcher, while the handle calls are suspend functions
 * that run in the caller's coroutine. setHandle also writes the new handle onto the current
 * profile, and the tooltip flag is a boolean preference read and written through the given
 * context.
 */
package com.netflix.mediaclient.ui.identity

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.NativeInvokeRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The handle screen's data over the started platform: the profiles from the GameUserManager agent, the handle
 * requests (CheckHandleAvailabilityRequest, SetHandleRequest, the suggestion NativeInvokeRequest) through the
 * UserAgent's GraphQL client, and the tooltip flag in the SDK's preferences. Without the agent a request fails as
 * a server failure would.
 */
class IdentityRepositoryImpl(private val context: Context) : IdentityRepository {
    /**
     * The main dispatcher is what makes getProfilesList's callback run on the main thread, as the
     * interface promises.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun getProfilesList(callback: (Status?, List<UserProfile>, UserProfile?) -> Unit) {
        scope.launch {
            // Suspends until the platform hands out the agent. A null here becomes
            // CommonStatus.ERROR with an empty list and no current profile.
            val manager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
            if (manager == null) {
                Log.e(TAG, "waitForAgent GameUserManager failed")
                callback(CommonStatus.ERROR, emptyList(), null)
            } else {
                // A null profile array becomes an empty list, so the callback's list is never
                // null. The current profile can still be null.
                callback(CommonStatus.OK, manager.getProfiles()?.toList() ?: emptyList(), manager.getCurrentProfile())
            }
        }
    }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result? {
        // Without a UserAgent no request is built, and the caller gets a ServerInternalError
        // result with a null payload.
        val userAgent = waitForUserAgent() ?: return CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.ServerInternalError, null)
        return CheckHandleAvailabilityRequest(userAgent, handle).execute()
    }

    /** A handle that is set becomes the current profile's handle. */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result? {
        val userAgent = waitForUserAgent() ?: return SetHandleRequest.Result(PlayerIdentityStatus.ServerInternalError, null, null)
        val result = SetHandleRequest(userAgent, handle).execute()
        // Only an Ok result touches the local profile. The handle in the returned player identity
        // wins over the typed one, which is used only when the result carries none. With no
        // current profile the write is skipped.
        if (result.status == PlayerIdentityStatus.Ok) {
            userAgent.getCurrentProfile()?.fullHandle = result.playerIdentity?.handle ?: handle
        }
        return result
    }

    override suspend fun usePrefetchedSuggestedHandle(): NativeInvokeRequest.InvokeResult = suggestHandle(prefetch = true)

    override suspend fun fetchSuggestedHandle(): NativeInvokeRequest.InvokeResult = suggestHandle(prefetch = false)

    /**
     * Shared by both suggestion entry points, which differ only in the prefetch flag passed
     * through to NativeInvokeRequest. The operation name is fixed to "suggestHandle".
     */
    private suspend fun suggestHandle(prefetch: Boolean): NativeInvokeRequest.InvokeResult {
        val userAgent = waitForUserAgent()
            ?: return NativeInvokeRequest.InvokeResult(SuggestHandleStatus.ServerInternalError, detail = "ServerInternalError")
        return NativeInvokeRequest(userAgent, prefetch, "suggestHandle").invoke()
    }

    /**
     * The tooltip is due while the stored flag is not true. Only suggestHandleTooltipShown sets
     * it, and nothing here clears it.
     */
    override fun shouldShowSuggestHandleTooltip(): Boolean = !PreferenceUtils.getBooleanPref(context, PREF_TOOLTIP_SHOWN)

    override fun suggestHandleTooltipShown() = PreferenceUtils.putBooleanPref(context, PREF_TOOLTIP_SHOWN, true)

    /**
     * One wait shared by every handle request. It logs each failed wait and hands the null on, so
     * each caller picks its own failure result.
     */
    private suspend fun waitForUserAgent(): UserAgent? =
        NetflixPlatformProvider.waitForAgent(UserAgent::class.java).also {
            if (it == null) Log.e(TAG, "waitForAgent UserAgent failed")
        }

    companion object {
        private const val TAG = "nf_IdentityRepository"
        /**
         * The preference key. Changing it would make the tooltip due again for users who already
         * dismissed it.
         */
        private const val PREF_TOOLTIP_SHOWN = "suggest_handle_tooltip_shown"
    }
}
