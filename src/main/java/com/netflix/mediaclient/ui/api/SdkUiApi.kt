package com.netflix.mediaclient.ui.api

/** The SDK's screens as the game features open them (the members their callers use). */
interface SdkUiApi {
    suspend fun completeShowAchievementsPanelFlow()
}
