/*
 * Supplies ViewModelProvider with a ProfilesGateViewModel backed by a new
 * ProfilesGateRepositoryImpl on each create call.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ProfilesGateViewModel or any supertype such as ViewModel; a subclass or an
        // unrelated class throws.
        if (!modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return ProfilesGateViewModel(
            ProfilesGateRepositoryImpl()
        ) as T
    }
}
