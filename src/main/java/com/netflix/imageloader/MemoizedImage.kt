package com.netflix.imageloader

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import kotlin.coroutines.cancellation.CancellationException

/**
 * The image at [url], loaded once per url through the ambient [LocalImageRepository]; [onFailure] fills the
 * box instead when there is no url or no repository, or the load fails. Nothing shows while it loads.
 */
@Composable
fun MemoizedImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    onFailure: @Composable BoxScope.() -> Unit = {},
) {
    val repository = LocalImageRepository.current
    val result by produceState<Result<Bitmap>?>(null, url, repository) {
        value = runCatching { checkNotNull(repository).loadBitmap(checkNotNull(url)) }
            .onFailure { if (it is CancellationException) throw it }
    }
    Box(modifier) {
        val bitmap = result?.getOrNull()
        when {
            bitmap != null -> Image(bitmap.asImageBitmap(), contentDescription, Modifier.matchParentSize(), contentScale = contentScale)
            result != null -> onFailure()
        }
    }
}

/** [ImageLoader] under the profile screens' name: the image at the url [model], [placeholder] while it loads, [error]
 * in its place when it fails. */
@Composable
fun AsyncImage(
    model: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    error: @Composable BoxScope.(Throwable) -> Unit = {},
    placeholder: @Composable BoxScope.() -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) = ImageLoader(model, contentDescription, modifier, content = placeholder, error = error, scale = contentScale)
