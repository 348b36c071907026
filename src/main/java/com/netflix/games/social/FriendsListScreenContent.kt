/*
 * The last layer fetches the activity's view model and gives it to the aliased FriendsScreen. The
 * screen and the activity therefore work on the same instance.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.friends.FriendsScreen as FriendsListScreen
import com.netflix.games.social.ui.viewmodel.FriendsViewModel as FriendsListViewModel

@Composable
internal fun FriendsListScreenContent(activity: FriendsListActivity) {
    val viewModel: FriendsListViewModel = FriendsListActivity.viewModelOf(activity)
    FriendsListScreen(viewModel)
}
