package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.cl.model.AppView

/** Which SDK screens' navigation drives the QoE capture: every one. */
class DefaultNavigationPolicy {
    fun isTracked(view: AppView): Boolean = true
}
