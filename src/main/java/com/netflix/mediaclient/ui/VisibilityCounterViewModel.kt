package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log

/**
 * Counts once for the ViewModel's lifetime: incremented on creation, decremented when cleared.
 */
class VisibilityCounterViewModel : ViewModel() {
  init {
    Log.v("UiVisibilityManager", "VisibilityCounterViewModel: incrementCounter++")
    UiVisibilityManager.incrementActivityCounter()
  }

  override fun onCleared() {
    super.onCleared()
    Log.v("UiVisibilityManager", "VisibilityCounterViewModel: decrementCounter--")
    UiVisibilityManager.decrementActivityCounter()
  }

  companion object
}
