/*
 * Applies AppTheme and passes the theme it provides down to FindFriendsThemeContent.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.ui.theme.AppTheme

@Composable
internal fun FindFriendsContent(activity: FindFriendsActivity) {
    AppTheme { FindFriendsThemeContent(theme = it, activity = activity) }
}
