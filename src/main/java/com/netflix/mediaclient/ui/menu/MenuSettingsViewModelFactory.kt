/*
 * Creates MenuSettingsViewModel over a new MenuSettingsRepository and SdkAuthRepository on each
 * create, plus the achievements repo, social repo and application given at construction.
 * DiscoveryMenuFragment uses it with the activity as owner, so screens in that activity share one
 * view model.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

/** Makes the menu's view model over the platform's repositories and the given achievements and social ones. */
class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo,
    private val socialRepo: SocialRepo,
    private val application: Application,
) : ViewModelProvider.Factory {
    /**
     * The cast to T holds because the check below passes only classes that MenuSettingsViewModel
     * can be assigned to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // MenuSettingsViewModel or a supertype of it passes. Anything else throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return MenuSettingsViewModel(MenuSettingsRepository(), SdkAuthRepository(), achievementsRepo, socialRepo, application) as T
    }
}
