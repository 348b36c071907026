package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.ui.auth.welcome.KidsImageUrlData
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepository
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Kids Welcome screen.
 *
 * This class is responsible for fetching the billboard image URL through [WelcomeRepository].
 *
 * It uses `viewModelScope` to launch coroutines that are automatically cancelled when the
 * ViewModel is cleared.
 */
class KidsWelcomeViewModel(private val repository: WelcomeRepository) : ViewModel() {

    /**
     * Private backing property for the kids image data. It is only accessible within this ViewModel.
     */
    private val imageData = MutableStateFlow<Async<KidsImageUrlData>>(Async.Uninitialized)

    /**
     * Publicly exposed data for the kids image. The UI layer observes this flow to update its
     * content. It's read-only to prevent modification from outside the ViewModel.
     */
    val kidsImageData: StateFlow<Async<KidsImageUrlData>> = imageData

    /**
     * Must stay below the imageData declaration, because initializers run in order and the fetch
     * writes to that flow.
     */
    init {
        // Fetch eagerly on creation.
        fetchKidsImageUrl()
    }

    /**
     * Fetches kids image URL via [repository] and updates [kidsImageData].
     */
    fun fetchKidsImageUrl() {
        // Set before launching so observers see Loading at once; a refetch replaces any earlier
        // Success or Fail.
        imageData.value = Async.Loading()

        // This coroutine is launched on `viewModelScope`. It's tied to the ViewModel's
        // lifecycle, so it will be cancelled automatically when the ViewModel is cleared.
        viewModelScope.launch {
            // Any Throwable from the repository ends in Fail.
            runCatching { repository.fetchKidsImageUrl() }
                .onSuccess { data ->
                    if (imageLoadSuccessOverride) {
                        // The fetched data is discarded here. The override applies only after a
                        // successful fetch, so a failed fetch still ends in Fail.
                        imageData.value = getTestOverrideData()
                    } else {
                        imageData.value = Async.Success(data)
                    }
                }
                .onFailure {
                    // A new Exception with no message or cause, so observers cannot tell failures
                    // apart.
                    imageData.value =
                        Async.Fail(
                            Exception(),
                        ) // Error details are not passed on
                }
        }
    }

    /**
     * Fixed data with the local billboard asset, used when [imageLoadSuccessOverride] is set.
     */
    private fun getTestOverrideData(): Async.Success<KidsImageUrlData> {
        return Async.Success(
            KidsImageUrlData(
                "file:///android_asset/welcome_screen_billboard.gif",
                WelcomeBillboardTrackingInfo("game", "nmLanding", "imageKey", "234", "Game:1233", "requestId"),
            ),
        )
    }

    /**
     * Provides the default URL for the kids billboard to be used as a fallback or initial state.
     */
    fun getDefaultBillboardUrl(): String {
        return defaultImageUrl
    }

    companion object {
        // Local asset URL of the billboard image.
        const val defaultImageUrl = "file:///android_asset/welcome_screen_billboard.gif"
        /**
         * Shared by every instance and read when each fetch completes, not when it starts.
         */
        var imageLoadSuccessOverride = false
    }
}
