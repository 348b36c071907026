/*
 * Builds AccountTransferViewModel with a new SdkAuthRepository and the view model's default
 * accountTransferCl and dispatcher; any other requested class throws IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

class AccountTransferViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for AccountTransferViewModel itself or any supertype such as ViewModel, which is
        // what makes the unchecked cast hold.
        if (modelClass.isAssignableFrom(AccountTransferViewModel::class.java)) {
            return AccountTransferViewModel(SdkAuthRepository()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
