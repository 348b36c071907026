package com.netflix.mediaclient.ui

/** How an SDK screen ended, as the flow that started it learns it. */
enum class NetflixActivityResult {
    /** The screen ended its part of the flow. */
    EndUiFlow,

    /** The screen closed before it had a result. */
    EndWithMissingResult,
}
