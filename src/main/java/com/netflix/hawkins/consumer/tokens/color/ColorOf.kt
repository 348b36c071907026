package com.netflix.hawkins.consumer.tokens.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** [token] in the current theme. */
@Composable
fun colorOf(token: ColorToken): Color = resolveColor(token, LocalTheme.current)

/** The bottom menu's name for [colorOf]. */
@Composable
fun current(token: ColorToken): Color = colorOf(token)

/** The profile card's name for [colorOf]. */
@Composable
fun color(token: ColorToken): Color = colorOf(token)
