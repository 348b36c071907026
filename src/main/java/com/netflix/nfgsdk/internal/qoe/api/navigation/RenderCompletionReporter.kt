package com.netflix.nfgsdk.internal.qoe.api.navigation

import android.content.Context
import com.netflix.mediaclient.ui.NetflixActivity

/** Ends the render navigation level of the SDK screen that [Context] is, once its content has rendered or failed. */
object RenderCompletionReporter {
    @JvmStatic
    fun report(context: Context, reason: RenderCompletionReason) {
        (context as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
    }
}
