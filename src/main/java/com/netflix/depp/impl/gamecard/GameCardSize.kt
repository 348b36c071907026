package com.netflix.depp.impl.gamecard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The width of a game card (the box art's width the page asks for). */
fun gameCardWidth(): Dp = 120.dp
