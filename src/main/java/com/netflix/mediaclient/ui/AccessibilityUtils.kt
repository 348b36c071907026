package com.netflix.mediaclient.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/** Accessibility helpers for the SDK's views. */
object AccessibilityUtils {
    /** The role a view announces, as the class name of the platform widget that has it. */
    enum class RoleDescription(val className: String) {
        BUTTON(Button::class.java.name),
    }

    /** Makes [view] announce itself as [role] (e.g. a layout that acts as a button). */
    @JvmStatic
    fun setAccessibilityRoleDescription(view: View, role: RoleDescription) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = role.className
            }
        }
    }
}
