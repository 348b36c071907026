package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

/**
 * Utility object for showing dialogs whose views inherit their layout direction.
 */
object DialogUtils {
    
    /**
     * Creates and shows a dialog, setting every view in it to inherit its layout direction.
     * 
     * @param builder The AlertDialog.Builder configured with title, message, listeners.
     * @return The shown Dialog.
     * 
     * Example:
     * ```
     * val dialog = DialogUtils.createDialog(
     *     AlertDialog.Builder(context)
     *         .setTitle("Title")
     *         .setMessage("Message")
     *         .setPositiveButton("OK") { _, _ -> }
     *         .setNegativeButton("Cancel", null)
     * )
     * ```
     */
    @JvmStatic
    fun createDialog(builder: AlertDialog.Builder): Dialog {
        return showAndApplyLayout(builder.create())
    }

    private fun applyLayoutDirection(root: ViewGroup) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            child?.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            if (child is ViewGroup) applyLayoutDirection(child)
        }
    }
    @JvmStatic
    fun showAndApplyLayout(dialog: Dialog): Dialog {
        dialog.show()
        (dialog.window?.decorView as? ViewGroup)?.let { applyLayoutDirection(it) }
        return dialog
    }

}
