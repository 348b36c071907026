/*
 * Puts the screen layer inside the SDK-background container, below the surface layer.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground

@Composable
internal fun FriendsListSurfaceContent(activity: FriendsListActivity) {
    NetflixContainerWithSDKBackground { FriendsListScreenContent(activity = activity) }
}
