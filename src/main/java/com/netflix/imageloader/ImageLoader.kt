/*
 * Loads images by URL through an ImageRepository and exposes the results to Compose. ImageLoader
 * and both remember functions start a produceState coroutine keyed on the url. Each one first
 * resets the state to null, then stores the repository's Result, or a failure when the url is
 * null. CancellationException is rethrown, so a url change or leaving composition stops the load
 * instead of recording an error. ImageLoader shows its content slot for null, an Image for success
 * and its error slot for failure. In inspection mode it draws a green outlined placeholder and
 * never calls the repository.
 */
package com.netflix.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.text.TextColorToken
import com.netflix.hawkins.consumer.tokens.text.TextStyleToken
import kotlin.coroutines.cancellation.CancellationException

/**
 * Default repository when LocalInspectionMode is true; ImageLoader's inspection branch draws
 * DebugPlaceholder and never calls these methods.
 */
val placeholderRepository: ImageRepository =
  object : ImageRepository {
    override suspend fun loadBitmap(url: String): Bitmap {
      TODO("Not yet implemented")
    }

    override suspend fun loadDrawable(url: String): GifDrawable {
      TODO("Not yet implemented")
    }

    override suspend fun fetchBitmap(url: String): Bitmap {
      TODO("Not yet implemented")
    }
  }

/**
 * Fills its bounds with an oval, a rectangle and both diagonals, and centres the optional label on
 * top of them.
 */
@Composable
private fun DebugPlaceholder(modifier: Modifier = Modifier, label: String? = null) {
  Box(modifier = modifier) {
    Canvas(modifier = Modifier.fillMaxSize()) {
      val borderStroke = Stroke(width = 2f)
      // A stroke is centred on its path, so shapes are inset by half the width and shrunk by the
      // full width; on a 100x100 canvas they start at (1,1) and measure 98x98.
      val borderStrokeDelta = borderStroke.width / 2f
      drawOval(
        color = Color.Green,
        topLeft = Offset(borderStrokeDelta, borderStrokeDelta),
        size =
          Size(
            width = size.width - borderStroke.width,
            height = size.height - borderStroke.width
          ),
        style = borderStroke
      )
      drawRect(
        color = Color.Green,
        topLeft = Offset(borderStrokeDelta, borderStrokeDelta),
        size =
          Size(
            width = size.width - borderStroke.width,
            height = size.height - borderStroke.width
          ),
        style = borderStroke
      )
      drawLine(
        color = Color.Green,
        start = Offset(x = 0f, y = 0f),
        end = Offset(x = size.width, y = size.height),
        strokeWidth = borderStroke.width
      )
      drawLine(
        color = Color.Green,
        start = Offset(x = 0f, y = size.height),
        end = Offset(x = size.width, y = 0f),
      )
    }
    if (label != null) {
      Text(
        text = label,
        modifier = Modifier.align(Alignment.Center).padding(8.dp),
        style = TextStyleToken.Default,
        color = TextColorToken.Default,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * When not in inspection mode and no repository is passed, the default reads LocalImageRepository
 * and fails through requireNotNull if it is unset. debugLabel puts the description and url on two
 * lines.
 */
@Composable
fun ImageLoader(
  url: String?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  repository: ImageRepository =
    if (LocalInspectionMode.current) placeholderRepository
    else requireNotNull(LocalImageRepository.current) {
      "imageRepository is required if you're not using `ProvideLocalImageRepository`"
    },
  content: @Composable BoxScope.() -> Unit = {},
  onSuccess: () -> Unit = {},
  error: @Composable BoxScope.(Throwable) -> Unit = {},
  alignment: Alignment = Alignment.Center,
  scale: ContentScale = ContentScale.Fit,
  alpha: Float = DefaultAlpha,
  colorFilter: ColorFilter? = null,
  debugLabel: String? = "$contentDescription\n$url"
) {
  if (LocalInspectionMode.current) {
    DebugPlaceholder(modifier, debugLabel)
  } else {
    // The only key is url, so a changed url restarts the producer, while a new repository with the
    // same url keeps the old result.
    val state by produceState<Result<Drawable>?>(
      null,
      url,
    ) {
      // set to null to trigger the `content` to render
      value = null

      value =
        if (url == null) {
          Result.failure(IllegalArgumentException("url is null"))
        } else {
          // runCatching would also catch cancellation; rethrowing it ends the coroutine instead of
          // storing a failure.
          runCatching { repository.loadDrawable(url) }
            .onFailure { if (it is CancellationException) throw it }
        }
    }

    // null means loading or restarting; content is drawn in a Box with the caller's modifier.
    when (val res = state) {
      null -> Box(modifier = modifier) { content() }
      else -> {
        // onSuccess is called during composition, so it runs on every recomposition that sees a
        // success, not once per load.
        if (res.isSuccess) {
          Image(
            painter =
              rememberDrawablePainter(res.getOrNull()),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = colorFilter
          )
          onSuccess()
        }
        // A Result holds either a value or an exception, so only one of the two branches renders.
        res.exceptionOrNull()?.let { throwable ->
          Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            error(throwable)
          }
        }
      }
    }
  }
}

/** The repository that previews draw with: it loads nothing. */
fun previewImageRepository(): ImageRepository = placeholderRepository

/**
 * Follows ImageLoader's state pattern but calls fetchBitmap and returns the State; null means
 * loading, and callers render the Result themselves.
 */
@Composable
fun rememberFetchedBitmap(
  url: String?,
  repository: ImageRepository
): State<Result<Bitmap>?> {
  return produceState<Result<Bitmap>?>(
    null,
    url,
  ) {
    // set to null to trigger the `content` to render
    value = null

    value =
      if (url == null) {
        Result.failure(IllegalArgumentException("url is null"))
      } else {
        runCatching { repository.fetchBitmap(url) }
          .onFailure { if (it is CancellationException) throw it }
      }
  }
}

/**
 * Same as rememberFetchedBitmap except it calls loadBitmap.
 */
@Composable
fun rememberLoadedBitmap(
  url: String?,
  repository: ImageRepository
): State<Result<Bitmap>?> {
  return produceState<Result<Bitmap>?>(
    null,
    url,
  ) {
    // set to null to trigger the `content` to render
    value = null

    value =
      if (url == null) {
        Result.failure(IllegalArgumentException("url is null"))
      } else {
        runCatching { repository.loadBitmap(url) }
          .onFailure { if (it is CancellationException) throw it }
      }
  }
}
