package com.netflix.mediaclient.ui.auth.parentalgate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Lets the number pad's host clear the entry: each [clear] emits one [resetEvent]. */
class NumberPadClearController {
    private val _resetEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val resetEvent: SharedFlow<Unit> get() = _resetEvent

    fun clear() {
        _resetEvent.tryEmit(Unit)
    }
}
