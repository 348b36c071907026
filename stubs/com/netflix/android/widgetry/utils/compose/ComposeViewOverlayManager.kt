// STAND-IN for the maker's widget library (com.netflix.android.widgetry), outside code: the overlay that the SDK's
// screens show composables in over their views. One ComposeView over the activity's content, made when something
// is shown and taken away when it is dismissed; showing anew replaces what shows.
package com.netflix.android.widgetry.utils.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeViewOverlayManager(private val activity: ComponentActivity) {
    private var overlay: ComposeView? = null

    /** The overlay's view while something shows, to place content against the activity's views. */
    val overlayView: View? get() = overlay

    /** Shows [content] over the activity's content, until [dismiss]. */
    fun show(content: @Composable () -> Unit) {
        dismiss()
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        overlay = ComposeView(activity).also {
            it.setContent(content)
            parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
