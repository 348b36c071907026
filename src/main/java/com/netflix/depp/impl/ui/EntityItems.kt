package com.netflix.depp.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.gamecard.GameCard

/** A game's app icon: its card with its [title], the [description] under it and its genre ([genre]). */
@Composable
fun AppIconItem(
    title: String,
    description: String?,
    iconUrl: String?,
    genre: String?,
    onClick: () -> Unit,
    modifier: Modifier,
) = GameCard(title, description, iconUrl, genre, onClick, modifier)

/** A game's box art: its card with its [title]. */
@Composable
fun BoxShotItem(
    title: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier,
) = GameCard(title, null, imageUrl, null, onClick, modifier)
