package com.netflix.imageloader

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the images that [ImageLoader] and the bitmap helpers show. */
interface ImageRepository {
    suspend fun loadBitmap(url: String): Bitmap

    suspend fun loadDrawable(url: String): GifDrawable

    suspend fun fetchBitmap(url: String): Bitmap

    companion object {
        /** Images loaded through Glide for the life of [activity]. */
        fun forActivity(activity: Activity): ImageRepository = GlideImageRepository(Glide.with(activity))
    }
}

/** Glide's requests, each waited for off the main thread; a failed load throws, which [ImageLoader] shows as its error. */
private class GlideImageRepository(private val glide: RequestManager) : ImageRepository {
    override suspend fun loadBitmap(url: String): Bitmap = withContext(Dispatchers.IO) { glide.asBitmap().load(url).submit().get() }

    override suspend fun loadDrawable(url: String): GifDrawable = withContext(Dispatchers.IO) { glide.asGif().load(url).submit().get() }

    override suspend fun fetchBitmap(url: String): Bitmap = loadBitmap(url)
}
