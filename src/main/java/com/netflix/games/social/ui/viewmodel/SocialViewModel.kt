package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.social.helper.DefaultSocialHelper
import com.netflix.games.social.ui.SocialRepo

/** The social screens' view model that SocialViewModelFactory makes; its initial load shows the stored lists. */
class SocialViewModel(repo: SocialRepo, view: AppView) : BaseSocialViewModel(repo, view, DefaultSocialHelper()) {
    override suspend fun shouldDismiss(): Boolean = true
}
