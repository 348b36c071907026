package com.netflix.nfgsdk.internal

import android.content.Context

/** The host's application, as the platform's agents see it. */
class PlatformClientContext(private val context: Context) {
    fun getContext(): Context = context
}
