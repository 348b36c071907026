/*
 * Builds the PIN view model with a new ProfilesGateRepositoryImpl and rejects any other requested
 * class with IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepositoryImpl

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype, such as ViewModel itself.
        if (!modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return ProfilePinViewModel(ProfilesGateRepositoryImpl()) as T
    }
}
