package com.netflix.games.social.ui.components.players.addfriends

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The list's add-friends slot, full width, inside the list's side margins unless [isCompact]. */
@Composable
fun AddFriendsContainer(isCompact: Boolean, content: @Composable () -> Unit) =
    Box(Modifier.fillMaxWidth().padding(horizontal = if (isCompact) 0.dp else 16.dp)) { content() }
