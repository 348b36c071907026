package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.ui.api.SdkUiApi

/** The host's application, as the platform's agents see it, with the SDK's screens (set by the part that makes them). */
class PlatformClientContext(private val context: Context) {
    private lateinit var uiController: SdkUiApi

    fun getContext(): Context = context

    fun getUiController(): SdkUiApi = uiController

    fun setUiController(controller: SdkUiApi) {
        uiController = controller
    }
}
