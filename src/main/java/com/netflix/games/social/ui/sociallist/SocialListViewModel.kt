/*
 * Abstract view model behind a social list screen: it turns UI events into repository calls and
 * publishes the results as state flows. Those flows cover a player detail sheet, block and report
 * confirmation sheets, and a per-player map of social action states. uiEventHandler routes each
 * SocialListUiEvent to a loader, a reset or a companion helper, and passes any other event to the
 * inherited handler. Every network call runs in viewModelScope, and the sheet loaders cancel their
 * previous job first, so only the newest request writes its result. Failures go to the inherited
 * showError with a follow-up SocialListUiEvent, which onCloseErrorDialog sends back through the
 * same handler, while analytics events take a separate path through clEventHandler into
 * SocialStore.
 */
package com.netflix.games.social.ui.sociallist

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.store.ClModels
import com.netflix.games.social.store.SocialStore
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.LoadState as UiState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.SocialProfile as PlayerDetail
import com.netflix.games.social.ui.models.PlayerReport as PlayerSummary
import com.netflix.games.social.ui.sociallist.events.SocialListClEvent
import com.netflix.games.social.ui.sociallist.events.SocialListUiEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class SocialListViewModel(
    private val repo: SocialRepo,
    view: AppView,
    private val socialStore: SocialStore,
) : ErrorHandlingViewModel(view) {
    /**
     * Unset means no detail sheet, Loading means a fetch is running, and Set holds the fetched
     * data. After a failed fetch it stays Loading until a DismissPlayerDetail event resets it.
     */
    private val playerDetailFlow = MutableStateFlow<UiState<PlayerDetail>>(UiState.Unset)
    /**
     * The AppView is kept beside the state so the sheet knows which screen asked for it. The pair
     * of UNKNOWN and Unset is the closed state that resetBlockConfirmation restores.
     */
    private val blockConfirmationFlow = MutableStateFlow<Pair<AppView, UiState<PlayerDetail>>>(Pair(AppView.UNKNOWN, UiState.Unset))
    private val reportConfirmationFlow = MutableStateFlow<Pair<AppView, UiState<PlayerDetail>>>(Pair(AppView.UNKNOWN, UiState.Unset))
    /**
     * Keyed by player id, then by action, so several actions for one player can be tracked at
     * once. The whole map is replaced on each change and never mutated in place, so collectors
     * always receive a new map.
     */
    private val actionStatesFlow = MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>>(
        persistentMapOf(),
    )

    /**
     * Each job holds the latest fetch for its sheet, so a new request or a dismiss can cancel it
     * before a stale response overwrites newer state.
     */
    private var playerDetailJob: Job? = null
    private var blockConfirmationJob: Job? = null
    private var reportConfirmationJob: Job? = null

    /**
     * Lazy, so the handler and the session id it reads are created on first access rather than
     * during construction.
     */
    val clEventHandler: ClEventHandler by lazy { createEventHandler(this, view) }

    val playerDetail: StateFlow<UiState<PlayerDetail>>
        get() = playerDetailFlow.asStateFlow()
    val actionStates: StateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>>
        get() = actionStatesFlow.asStateFlow()
    val reportConfirmation: StateFlow<Pair<AppView, UiState<PlayerDetail>>>
        get() = reportConfirmationFlow.asStateFlow()
    val blockConfirmation: StateFlow<Pair<AppView, UiState<PlayerDetail>>>
        get() = blockConfirmationFlow.asStateFlow()

    /**
     * LoadPlayerDetail and RefreshPlayerDetail are handled the same way: both do a full reload
     * through loadPlayerDetail.
     */
    override val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) = when (event) {
            is SocialListUiEvent -> when (event) {
                is SocialListUiEvent.AcceptInvite -> acceptIncomingInvite(this@SocialListViewModel, event.playerId, event.resetOnSuccess)

                is SocialListUiEvent.DeclineInvite -> declineIncomingInvite(this@SocialListViewModel, event.playerId, event.resetOnSuccess)

                SocialListUiEvent.ClearError -> clearError(this@SocialListViewModel)

                is SocialListUiEvent.SendFriendInvite -> sendFriendInvite(this@SocialListViewModel, event.playerId, event.resetOnSuccess)

                is SocialListUiEvent.RemoveFriend -> removeFriend(this@SocialListViewModel, event.playerId)

                is SocialListUiEvent.LoadPlayerDetail -> loadPlayerDetail(event.playerId)

                is SocialListUiEvent.RefreshPlayerDetail -> loadPlayerDetail(event.playerId)

                is SocialListUiEvent.DismissPlayerDetail -> resetPlayerDetail(event.dismissed, event.nextEvent)

                is SocialListUiEvent.ClearActionState -> removeAction(this@SocialListViewModel, event.playerId, event.action)

                is SocialListUiEvent.ShowBlockConfirmation -> showBlockConfirmation(event.playerId, event.view)

                is SocialListUiEvent.BlockPlayer -> blockPlayer(this@SocialListViewModel, event.playerId)

                is SocialListUiEvent.DismissBlockConfirmation -> resetBlockConfirmation(event.dismissed, event.nextEvent)

                is SocialListUiEvent.UnblockPlayer -> unblockPlayer(this@SocialListViewModel, event.playerId, event.resetOnSuccess)

                is SocialListUiEvent.ShowReportConfirmation -> showReportConfirmation(event.playerId, event.view)

                is SocialListUiEvent.ReportPlayer -> reportPlayer(this@SocialListViewModel, event.player)

                is SocialListUiEvent.DismissReportConfirmation -> resetReportConfirmation(event.dismissed, event.nextEvent)
            }

            else -> super@SocialListViewModel.uiEventHandler.onUiEvent(event)
        }
    }

    /**
     * Lets the base class handle the dialog first. It then dispatches the dialog's close event if
     * that event is a SocialListUiEvent; for example, DismissBlockConfirmation(true) from a failed
     * block fetch closes the block sheet.
     */
    final override fun onCloseErrorDialog(dialog: BaseUiEvent.CloseErrorDialog) {
        super.onCloseErrorDialog(dialog)
        val uiEventOnClose = dialog.uiEventOnClose
        if (uiEventOnClose is SocialListUiEvent) {
            uiEventHandler.onUiEvent(uiEventOnClose)
        }
    }

    /**
     * Cancels any pending block fetch so it cannot later replace this data. When this is called
     * from inside that fetch, cancel only marks the running coroutine as cancelled; the assignment
     * below is not a suspension point, so it still takes effect.
     */
    fun updateBlockConfirmation(data: PlayerDetail, view: AppView) {
        blockConfirmationJob?.cancel()
        blockConfirmationFlow.value = Pair(view, UiState.Set(data))
    }

    /**
     * The sheet is cleared before nextEvent is dispatched, so the follow-up event runs against the
     * closed state.
     */
    protected open fun resetBlockConfirmation(dismissed: Boolean, nextEvent: UiEvent?) {
        blockConfirmationJob?.cancel()
        blockConfirmationFlow.value = Pair(AppView.UNKNOWN, UiState.Unset)
        nextEvent?.let(uiEventHandler::onUiEvent)
    }

    /**
     * Same rule as updateBlockConfirmation, but for the report sheet and its job.
     */
    fun updateReportConfirmation(data: PlayerDetail, view: AppView) {
        reportConfirmationJob?.cancel()
        reportConfirmationFlow.value = Pair(view, UiState.Set(data))
    }

    /**
     * Restores the closed pair first, then forwards the optional follow-up event, as
     * resetBlockConfirmation does.
     */
    protected open fun resetReportConfirmation(dismissed: Boolean, nextEvent: SocialListUiEvent?) {
        reportConfirmationJob?.cancel()
        reportConfirmationFlow.value = Pair(AppView.UNKNOWN, UiState.Unset)
        nextEvent?.let(uiEventHandler::onUiEvent)
    }

    /**
     * Cancelling first stops an in-flight fetch from putting the sheet back after it was
     * dismissed.
     */
    protected open fun resetPlayerDetail(dismissed: Boolean, nextEvent: UiEvent?) {
        playerDetailJob?.cancel()
        playerDetailFlow.value = UiState.Unset
        nextEvent?.let(uiEventHandler::onUiEvent)
    }

    /**
     * Cancels the previous fetch: if player A is requested and then player B, A's late response
     * cannot replace B's data.
     */
    fun loadPlayerDetail(playerId: String) {
        playerDetailJob?.cancel()
        playerDetailFlow.value = UiState.Loading

        playerDetailJob = viewModelScope.launch {
            val result = repo.getPlayerDetail(playerId)
            // A missing result leaves the flow at Loading. The error dialog carries
            // DismissPlayerDetail(true), so closing the dialog also resets the sheet.
            result.data?.let { mutablePlayerDetail.value = UiState.Set(it) }
                ?: showError(ShowError(true, result.error?.code, SocialListUiEvent.DismissPlayerDetail(true)))
        }
    }

    fun showBlockConfirmation(playerId: String, view: AppView) {
        Log.d(TAG, "showBlockConfirmationBottomSheet: $playerId")
        blockConfirmationJob?.cancel()
        // The Loading value is set inside a launched coroutine rather than assigned directly, so
        // it is written after this call returns and is not tracked by blockConfirmationJob.
        viewModelScope.launch { blockConfirmationFlow.value = Pair(view, UiState.Loading) }
        // When offline, no fetch starts. The error dialog's close event,
        // DismissBlockConfirmation(true), resets the sheet.
        if (!isOnline.value) {
            showError(
                ShowError(
                    true,
                    -7,
                    SocialListUiEvent.DismissBlockConfirmation(true),
                ),
            )
            return
        }
        // On success the data goes through updateBlockConfirmation with the same view that was
        // passed in; on failure the error code from the result is shown.
        blockConfirmationJob = viewModelScope.launch {
            val result = repo.getPlayerDetail(playerId)
            result.data?.let { updateBlockConfirmation(it, view) }
                ?: showError(
                    ShowError(
                        true,
                        result.error?.code,
                        SocialListUiEvent.DismissBlockConfirmation(true),
                    ),
                )
        }
    }

    /**
     * Works like showBlockConfirmation, but every step targets the report flow, the report job and
     * DismissReportConfirmation.
     */
    fun showReportConfirmation(playerId: String, view: AppView) {
        Log.d(TAG, "showReportConfirmationBottomSheet: $playerId")
        reportConfirmationJob?.cancel()
        viewModelScope.launch { reportConfirmationFlow.value = Pair(view, UiState.Loading) }
        if (!isOnline.value) {
            showError(
                ShowError(
                    true,
                    -7,
                    SocialListUiEvent.DismissReportConfirmation(true),
                ),
            )
            return
        }
        // The job is stored so that resetReportConfirmation or a later request can cancel this
        // fetch.
        reportConfirmationJob = viewModelScope.launch {
            val result = repo.getPlayerDetail(playerId)
            result.data?.let { updateReportConfirmation(it, view) }
                ?: showError(
                    ShowError(
                        true,
                        result.error?.code,
                        SocialListUiEvent.DismissReportConfirmation(true),
                    ),
                )
        }
    }

    private fun putAction(playerId: String, action: SocialAction, state: UiState<Unit>) {
        // update retries the lambda if another writer changed the map in between, so the lambda
        // only builds new maps from its input. Example: starting from an empty map, BLOCK set to
        // Loading for p1 gives {p1: {BLOCK: Loading}}; a later INVITE set to Set(Unit) gives {p1:
        // {BLOCK: Loading, INVITE: Set}}.
        actionStatesFlow.update { actionMap ->
            val playerActions = actionMap.toMutableMap()
                .getOrDefault(playerId, persistentMapOf())
                .toMutableMap()
                .apply { put(action, state) }
                .toImmutableMap()

            // The outer map is rebuilt as well, with the player's new inner map replacing the old
            // one, so entries for other players are kept.
            actionMap.toMutableMap()
                .apply { put(playerId, playerActions) }
                .toImmutableMap()
        }
    }

    /**
     * Gives subclasses write access to the same flow that playerDetail exposes read-only;
     * loadPlayerDetail writes its results through it.
     */
    protected val mutablePlayerDetail: MutableStateFlow<UiState<PlayerDetail>>
        get() = playerDetailFlow

    companion object {
        private const val TAG = "SocialListViewModel"

        private fun createEventHandler(
            socialListViewModel: SocialListViewModel,
            appView: AppView,
        ): ClEventHandler =
            object : ClEventHandler {
                // Read once when the handler object is built, so every event this handler sends
                // uses that session id.
                val sessionId: String = socialListViewModel.socialStore.sessionId

                // Events that are not SocialListClEvent are ignored. ListImpression is the only
                // case that is sent without the session id; CommonPlayerSelected also adds the
                // view model's AppView and converts the player with ClModels.toCl.
                override fun onClEvent(event: ClEvent) {
                    if (event is SocialListClEvent) {
                        when (event) {
                            is SocialListClEvent.PlayerSelected ->
                                socialListViewModel.socialStore.onPlayerSelected(
                                    sessionId,
                                    event.playerId,
                                    event.position,
                                    event.listType,
                                    event.trackingInfo,
                                )

                            is SocialListClEvent.AddFriendClick ->
                                socialListViewModel.socialStore.onAddFriendClick(
                                    sessionId,
                                    event.playerId,
                                    event.position,
                                    event.trackingInfo,
                                )

                            is SocialListClEvent.CommonPlayerSelected ->
                                socialListViewModel.socialStore.onCommonPlayerSelected(
                                    sessionId,
                                    appView,
                                    ClModels.toCl(event.player),
                                    event.position,
                                    event.trackingInfo,
                                )

                            is SocialListClEvent.DeclineInviteClick ->
                                socialListViewModel.socialStore.onDeclineInviteClick(
                                    sessionId,
                                    event.playerId,
                                    event.position,
                                    event.trackingInfo,
                                )

                            is SocialListClEvent.AcceptInviteClick ->
                                socialListViewModel.socialStore.onAcceptInviteClick(
                                    sessionId,
                                    event.playerId,
                                    event.position,
                                    event.trackingInfo,
                                )

                            is SocialListClEvent.ListImpression ->
                                socialListViewModel.socialStore.onListImpression(
                                    event.listId,
                                    event.trackingInfo,
                                )
                        }
                    }
                }
            }

        /**
         * Posts a ClearError effect on the inherited effects channel; no state flow here is
         * changed.
         */
        private fun clearError(b: SocialListViewModel) {
            b.effects.postValue(SocialListEffect.ClearError)
        }

        /**
         * The companion helpers take the view model as b. Because they sit inside the class, they
         * can reach its private repo, flows and putAction.
         */
        private fun sendFriendInvite(b: SocialListViewModel, playerId: String, resetOnSuccess: Boolean) {
            Log.d(TAG, "sendFriendInvite: $playerId")
            // With resetOnSuccess set, a successful invite leaves the action Unset instead of
            // Set(Unit), so the UI shows it as if it had never run.
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.INVITE,
                actionFn = { b.repo.sendFriendInvite(playerId) },
                resetOnSuccess = resetOnSuccess,
            )
        }

        private fun declineIncomingInvite(b: SocialListViewModel, playerId: String, resetOnSuccess: Boolean) {
            Log.d(TAG, "declineIncomingInvite: $playerId")
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.DECLINE_INVITE,
                actionFn = { b.repo.declineInvite(playerId) },
                resetOnSuccess = resetOnSuccess,
            )
        }

        private fun unblockPlayer(b: SocialListViewModel, playerId: String, resetOnSuccess: Boolean) {
            Log.d(TAG, "unblockPlayer: $playerId")
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.UNBLOCK,
                actionFn = { b.repo.unblockPlayer(playerId) },
                resetOnSuccess = resetOnSuccess,
            )
        }

        /**
         * The full summary is sent to the repository, but the action state is keyed only by its
         * playerId. Without resetOnSuccess, a successful report stays Set(Unit).
         */
        private fun reportPlayer(b: SocialListViewModel, player: PlayerSummary) {
            Log.d(TAG, "reportPlayer: ${player.playerId}")
            launchAction(
                b,
                playerId = player.playerId,
                action = SocialAction.REPORT,
                actionFn = { b.repo.reportPlayer(player) },
            )
        }

        /**
         * Uses the launchAction defaults: the detail is refetched after success, errors are shown,
         * and the state stays Set on success.
         */
        private fun removeFriend(b: SocialListViewModel, playerId: String) {
            Log.d(TAG, "removeFriend: $playerId")
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.REMOVE_FRIEND,
                actionFn = { b.repo.removeFriend(playerId) },
            )
        }

        private fun blockPlayer(b: SocialListViewModel, playerId: String) {
            Log.d(TAG, "blockPlayer: $playerId")
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.BLOCK,
                actionFn = { b.repo.blockPlayer(playerId) },
            )
        }

        /**
         * A thin wrapper that lets the launched coroutine in launchAction store the final state
         * through putAction.
         */
        private fun applyAction(
            b: SocialListViewModel,
            playerId: String,
            action: SocialAction,
            state: UiState<Unit>,
        ) {
            b.putAction(playerId, action, state)
        }

        /**
         * Removes only the given action for that player; the player's entry stays in the map even
         * when it becomes empty. Example: {p1: {BLOCK: Failure}} with BLOCK removed becomes {p1:
         * {}}.
         */
        private fun removeAction(
            b: SocialListViewModel,
            playerId: String,
            action: SocialAction,
        ) {
            b.actionStatesFlow.update { actionMap ->
                val playerActions = actionMap.toMutableMap()
                    .getOrDefault(playerId, persistentMapOf())
                    .toMutableMap()
                    .apply { remove(action) }
                    .toImmutableMap()

                actionMap.toMutableMap()
                    .apply { put(playerId, playerActions) }
                    .toImmutableMap()
            }
        }

        /**
         * Like the other invite helpers, it passes resetOnSuccess through, so the caller decides
         * whether success leaves Set(Unit) or Unset.
         */
        private fun acceptIncomingInvite(b: SocialListViewModel, playerId: String, resetOnSuccess: Boolean) {
            Log.d(TAG, "acceptIncomingInvite: $playerId")
            launchAction(
                b,
                playerId = playerId,
                action = SocialAction.ACCEPT_INVITE,
                actionFn = { b.repo.acceptInvite(playerId) },
                resetOnSuccess = resetOnSuccess,
            )
        }

        // Marks the action as loading, runs it and stores the resulting state;
        // on success the player detail is fetched again before the state is stored.
        @Suppress("LongParameterList")
        private fun launchAction(
            b: SocialListViewModel,
            playerId: String,
            action: SocialAction,
            actionFn: suspend (String) -> NetflixResult<SocialOperationResult>,
            refetch: Boolean = true,
            resetOnSuccess: Boolean = false,
            showError: Boolean = true,
        ) {
            // Written before launch, so the UI sees the pending state at once, before the
            // coroutine starts.
            b.putAction(playerId, action, UiState.Loading)
            b.viewModelScope.launch {
                val actionResult = actionFn(playerId)
                // The let block always returns a Failure, so the branch after the elvis operator
                // runs only when error is null.
                val actionState: UiState<Unit> = actionResult.error?.let { error ->
                    Log.e(TAG, "invokeSocialActionWithStateUpdate: ${error.code} ${error.message}")
                    // The dialog's close event is ClearActionState, which removes this Failure
                    // entry once the dialog is dismissed.
                    if (showError) {
                        b.showError(
                            ShowError(
                                true,
                                error.code,
                                SocialListUiEvent.ClearActionState(playerId, action),
                            ),
                        )
                    }
                    UiState.Failure(error)
                } ?: if (resetOnSuccess) {
                    UiState.Unset
                } else {
                    UiState.Set(Unit)
                }
                // A refetch runs only when refetch is true and the result has data, and it
                // finishes before the final state is stored, so the action stays Loading until the
                // detail call returns.
                if (refetch && actionResult.data != null) b.repo.getPlayerDetail(playerId)
                applyAction(b, playerId, action, actionState)
            }
        }
    }
}
