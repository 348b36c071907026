package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/** How the game is played, which decides the screenshots the page shows. */
enum class GameOrientation { PORTRAIT, LANDSCAPE }

/** A game of the page's "more like this" row; a tap opens its own details page. */
data class SimilarGame(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val subtitle: String,
    val summary: String,
    val sharedMetadataUUID: String?,
)

/** What the game details page shows, mapped by [GdpViewModel] from the game's details. */
data class GameDetailPageData(
    val subGameName: String,
    val supplementalMessage: String,
    val synopsis: String,
    val gameName: String,
    val appIconImageUrl: String?,
    val landscapeBillboardImageUrl: String,
    val portraitBillboardImageUrl: String,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val packageName: String,
    val orientation: GameOrientation,
    val sharedUuid: String,
    val sharedMetadataUUID: String?,
)
