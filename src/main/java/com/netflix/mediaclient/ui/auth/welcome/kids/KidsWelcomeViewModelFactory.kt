/*
 * Creates KidsWelcomeViewModel instances for a saved-state owner. It builds a
 * WelcomeRepositoryImpl from the discovery UI agent of the platform's registered
 * GameFeaturesAgent. The SavedStateHandle is not used, and any other requested class throws
 * IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent as setIsValid
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepositoryImpl

/**
 * Factory for [KidsWelcomeViewModel] that builds its [WelcomeRepositoryImpl] from the
 * "GameFeaturesAgent" of the Netflix platform.
 */
class KidsWelcomeViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Runs before the class check. If the platform or agent is missing, the null result fails
        // the cast to setIsValid and throws, even for an unknown class.
        val gameFeaturesAgent =
            NetflixPlatformProvider.netflixPlatformProperty
                ?.agentRegistry
                ?.getAgent("GameFeaturesAgent")
                as setIsValid

        return if (modelClass.isAssignableFrom(KidsWelcomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            val module = WelcomeRepositoryImpl(gameFeaturesAgent.discoveryUiAgent())
            // The cast to T holds because the check above accepted only classes that
            // KidsWelcomeViewModel is assignable to.
            KidsWelcomeViewModel(module) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
