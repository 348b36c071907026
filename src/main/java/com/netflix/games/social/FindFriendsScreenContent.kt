/*
 * The innermost layer takes the activity's own view model and hands it to FindFriendsScreen, so
 * the screen acts on the instance the activity observes.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.screen.FindFriendsScreen
import com.netflix.games.social.ui.viewmodel.FindFriendsViewModel

@Composable
internal fun FindFriendsScreenContent(activity: FindFriendsActivity) {
    val viewModel: FindFriendsViewModel = FindFriendsActivity.viewModelOf(activity)
    FindFriendsScreen(viewModel)
}
