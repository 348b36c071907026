/*
 * Loads one game's detail page through the repository and exposes it as a StateFlow of Async
 * values. The flow goes from Uninitialized to Loading, then to Success or Fail. On success,
 * mapPinotToGdpData turns the query's game into GameDetailPageData, filling missing values with
 * empty strings, empty lists or defaults. toContentAdvisory, with toAdvisoryBoard, builds the
 * advisory, and getAdditionalValues derives its descriptor texts for the more-details section.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GdpViewModel(
    private val repository: DiscoveryRepo,
    private val gameId: Int,
    private val sharedUUID: String,
    private val sharedMetadataUUID: String?,
) : ViewModel() {

    /**
     * Only this class writes the flow; callers read it through the read-only state view.
     */
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = mutableState

    fun fetchGame() {
        // Set before launching so observers see Loading at once; each call starts another
        // independent request.
        mutableState.value = Async.Loading()

        viewModelScope.launch {
            // Any Throwable from the repository call becomes a Fail state instead of escaping the
            // coroutine.
            runCatching {
                repository.getGameDetailPage(gameId)
            }.onSuccess { response ->
                mutableState.value = Async.Success(response.mapPinotToGdpData())
            }.onFailure { error ->
                mutableState.value = Async.Fail(error)
            }
        }
    }


    /**
     * Missing hero artwork stays null, while other missing strings become empty.
     */
    private fun PinotGameDetailPageQuery.Game.mapPinotToGdpData(): GameDetailPageData {
        val summary = this.details.categoryDetails
        val details = this.details.notInstalledGameDetails
        val advisory = this.details.installedGameDetails.toContentAdvisory()
        val contentRating = advisory.ratingShortDescription
        val detailsAdvisory = this.details.installedGameDetails.toContentAdvisory()
        // A null similar-game entry still yields a SimilarGame with id -1 and empty texts. Minimum
        // players defaults to 1. Controller support is true or false only for the exact strings
        // "true" or "false", and null otherwise.
        return GameDetailPageData(
            this.details.removedGameDetails.subGame?.displaySubtitle ?: "",
            details.taglineMessage?.tagline ?: "",
            details.contextualSynopsis?.text ?: "",
            summary.title ?: "",
            this.details.gamePageDetails.artwork?.url,
            details.horizontalArtworks?.firstOrNull()?.url ?: "",
            details.verticalArtworks?.firstOrNull()?.url ?: "",
            details.orientation?.let {
                // Portrait takes every vertical artwork URL and landscape every horizontal one,
                // skipping null URLs; any other orientation gives no screenshots.
                when (it) {
                    Orientation.PORTRAIT -> {
                        details.verticalArtworks?.mapNotNull { screenshot ->
                            screenshot.url
                        } ?: emptyList()
                    }

                    Orientation.LANDSCAPE -> {
                        details.horizontalArtworks?.mapNotNull { screenshot ->
                            screenshot.url
                        } ?: emptyList()
                    }

                    else -> emptyList()
                }

            } ?: emptyList(),
            details.similarGames?.map { similarGame ->
                SimilarGame(
                    similarGame?.gameSummary?.gameId ?: -1,
                    similarGame?.gameSummary?.title ?: "",
                    similarGame?.gameMetadata?.artwork?.url ?: "",
                    similarGame?.gameSummary?.gameMetadata?.subGame?.displaySubtitle ?: "",
                    similarGame?.gameSummary?.tags?.firstOrNull()?.displayName ?: "",
                    sharedMetadataUUID
                )
            } ?: emptyList(),
            advisory,
            contentRating,
            MoreGameDetailsData(
                summary.tags?.mapNotNull { it?.displayName }?.joinToString(", "),
                detailsAdvisory.ratingShortDescription,
                detailsAdvisory.getAdditionalValues(),
                detailsAdvisory.i18nRating,
                detailsAdvisory,
                detailsAdvisory.ratingDescription,
                details.features?.modes,
                details.features?.maximumPlayers,
                details.features?.minimumPlayers ?: 1,
                details.features?.requiresConnectivity,
                details.deviceCompatibility,
                details.supportedLanguages,
                (details.features?.hasControllerSupport ?: "").toBooleanStrictOrNull(),
                details.developer?.name,
                details.version,
                details.releaseYear
            ),
            // The page's fragments hold no package name: a game shows as not installed.
            "",
            if (details.orientation == Orientation.PORTRAIT) {
                GameOrientation.PORTRAIT
            } else {
                // Any orientation other than PORTRAIT, including null, shows as landscape.
                GameOrientation.LANDSCAPE
            },
            sharedUUID,
            sharedMetadataUUID
        )

    }

    /**
     * Null when the advisory or its rating system is missing; otherwise the lookup result for that
     * name.
     */
    private fun toAdvisoryBoard(advisory: GameContentAdvisory.ContentAdvisory?): AdvisoryBoard? {
        return advisory?.ratingSystem?.let { name ->
            AdvisoryBoard.getAdvisoryBoard(name)
        }
    }

    /**
     * Maps the game's content advisory to ContentAdvisory: its label is the short rating, its
     * descriptors the icons' texts.
     */
    private fun GameContentAdvisory.toContentAdvisory(): ContentAdvisory {
        val advisories = this.contentAdvisory
        // Filled by position: the label fills two slots and the stringified ratingValue two more.
        // Each descriptor becomes an icon whose null text or level turns into an empty string. The
        // remaining slots get null or 0.0f.
        return ContentAdvisory(
            advisories?.label,
            null,
            null,
            null,
            advisories?.descriptors
                ?.map { icon -> ContentAdvisoryIcon(icon.text ?: "", icon.level?.toString() ?: "") }
                ?.toList() ?: emptyList(),
            null,
            advisories?.let {
                toAdvisoryBoard(it)
            },
            advisories?.ratingValue?.toString(),
            advisories?.ratingValue?.toString(),
            null,
            advisories?.description,
            advisories?.label,
            null,
            0.0f,
            0.0f,
            null,
            null
        )
    }

    /**
     * Prefers the icons' texts. Only when icons are null or empty does it fall back to
     * ratingDescription as a one-item list. Null texts are dropped last, so icons whose texts are
     * all null give an empty list. Example: texts ["Violence", null] give ["Violence"]; no icons
     * with ratingDescription "Mild" gives ["Mild"].
     */
    internal fun ContentAdvisory.getAdditionalValues(): List<String> {
        val texts = this.icons?.map {
            it?.text
        }
        return (texts?.takeIf {
            it.isNotEmpty()
        } ?: run {
            this.ratingDescription?.let {
                listOf(it)
            }
        })?.filterNotNull() ?: emptyList()
    }
}
