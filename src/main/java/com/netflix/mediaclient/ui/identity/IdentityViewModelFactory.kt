/*
 * Builds IdentityViewModel over a new IdentityRepositoryImpl, taking the Application from the
 * creation extras rather than from a constructor argument.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** Makes the handle screen's view model over [IdentityRepositoryImpl], with the application its activity gives. */
class IdentityViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom lets IdentityViewModel or any supertype of it through. Any other class
        // throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(IdentityViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // checkNotNull throws IllegalStateException when the extras carry no application.
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return IdentityViewModel(IdentityRepositoryImpl(application)) as T
    }
}
