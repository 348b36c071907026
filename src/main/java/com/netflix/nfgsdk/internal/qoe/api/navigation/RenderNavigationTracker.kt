package com.netflix.nfgsdk.internal.qoe.api.navigation

/** Keeps the client log's session of rendering one navigation level, from its start to how it ended. */
interface RenderNavigationTracker {
    fun startSession()

    fun endSession(reason: RenderCompletionReason)
}
