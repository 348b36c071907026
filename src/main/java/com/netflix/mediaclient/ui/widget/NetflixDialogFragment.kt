package com.netflix.mediaclient.ui.widget

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.netflix.cl.ExtLogger

/** The base of the SDK's dialogs (the sign-in and sign-up dialogs extend it). */
open class NetflixDialogFragment : DialogFragment() {
    /** Makes [fragment]'s dialog window [percent] % of the screen's width, at most [maxWidthDp] dp wide. */
    protected fun setWidthPercent(fragment: DialogFragment, percent: Int, maxWidthDp: Int) {
        val metrics = fragment.resources.displayMetrics
        val width = minOf(metrics.widthPixels * percent / 100, (maxWidthDp * metrics.density).toInt())
        fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Ends the client log's navigate session that the screen's opening tap left open, if one is. */
    protected fun endNavigateSession() = ExtLogger.INSTANCE.endExclusiveAction("Navigate")
}
