/*
 * Holds a refresh status and passes it to handleRefreshProfilesResponse when run is called.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

internal class RefreshProfilesResponseHandler(
    private val model: SdkAuthViewModel,
    private val status: Status
) {
    fun run() {
        model.handleRefreshProfilesResponse(status)
    }
}
