package com.netflix.mediaclient.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** The screen height in dp from which a screen counts as tall. */
private const val HEIGHT_THRESHOLD_DP = 480

/** Whether the screen is taller than [HEIGHT_THRESHOLD_DP]: tall screens lay out sheets with room for the navigation bar. */
@Composable
fun overHeightThreshold(): Boolean = LocalConfiguration.current.screenHeightDp > HEIGHT_THRESHOLD_DP

/** The screen width in dp from which a screen counts as wide (a tablet). */
private const val WIDTH_THRESHOLD_DP = 600

/** The width that content keeps on a wide screen, centred. */
val width_narrowed_content = 480.dp

/** Whether the screen is wider than [WIDTH_THRESHOLD_DP]: wide screens narrow their content to [width_narrowed_content]. */
@Composable
fun overWidthThreshold(): Boolean = LocalConfiguration.current.screenWidthDp > WIDTH_THRESHOLD_DP

/** The width that a bottom sheet keeps on a wide screen, centred. */
val width_narrowed_bottom_sheet_content = 560.dp
