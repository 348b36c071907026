package com.netflix.hawkins.consumer.component.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The brand's circular progress indicator, as the discovery page shows it while it loads. */
@Composable
fun CircularProgressComponent(modifier: Modifier = Modifier) = CircularProgress(modifier)
