package com.netflix.mediaclient.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Where the answers to the SDK's notification-permission prompt arrive. */
object NotificationPermissionStateManager {
    private val permissionResults = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Registers the prompt's launcher on [activity] (before it starts); each answer, granted or not, goes to [notificationPermissionFlow]. */
    fun createPermissionRequestLauncher(activity: ComponentActivity): ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionResults.tryEmit(granted)
        }

    /** The prompt's answers from now on: true when the permission was granted. */
    fun notificationPermissionFlow(): Flow<Boolean> = permissionResults.asSharedFlow()
}
