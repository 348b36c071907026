package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.ui.api.SdkUiApi

/** The host's application, as the platform's agents see it. */
class PlatformClientContext(private val context: Context) {
    fun getContext(): Context = context

    /** The SDK's screens; null while no UI part is in the build. */
    var sdkUiApi: SdkUiApi? = null
}
