package com.netflix.nfgsdk.internal

import android.content.Intent
import com.netflix.mediaclient.Log

/** The game activity's intent as the access request sees it before it routes the check's outcome. */
object ErrorActivity {
    private const val TAG = "nf_ErrorActivity"

    fun handleIntent(intent: Intent?) {
        Log.d(TAG, "handleIntent ${intent?.action} extras=${intent?.extras?.keySet()}")
    }
}
