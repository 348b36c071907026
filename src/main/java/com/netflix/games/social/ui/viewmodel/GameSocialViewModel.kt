/*
 * Gives screens a signal for when a result has been saved locally. Each of the three completion
 * callbacks first runs the parent's handling, then moves readyState from null to Unit if the save
 * flag is true. Nothing here sets it back to null.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.social.helper.DefaultSocialHelper
import com.netflix.games.social.helper.SocialHelper
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.common.SocialResult
import com.netflix.mediaclient.ui.common.compose.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GameSocialViewModel private constructor(
  repo: SocialRepo,
  appView: AppView,
  helper: SocialHelper = DefaultSocialHelper(),
) : BaseSocialViewModel(repo, appView, helper) {
  // Set once a request has completed successfully.
  private val readyState = MutableStateFlow<Unit?>(null)

  /**
   * A StateFlow skips values equal to its current one, so collectors see only the first Unit, not
   * one per completed request.
   */
  fun readyFlow(): StateFlow<Unit?> = readyState.asStateFlow()

  override fun onResult(isLocallySaved: Boolean, result: SocialResult?) {
    super.onResult(isLocallySaved, result)
    if (isLocallySaved) readyState.value = Unit
  }

  override fun onRequestComplete(isLocallySaved: Boolean, event: UiEvent?) {
    super.onRequestComplete(isLocallySaved, event)
    if (isLocallySaved) readyState.value = Unit
  }

  override fun onActionComplete(isLocallySaved: Boolean, event: UiEvent?) {
    super.onActionComplete(isLocallySaved, event)
    if (isLocallySaved) readyState.value = Unit
  }

  /**
   * Returning true makes BaseViewModel's initial load end loading without showing an error.
   */
  override suspend fun shouldDismiss(): Boolean = true

  companion object
}
