/*
 * Sends a synthetic test allocation mutation on the IO dispatcher with the app version, an install
 * state, the OS release and the SDK version, then passes any returned test cells to a callback. By
 * default the callback adds them to the logging context. The install state is derived from three
 * injected time suppliers, which default to the package's first install time, its last update time
 * and a stored preference, so they can be replaced. Each fetch overwrites the stored update time,
 * so the state reported depends on what the previous call saved.
 */
package com.netflix.nfgsdk.internal.allocation

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppVersionUtils
import com.netflix.mediaclient.service.config.ConfigAgentImpl
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as SyntheticAllocationsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetrics as InstallState
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption as SyntheticAllocationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyntheticAllocationFetcher(
    private val context: Context,
    private val client: GraphQLClient,
    private val onResult: (List<SyntheticAllocationsMutation.TestCell>) -> Unit = ::sendMetrics,
    private val installTime: () -> Long = { installTimeOf(context) },
    private val currentUpdateTime: () -> Long = { updateTimeOf(context) },
    private val storedUpdateTime: () -> Long = { storedUpdateTimeOf(context) }
) {
    // Any Throwable, including the one dataAssertNoErrors raises for GraphQL errors, is logged and
    // swallowed here, so the call returns normally and onResult is not invoked on failure.
    suspend fun fetchAllocations() = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Starting synthetic allocation.")
            val response = client.mutate(
                SyntheticAllocationsMutation(
                    SyntheticAllocationInput(
                        appVersion = Optional.Present(AppVersionUtils.getVersionName(context)),
                        appVersionState = Optional.Present(installState()),
                        osVersion = Optional.Present(Build.VERSION.RELEASE),
                        sdkVersion = Optional.Present(ConfigAgentImpl.SDK_VERSION)
                    )
                )
            )
            val allocations = response.dataAssertNoErrors.allocateSyntheticTests
            // A null allocation list skips the callback, while an empty list is still passed on.
            allocations?.let { onResult(allocations) }
            Log.d(TAG, "Synthetic Allocations Fetch - End")
        } catch (e: Throwable) {
            Log.e(TAG, e, "Failed to fetch Synthetic Allocations.")
        }
    }

    // Classifies this launch from the install/update times and stores the current update time.
    private fun installState(): InstallState {
        val installed = installTime()
        val current = currentUpdateTime()
        val stored = storedUpdateTime()
        PreferenceUtils.putLong(context, "last_app_update_time", current)
        // Example: a fresh install with install = update = 1000 and nothing stored (0) gives
        // NEW_INSTALL; after an update to 2000 with 1000 stored it gives APP_UPDATED; a relaunch
        // with 2000 stored gives NORMAL.
        return if (current == installed && stored <= 0) {
            InstallState.NEW_INSTALL
        } else if (current > stored) {
            InstallState.APP_UPDATED
        } else {
            InstallState.NORMAL
        }
    }

    companion object {
        private const val TAG = "DoSyntheticAllocation"

        private fun installTimeOf(context: Context) =
            PackageInfoUtils.getFirstInstallTime(context)

        private fun updateTimeOf(context: Context) =
            PackageInfoUtils.getLastUpdateTime(context)

        /**
         * A missing preference reads as 0, which the stored <= 0 check for NEW_INSTALL relies on.
         */
        private fun storedUpdateTimeOf(context: Context) =
            PreferenceUtils.getLong(context, "last_app_update_time", 0)
        private fun sendMetrics(allocations: List<SyntheticAllocationsMutation.TestCell>) {
            SyntheticAllocationLogger.logAllocations(allocations)
        }
    }
}
