package com.netflix.nfgsdk.internal.qoe.api.navigation

/** Told when a piece of a screen has finished rendering, or failed to. */
interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
