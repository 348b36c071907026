package com.netflix.mediaclient.ui.api

/**
 * The SDK's UI as the game and the SDK's parts ask it to show a flow (SdkUiImpl implements it). Only the members
 * that the compiled parts call stand here; the others come with SdkUiImpl.
 */
interface SdkUiApi {
    suspend fun completeLoginPasswordUIFlow()

    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)
}
