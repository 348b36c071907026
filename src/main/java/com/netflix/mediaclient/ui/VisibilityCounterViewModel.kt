package com.netflix.mediaclient.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log

/**
 * Counts once for the ViewModel's lifetime: incremented on creation, decremented when cleared.
 */
class VisibilityCounterViewModel : ViewModel() {
  /** The screen that holds this ViewModel now: after a rotation, the new one. */
  var screen: Activity? = null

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
