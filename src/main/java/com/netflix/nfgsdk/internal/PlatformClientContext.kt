package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.ui.api.SdkUiApi

/** The host's application, as the platform's agents see it. */
class PlatformClientContext(private val context: Context) {
    /** The SDK's UI, handed on by the start once it is made (SdkUiImpl is not in the build yet). */
    @Volatile
    var sdkUi: SdkUiApi? = null

    fun getContext(): Context = context

    fun getSdkUiApi(): SdkUiApi = checkNotNull(sdkUi) { "The SDK's UI is not set" }
}
