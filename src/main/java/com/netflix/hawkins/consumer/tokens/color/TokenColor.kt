package com.netflix.hawkins.consumer.tokens.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.composeColor

/** The [Color] of [token] in the current metric mode. */
@Composable
fun tokenColor(token: ColorToken): Color = token.composeColor()

/** The callers' other name for [tokenColor]. */
@Composable
fun resolveColor(token: ColorToken): Color = tokenColor(token)

/** The account transfer dialog's name for [tokenColor]. */
@Composable
fun ColorToken.toColor(): Color = tokenColor(this)
