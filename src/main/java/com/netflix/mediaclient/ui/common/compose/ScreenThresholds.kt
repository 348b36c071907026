package com.netflix.mediaclient.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The screen height in dp from which a screen counts as tall (this build's own value). */
private const val HEIGHT_THRESHOLD_DP = 480

/** Whether the screen is taller than [HEIGHT_THRESHOLD_DP]: tall screens lay out sheets with room for the navigation bar. */
@Composable
fun overHeightThreshold(): Boolean = LocalConfiguration.current.screenHeightDp > HEIGHT_THRESHOLD_DP
