package com.netflix.mediaclient.ui.impl

/** The client log of the SDK's UI API (the Netflix access button). */
interface SdkUICL {
    fun logHideNetflixAccessButtonApi()

    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonSelected()

    fun logShowNetflixAccessButtonApi()
}
