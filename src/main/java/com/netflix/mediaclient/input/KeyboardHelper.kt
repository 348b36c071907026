package com.netflix.mediaclient.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The soft keyboard, as the sign-in screens use it. */
object KeyboardHelper {
    /** Hides the soft keyboard that [view] is typing into. */
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
