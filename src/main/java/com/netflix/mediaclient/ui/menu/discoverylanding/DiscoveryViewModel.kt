/*
 * Backs the discovery menu screen: it loads a server-driven page through DiscoveryRepo for the
 * path given by menuSettingType, publishes it as a DiscoveryViewState flow, and appends further
 * sections or carousel entities on request. The current game's title and a logo URL are cached in
 * shared preferences, so the header can show them before the network answers, and both are
 * refreshed when a page fetch succeeds. onNetworkChange drives the first load and any retry,
 * fetching only for members and only when nothing has been tried yet or the last load failed and
 * left no data. Click and impression handlers log through discoveryCl or Logger, and clicks hand
 * navigation to DiscoveryNavigator according to the entity kind and its action typename.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.PageDataMerger
import com.netflix.depp.impl.pinot.model.PaginatedSectionData
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.AppContextProvider
import com.netflix.games.cl.withPayload
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTagProvider
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.DeeplinkLauncher
import com.netflix.mediaclient.util.DiscoveryNavigator
import com.netflix.mediaclient.util.PrefUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The injected dispatcher is used only by the tracking coroutines launched from the click and
 * impression handlers; every fetch launches on viewModelScope's own dispatcher.
 */
class DiscoveryViewModel(
    private val repo: DiscoveryRepo,
    private val authRepository: AuthRepository,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    /**
     * A full page fetch replaces this whole state rather than copying it, while the failure paths
     * of the two paging calls copy it and only set IDLE, so data already on screen survives a
     * failed page or carousel load.
     */
    private val _viewState = MutableStateFlow(DiscoveryViewState())
    val discoveryViewState = _viewState.asStateFlow()
    /**
     * Assumed online until onNetworkChange reports otherwise.
     */
    private val _internetState = MutableStateFlow(InternetState.ONLINE)
    val internetState = _internetState.asStateFlow()

    /**
     * Read once at construction from the same key that storeGameInfo writes, so a title saved by
     * an earlier successful load is shown before any fetch completes.
     */
    private val gameName: String = PrefUtils.getString(
        AppContextProvider.getAppContext(),
        "gameNameForDiscoveryMenu",
        "",
    )
    /**
     * Read the same way from the key that fetchGamePage writes whenever a response carries a
     * non-blank logo URL.
     */
    private val gameLogoUrl: String = PrefUtils.getString(
        AppContextProvider.getAppContext(),
        "netflixGameLogoUrlForDiscoveryMenu",
        "",
    )

    /**
     * Starts with only the cached title; entity keeps CurrentGame's default until storeGameInfo
     * sees a page whose first section is a single item.
     */
    private val _currentGame = MutableStateFlow(
        CurrentGame(
            title = gameName,
        ),
    )
    val currentGameState = _currentGame.asStateFlow()

    /**
     * Seeded from the cached URL and afterwards replaced only by non-blank URLs from later page
     * fetches.
     */
    private val _gamesLogo = MutableStateFlow(gameLogoUrl)
    val gamesLogoState = _gamesLogo.asStateFlow()

    // Load data if the user is a member and if the previous attempts have failed
    private fun checkAndFetchGamePage() {
        // Non-members get a fresh default state and no request, so a loaded page is dropped if the
        // user type changes. For members, LOADING, IDLE, and ERROR with data still shown all fall
        // through with no request, so repeated connectivity callbacks during a load do not start a
        // second one.
        if (authRepository.getUserType() != UserType.MEMBER) {
            _viewState.value = DiscoveryViewState()
            return
        }

        // Have we not attempted to load data yet - if so, load fresh pages
        if (discoveryViewState.value.pageLoadingState == LoadingState.INITIAL) {
            fetchGamePage()
            return
        }

        // Did we attempt to load data and fail and not have any to show - if yes, load fresh pages
        if (discoveryViewState.value.pageLoadingState == LoadingState.ERROR &&
            discoveryViewState.value.data == null
        ) {
            fetchGamePage()
            return
        }
    }

    /**
     * Returns the page unchanged; what matters is the side effect. Only when the first section is
     * a SingleItemSectionData does it touch _currentGame, reading the title from that item's game
     * and persisting it. Any other first section, or a page with no sections, leaves _currentGame
     * as it was.
     */
    private fun storeGameInfo(page: ServerElementPageData.PageData): ServerElementPageData.PageData {
        // discover we have the data or not
        val currentSection = page.sections().firstOrNull()
        (currentSection as? ServerElementSectionData.SingleItemSectionData)?.let { sectionData ->

            val gameName = sectionData.item()
                ?.unifiedEntity()
                ?.game()
                ?.title
            gameName?.let {
                // The preference write is wrapped so a failure is only logged and the state update
                // below still runs.
                runCatching {
                    PrefUtils.putString(
                        AppContextProvider.getAppContext(),
                        "gameNameForDiscoveryMenu",
                        gameName,
                    )
                }.onFailure { e -> Log.write(logTag, "Failed to store app name in shared pref $e") }
            }

            // With a null title the section is still stored and the old title kept, e.g. cached
            // title "A" plus a section with no game title gives CurrentGame(title = "A", entity =
            // that section).
            _currentGame.update { cur ->
                CurrentGame(
                    title = gameName ?: cur.title,
                    entity = sectionData,
                )
            }
        }
        return page
    }

    /**
     * LOADING is set synchronously before the launch, which is what stops checkAndFetchGamePage
     * from starting a second fetch. The outcome replaces the whole state: ERROR with no data on an
     * exception or on a response without a page fragment, otherwise IDLE with the new page.
     * Because earlier data is discarded at the LOADING step, ERROR here always has null data and
     * so qualifies for a retry on the next online callback.
     */
    private fun fetchGamePage() {
        discoveryCl.logPageLoadStart()
        _viewState.update {
            DiscoveryViewState(pageLoadingState = LoadingState.LOADING)
        }

        viewModelScope.launch {
            runCatching {
                repo.fetchPage(
                    path = menuSettingType.getPath(),
                )
            }.onFailure { e ->
                discoveryCl.logError("Failed to fetch game page - status: - error msg: $e")
                _viewState.update {
                    DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
                }
            }.onSuccess { result ->
                val pageData = result.page()?.fragment()?.let {
                    ServerElementPageData.PageData(it)
                }
                if (pageData == null) {
                    discoveryCl.logError("Failed to fetch game page")
                    _viewState.update {
                        DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
                    }
                } else {
                    _viewState.update {
                        // storeGameInfo runs inside the update lambda, and MutableStateFlow.update
                        // may run that lambda more than once under contention, repeating the
                        // preference write.
                        DiscoveryViewState(storeGameInfo(pageData), LoadingState.IDLE)
                    }
                }
                // Try and store new logo
                // Only the first logo encountered on the page is used
                result.gameLogos()?.firstOrNull()?.logo()?.url()?.let { logoUrl ->
                    if (logoUrl.isBlank()) return@let
                    // This runs on both branches above, so a response without a usable page can
                    // still refresh the logo; the blank check keeps an empty URL from replacing
                    // the cached one.
                    PrefUtils.putString(
                        AppContextProvider.getAppContext(),
                        "netflixGameLogoUrlForDiscoveryMenu",
                        logoUrl,
                    )
                    _gamesLogo.update { logoUrl }
                }
            }
        }
    }

    /**
     * Only PaginatedSectionData sections load more, using the section's id and next cursor. On
     * success PageDataMerger appends the new entities to the section whose componentKey matches,
     * in the page held when the update runs rather than when the call started.
     */
    fun fetchMoreGamesForSection(section: ServerElementSectionData) {
        when (section) {
            is PaginatedSectionData -> {
                viewModelScope.launch {
                    runCatching {
                        repo.fetchMoreEntities(
                            carouselId = section.sectionId(),
                            startCursor = section.nextCursor(),
                        )
                    }.onFailure { e ->
                        discoveryCl.logError("Failed to load more carousel entities - status: - error msg: $e")
                        _viewState.update {
                            // Failure keeps the current data and only clears the loading flag.
                            it.copy(pageLoadingState = LoadingState.IDLE)
                        }
                    }.onSuccess { data ->
                        _viewState.update { state ->
                            val newData = state.data?.let {
                                PageDataMerger.appendSection(
                                    data = it,
                                    destinationComponentKey = section.componentKey(),
                                    dataToAppend = data,
                                )
                            }
                            // Replaces the state wholesale; if no page is loaded yet, newData is
                            // null and the result is IDLE with no data.
                            DiscoveryViewState(newData, LoadingState.IDLE)
                        }
                    }
                }
            }
            else ->
                DiscoveryViewState(pageLoadingState = LoadingState.IDLE)
        }
    }

    /**
     * Requests the next page of sections with the cursor from currentPage's paging info; a missing
     * cursor is passed through as null. On success a new PageData is built from the returned
     * fragment, with the data held at update time as its second argument, and the state is set to
     * IDLE with it.
     */
    fun fetchMoreSection(currentPage: ServerElementPageData.PageData) {
        viewModelScope.launch {
            runCatching {
                val pageData = repo.fetchPage(
                    path = menuSettingType.getPath(),
                    startCursor = currentPage.pageFragment().paging()?.next()?.cursor(),
                )
                // Throwing here sends a response with no fragment down the same failure path as a
                // network error, keeping existing data.
                pageData.page()?.fragment() ?: throw ApolloException("No data found in response")
            }.onFailure { e ->
                discoveryCl.logError("Failed to fetch game page - status: - error msg: $e")
                _viewState.update {
                    it.copy(pageLoadingState = LoadingState.IDLE)
                }
            }.onSuccess { data ->
                _viewState.update { state ->
                    DiscoveryViewState(
                        ServerElementPageData.PageData(
                            data,
                            state.data,
                        ),
                        LoadingState.IDLE,
                    )
                }
            }
        }
    }

    /**
     * Empty body; coroutines started in viewModelScope are still cancelled by the ViewModel
     * framework when it is cleared.
     */
    override fun onCleared() {
        // no op
    }

    /**
     * Dispatches on the entity kind. App icons log a selection and a click, then navigate by the
     * action's typename; game and game-art entities log a click when tracking info exists and open
     * a store page.
     */
    fun onEntityClicked(
        data: ServerElementEntityData,
        context: Context,
    ) {
        when (data) {
            is ServerElementEntityData.AppIconEntity -> {

                val rootTrackingInfo = discoveryCl.rootTrackingInfo()
                val navigateToAppActionAction = data.content().action()
                val actionType = navigateToAppActionAction?.__typename

                // payloadName is passed as the targetRedirect payload of the tracking info; it is
                // null for display-page actions and for any other type.
                val payloadName = when (actionType) {
                    "PinotNavigateToAppStoreAction" -> "store"
                    "PinotNavigateToNetflixAppAction" -> "netflixApp"
                    else -> null
                }

                // Logging is launched and not awaited, so the navigation below goes ahead without
                // waiting for it; nothing is logged when the entity has no tracking info.
                viewModelScope.launch(dispatcher) {
                    data.trackingInfo()?.withPayload(
                        payloadKey = "targetRedirect",
                        payloadName = payloadName,
                    )?.let { this@DiscoveryViewModel.discoveryCl.logSelection(it); this@DiscoveryViewModel.discoveryCl.logClick(it, rootTrackingInfo) }
                }
                val action = navigateToAppActionAction?.__typename
                when (action) {
                    "PinotNavigateToAppStoreAction" -> {
                        // Without a package name this action navigates nowhere.
                        val store = navigateToAppActionAction?.onNavigateToAppStoreAction
                            ?.packageName
                        store?.let {
                            DiscoveryNavigator.openAppStore(
                                context = context,
                                appStoreUrl = DeeplinkLauncher.playStoreUrl(it, null),
                                rootTrackingInfo = rootTrackingInfo,
                                destinationIntentData = null,
                            )
                        }
                    }
                    "PinotNavigateToNetflixAppAction" -> {
                        data.content().unifiedEntity()?.let {
                            // Opens the target app with the game id as its package id and the
                            // unified entity id as intent data; nothing happens when there is no
                            // unified entity.
                            DiscoveryNavigator.openNetflixApp(
                                context = context,
                                targetAppPackageId = it.game()?.gameId.toString(),
                                rootTrackingInfo = rootTrackingInfo,
                                destinationIntentData = it.unifiedEntityId,
                            )
                        }
                    }
                    "PinotNavigateToDisplayPageAction" -> {
                        // Display-page clicks also log a navigation event, on top of the selection
                        // and click logged above.
                        viewModelScope.launch(dispatcher) {
                            data.trackingInfo()?.let { gameTrackingInfo ->
                                this@DiscoveryViewModel.discoveryCl.logNavigation(gameTrackingInfo)
                            }
                        }
                        data.content().unifiedEntity()?.let {
                            // Needs both a unified entity and a game. When the entity has no
                            // tracking info, a GameTrackingInfo is built from the game id and
                            // unified entity id, with its other fields blank and zero.
                            it.game()?.let { actionPayload ->
                                DiscoveryNavigator.openGameDetails(
                                    context = context,
                                    gameId = actionPayload.gameId,
                                    rootTrackingInfo = rootTrackingInfo,
                                    gameTrackingInfo = data.trackingInfo() ?: GameTrackingInfo(
                                        actionPayload.gameId,
                                        it.unifiedEntityId,
                                        "",
                                        0,
                                        0,
                                        0,
                                    ),
                                )
                            }
                        }
                    }
                    else -> {
                        // Unknown or missing typenames fall back to the same launch as the app
                        // action. When the typename is null, payloadName is null too, so the
                        // message then reads null.
                        Log.write(logTag, "Unsupported action type: ${action ?: payloadName}")
                        data.content().unifiedEntity()?.let {
                            DiscoveryNavigator.openNetflixApp(
                                context = context,
                                targetAppPackageId = it.game()?.gameId.toString(),
                                rootTrackingInfo = rootTrackingInfo,
                                destinationIntentData = it.unifiedEntityId,
                            )
                        }
                    }
                }
            }
            is ServerElementEntityData.GameEntity -> {
                // GameEntity and GameArtEntity both open the store page (the fragments name no
                // package, so it has no id). A click is logged only when tracking info is present.
                val rootTrackingInfo = discoveryCl.rootTrackingInfo()
                data.trackingInfo()?.let {
                    Log.write(logTag, "Null tracking info for game entity on click")
                    discoveryCl.logClick(it, rootTrackingInfo)
                }

                // Navigation requires the entity to carry a game, though no field of the game goes
                // into the store URL.
                data.content()
                    .unifiedEntity()?.game()
                    ?.let {
                        DiscoveryNavigator.openAppStore(
                            context = context,
                            appStoreUrl = DeeplinkLauncher.playStoreUrl("", null),
                            rootTrackingInfo = rootTrackingInfo,
                            destinationIntentData = null,
                        )
                    }
            }
            is ServerElementEntityData.GameArtEntity -> {
                // Same handling as the GameEntity branch above.
                val rootTrackingInfo = discoveryCl.rootTrackingInfo()
                data.trackingInfo()?.let {
                    Log.write(logTag, "Null tracking info for game entity on click")
                    discoveryCl.logClick(it, rootTrackingInfo)
                }
                data.content().unifiedEntity()?.game()
                    ?.let {
                        DiscoveryNavigator.openAppStore(
                            context = context,
                            appStoreUrl = DeeplinkLauncher.playStoreUrl("", null),
                            rootTrackingInfo = rootTrackingInfo,
                            destinationIntentData = null,
                        )
                    }
            }
        }
    }

    /**
     * App icons are logged through discoveryCl on the injected dispatcher; game and game-art
     * entities are logged directly as non-interactive Presented events for the boxArt view.
     * Entities without tracking info log nothing.
     */
    fun onEntityImpression(entityData: ServerElementEntityData) {
        when (entityData) {
            is ServerElementEntityData.AppIconEntity -> {
                viewModelScope.launch(dispatcher) {
                    // The elvis return ends the coroutine quietly when tracking info is missing.
                    discoveryCl.logImpression(entityData.trackingInfo() ?: return@launch)
                }
            }

            is ServerElementEntityData.GameEntity -> {
                entityData.trackingInfo()?.let {
                    Logger.logEvent(
                        Presented(
                            AppView.boxArt,
                            false,
                            it,
                        ),
                    )
                }
            }

            is ServerElementEntityData.GameArtEntity -> {
                entityData.trackingInfo()?.let {
                    Logger.logEvent(
                        Presented(
                            AppView.boxArt,
                            false,
                            it,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The fetch check runs before the state flips to ONLINE, and fetchGamePage sets LOADING
     * synchronously, so observers see the loading state no later than the online one. Going
     * offline leaves the page state alone, so loaded data stays visible.
     */
    fun onNetworkChange(context: Context) {
        viewModelScope.launch {
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                checkAndFetchGamePage()
                _internetState.update {
                    InternetState.ONLINE
                }
            } else {
                _internetState.update {
                    InternetState.OFFLINE
                }
            }
        }
    }

    companion object : LogTagProvider("DiscoveryViewModel")
}
