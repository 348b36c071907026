/*
 * Closed set of bridge UI states: Content holds loaded content, Failed holds a numeric code and
 * error kind, and the rest carry no data.
 */
package com.netflix.games.social.ui.bridge

sealed class BridgeUiState {

    data class Content(val content: BridgeContent) : BridgeUiState()
    data object None : BridgeUiState()
    data class Failed(val code: Int, val errorKind: com.netflix.games.social.ui.error.ErrorKind) :
        BridgeUiState()
    data object Loading : BridgeUiState()
    data object Ready : BridgeUiState()
    data object ReadyForInit : BridgeUiState()
}
