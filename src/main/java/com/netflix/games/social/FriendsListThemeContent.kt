/*
 * Wraps the container layer in a Material 3 Surface, whose default colours come from the current
 * MaterialTheme.
 */
package com.netflix.games.social

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.Theme

@Composable
internal fun FriendsListThemeContent(theme: Theme, activity: FriendsListActivity) {
    Surface { FriendsListSurfaceContent(activity = activity) }
}
