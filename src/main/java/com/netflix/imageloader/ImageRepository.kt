package com.netflix.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.gif.GifDrawable

/** Loads the images that [ImageLoader] and the bitmap helpers show. */
interface ImageRepository {
    suspend fun loadBitmap(url: String): Bitmap

    suspend fun loadDrawable(url: String): GifDrawable

    suspend fun fetchBitmap(url: String): Bitmap
}
