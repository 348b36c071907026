/*
 * Applies AppTheme and forwards its provided theme to FriendsListThemeContent.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.ui.theme.AppTheme

@Composable
internal fun FriendsListContent(activity: FriendsListActivity) {
    AppTheme { FriendsListThemeContent(theme = it, activity = activity) }
}
