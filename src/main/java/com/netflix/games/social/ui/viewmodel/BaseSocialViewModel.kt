package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.social.helper.SocialHelper
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.common.SocialResult
import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * A social screen's view model over the social repository ([repo]). Each request, action and result ends the screen's
 * loading once it is saved locally.
 */
abstract class BaseSocialViewModel(
    protected val repo: SocialRepo,
    appView: AppView,
    protected val helper: SocialHelper,
) : BaseViewModel(appView) {
    open fun onResult(isLocallySaved: Boolean, result: SocialResult?) {
        if (isLocallySaved) setLoading(false)
    }

    open fun onRequestComplete(isLocallySaved: Boolean, event: UiEvent?) {
        if (isLocallySaved) setLoading(false)
    }

    open fun onActionComplete(isLocallySaved: Boolean, event: UiEvent?) {
        if (isLocallySaved) setLoading(false)
    }
}
