/*
 * Builds a preview lambda that draws the guest sheet body, so only the game handle, blocked
 * players, community guidelines and help buttons appear. The caller supplies the SheetState,
 * clicks go to an EmptyUiEventHandler, onDismiss does nothing, and the Theme argument is not read.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.mediaclient.ui.menu.MenuAboutGame

/**
 * Preview content of the profile settings sheet for a guest.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun profileSettingsSheetPreviewGuestContent(
    sheetState: SheetState
): @Composable (Theme) -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Four fixed strings fill the MenuAboutGame that AboutGame renders below the buttons.
        val game = MenuAboutGame("aasdf", "asdf", "asdf", "asdf")
        ProfileSettingsSheetContent(
            uiEventHandler = EmptyUiEventHandler(),
            gameHandleLabel = "create/edit game handle",
            game = game,
            sheetState = sheetState,
            onDismiss = {},
            isGuest = true
        )
    }
}
