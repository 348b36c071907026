/*
 * Builds a TestParams from the Context that Jetpack App Startup passes to create, and logs each
 * call.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.TestParams

internal class TestParamsInitializer : Initializer<TestParams> {
    override fun create(context: Context): TestParams {
        Log.v(TAG, "create($context)")
        return TestParams(context)
    }

    /**
     * An empty list means App Startup need not run any other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        private const val TAG = "nf_TestParamsInitializer"
    }
}
