/*
 * Wraps ConfirmProfile in a column that scrolls vertically, so a card taller than its space can
 * still be scrolled through, and passes it the profile flow and the handler unchanged.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import kotlinx.coroutines.flow.StateFlow

/** The profile gate beside the page: the current profile's card, scrolling within [contentPadding]. */
@Composable
fun ProfileGateExpanded(
    profileFlow: StateFlow<UserProfile>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Scroll comes before padding in the chain, so the padding is part of the scrolled content and
    // moves with it; the scroll position is remembered across recompositions.
    Column(modifier.verticalScroll(rememberScrollState()).padding(contentPadding)) {
        ConfirmProfile(profileFlow, handler)
    }
}
