package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameMetric
import com.netflix.nfgsdk.internal.graphql.data.fragment.RatingFragment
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
     * Stays Uninitialized until fetchGame is first called.
     */
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = mutableState

    fun fetchGame() {
        // Each call starts its own coroutine and doesn't cancel an earlier one, so whichever
        // request finishes last sets the final state.
        mutableState.value = Async.Loading()

        viewModelScope.launch {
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
     * Missing text fields become "", player count defaults to 1, and controller support is true or
     * false only for the exact strings "true" or "false", otherwise null.
     */
    private fun PinotGameDetailPageQuery.Game.mapPinotToGdpData(): GameDetailPageData {
        val advisory = this.fragments.gameMetric.toContentAdvisory()
        val contentRating = advisory.ratingShortDescription
        // A second ContentAdvisory built from the same metric, so it holds the same values as
        // advisory.
        val detailsAdvisory = this.fragments.gameMetric.toContentAdvisory()
        return GameDetailPageData(
            this.fragments.systemMetricsLogger.developer?.name ?: "",
            this.fragments.systemMetricsLogger.studio?.name ?: "",
            this.fragments.systemMetrics.title?.text ?: "",
            this.fragments.gameMetric.title ?: "",
            this.fragments.gameMetric.artwork.image?.url,
            this.fragments.utilities.trailer?.url ?: "",
            this.fragments.utilities.logo?.url ?: "",
            // screenshots matching the game's orientation
            this.fragments.utilities.orientation?.let {
                // A null or unrecognised orientation yields no screenshots, and entries without a
                // URL are dropped.
                when (it) {
                    Orientation.PORTRAIT -> {
                        this.fragments.utilities.portraitScreenshots?.mapNotNull { screenshot ->
                            screenshot.url
                        } ?: emptyList()
                    }

                    Orientation.LANDSCAPE -> {
                        this.fragments.utilities.landscapeScreenshots?.mapNotNull { screenshot ->
                            screenshot.url
                        } ?: emptyList()
                    }

                    else -> emptyList()
                }

            } ?: emptyList(),
            this.fragments.utilities.similarGames?.map { similarGame ->
                SimilarGame(
                    similarGame?.gameMetric?.id ?: -1,
                    similarGame?.gameMetric?.title ?: "",
                    similarGame?.gameMetric?.images?.firstOrNull()?.url ?: "",
                    similarGame?.systemMetrics?.title?.text ?: "",
                    similarGame?.gameMetric?.summary ?: "",
                    sharedMetadataUUID
                )
            } ?: emptyList(),
            advisory,
            contentRating,
            MoreGameDetailsData(
                this.fragments.gameMetric.images?.firstOrNull()?.url,
                this.fragments.gameMetric.ratingFragment.rating?.ratingShortDescription,
                detailsAdvisory.getAdditionalValues(),
                detailsAdvisory.i18nRating,
                detailsAdvisory,
                detailsAdvisory.ratingShortDescription,
                this.fragments.utilities.gameAttributes?.languages,
                this.fragments.utilities.gameAttributes?.releaseYear,
                this.fragments.utilities.gameAttributes?.playerCount?.toInt() ?: 1,
                this.fragments.utilities.gameAttributes?.fileSize,
                this.fragments.utilities.publisher,
                this.fragments.utilities.genres,
                (this.fragments.utilities.gameAttributes?.controllerSupport ?: "").toBooleanStrictOrNull(),
                this.fragments.utilities.availability?.leaveDate,
                this.fragments.utilities.leaveReason,
                this.fragments.utilities.maturityLevel
            ),
            this.fragments.cpuFrequencyMetrics.launchInfo!!.packageName,
            if (this.fragments.utilities.orientation == Orientation.PORTRAIT) {
                GameOrientation.PORTRAIT
            } else {
                // Null or any non-portrait orientation maps to landscape, although the screenshot
                // list is empty for those cases.
                GameOrientation.LANDSCAPE
            },
            sharedUUID,
            sharedMetadataUUID
        )

    }

    /**
     * Null when either the advisory or its board name is absent.
     */
    private fun toAdvisoryBoard(advisory: RatingFragment.Advisory?): AdvisoryBoard? {
        return advisory?.board?.let { name ->
            AdvisoryBoard.getAdvisoryBoard(name)
        }
    }

    /**
     * Maps the GameMetric data to ContentAdvisory
     */
    private fun GameMetric.toContentAdvisory(): ContentAdvisory {
        // Fields this source doesn't supply are left null or 0.0f, and every rating field
        // tolerates a missing rating.
        val advisories = this.ratingFragment.rating
        return ContentAdvisory(
            advisories?.ratingDescription,
            null,
            null,
            null,
            advisories?.icons
                ?.map { icon -> ContentAdvisoryIcon(icon?.text ?: "", icon?.id?.toString() ?: "") }
                ?.toList() ?: emptyList(),
            null,
            advisories?.let {
                toAdvisoryBoard(it)
            },
            advisories?.ratingId?.toString(),
            advisories?.ratingShortDescription,
            null,
            advisories?.descriptors,
            advisories?.i18nRating,
            null,
            0.0f,
            0.0f,
            null,
            null
        )
    }

    internal fun ContentAdvisory.getAdditionalValues(): List<String> {
        val texts = this.icons?.map {
            it?.text
        }
        // Icon texts win whenever the icon list is non-empty, even if every text is null: icons
        // [null] give an empty result, not the rating description. The description is used only
        // when icons are null or empty.
        return (texts?.takeIf {
            it.isNotEmpty()
        } ?: run {
            this.ratingDescription?.let {
                listOf(it)
            }
        })?.filterNotNull() ?: emptyList()
    }
}
