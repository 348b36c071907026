/*
 * Creates GdpViewModel with the given repository, game id and metadata UUID, plus a fresh random
 * UUID string on every create call.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import java.util.UUID

class GdpViewModelFactory(
    private val repository: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?,

) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GdpViewModel::class.java)) {
            return GdpViewModel(repository, gameId, UUID.randomUUID().toString(), sharedMetadataUUID) as T
        }
        // Requests for any other ViewModel class fail with IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
