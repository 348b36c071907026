package com.netflix.mediaclient.util

import android.os.Build

/** Whether the SDK runs in unit tests (Robolectric), where work that is posted elsewhere runs inline. */
object TestEnvironment {
    @JvmStatic
    fun isUnitTest(): Boolean = Build.FINGERPRINT == "robolectric"
}
