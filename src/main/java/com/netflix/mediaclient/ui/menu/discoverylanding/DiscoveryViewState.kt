package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Where the discovery page's load is: not asked yet, loading, shown (idle) or failed. */
enum class LoadingState { INITIAL, LOADING, IDLE, ERROR }

/** The discovery page shown ([data], null before one loads) and its load's state. */
data class DiscoveryViewState(
    val data: ServerElementPageData.PageData? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL,
)

/** The game being played, as the menu's toolbar shows it: its title and its page section. */
data class CurrentGame(
    val title: String,
    val entity: ServerElementSectionData.SingleItemSectionData? = null,
)
