/*
 * Inflates the handle education card without attaching it to parent and resolves its content view
 * at once; a layout that lacks R.id.content makes inflate throw NullPointerException.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netflix.nfgsdk.R

/** Binds R.layout.handle_education_card, the interstitial's card about game handles: its [content]. */
class HandleEducationCardBinding private constructor(val root: View, val content: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): HandleEducationCardBinding {
            val root = inflater.inflate(R.layout.handle_education_card, parent, false)
            return HandleEducationCardBinding(root, root.findViewById(R.id.content)!!)
        }
    }
}
