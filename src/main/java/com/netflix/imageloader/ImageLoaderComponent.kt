package com.netflix.imageloader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** The image at [url] over [placeholder], which shows until the image has loaded, and stays when it fails. */
@Composable
fun ImageLoaderComponent(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable BoxScope.() -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    Box(modifier) {
        placeholder()
        MemoizedImage(url, Modifier.matchParentSize(), contentScale, contentDescription)
    }
}
