package com.netflix.nfgsdk.internal

import android.content.Context

/**
 * The SDK's test parameters, made once as the app starts (games.internal.TestParamsInitializer, which the manifest
 * registers with androidx.startup). They are the application's: it keeps the application's context.
 */
class TestParams(context: Context) {
    val applicationContext: Context = context.applicationContext
}
