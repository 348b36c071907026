/*
 * Places the screen layer inside the SDK-background container, between the surface and the screen.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground

@Composable
internal fun FindFriendsSurfaceContent(activity: FindFriendsActivity) {
    NetflixContainerWithSDKBackground { FindFriendsScreenContent(activity = activity) }
}
