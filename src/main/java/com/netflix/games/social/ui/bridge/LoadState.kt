/*
 * Five data-free load stages; unlike BridgeUiState, ERROR carries no code or error kind.
 */
package com.netflix.games.social.ui.bridge

enum class LoadState {
    NONE,
    ERROR,
    LOADING,
    READY,
    READY_FOR_INIT
}
