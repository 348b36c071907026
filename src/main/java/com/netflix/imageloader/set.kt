/*
 * Makes an ImageRepository available to nested composable content through a composition local, so
 * descendants can read it without passing it as a parameter.
 */
package com.netflix.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reads outside any ImageRepositoryProvider get null. Because it is static, providing a different
 * repository recomposes all of the provided content, not only the readers.
 */
val LocalImageRepository: ProvidableCompositionLocal<ImageRepository?> = staticCompositionLocalOf { null }

@Composable
fun ImageRepositoryProvider(repository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides repository, content = content)
}
