/*
 * Tracks how many screens are counted and tells listeners when the UI becomes visible or hidden.
 * Going from 0 to 1 reports visible at once, while falling to 0 reports hidden only if the count
 * is still 0 after 500 ms.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

object UiVisibilityManager {
  private var activityCounter: Int = 0
  private val listeners = mutableSetOf<UiVisibilityListener>()
  fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
    listeners.add(listener)
  }

  fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
    listeners.remove(listener)
  }

  interface UiVisibilityListener {
    fun onNetflixUiVisibilityChange(uiVisible: Boolean)
  }

  private var uiVisible = false
  private var notifiedVisible = false
  private fun notifyUiVisibility() {
    // Listeners hear only real changes. A 1→0→1 within 500 ms sets uiVisible true again, finds
    // notifiedVisible already true, and sends nothing.
    if (notifiedVisible != uiVisible) {
      Log.v("UiVisibilityManager", "notifyUiVisibility: notifyUiVisible $uiVisible")
      notifiedVisible = uiVisible
      listeners.forEach { listener ->
        listener.onNetflixUiVisibilityChange(uiVisible)
      }
    }
  }

  private fun hideUiIfIdle() {
    // Rechecked because an increment may have come during the delay.
    if (activityCounter == 0) {
      uiVisible = false
      notifyUiVisibility()
    }
  }

  fun decrementActivityCounter() {
    activityCounter--
    Log.v("UiVisibilityManager", "Set activityCounter $activityCounter")
    if (activityCounter == 0) {
      Handler(Looper.getMainLooper()).postDelayed({
        hideUiIfIdle()
      }, 500)
    }
  }

  /**
   * Call this function in the create lifecycle of the activity
   */
  fun incrementActivityCounter() {
    if (activityCounter == 0) {
      uiVisible = true
      notifyUiVisibility()
    }
    activityCounter++
    Log.v("UiVisibilityManager", "Set activityCounter $activityCounter")
  }
}
