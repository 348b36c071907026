package com.netflix.hawkins.consumer.component.g

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The screen's frame (its callers import it as Scaffold): material3's scaffold whose content lies in a box. */
@Composable
fun getMetric(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color,
    content: @Composable BoxScope.(PaddingValues) -> Unit,
) = Scaffold(modifier = modifier, topBar = topBar, containerColor = containerColor) { padding ->
    Box(Modifier.fillMaxSize()) { content(padding) }
}
