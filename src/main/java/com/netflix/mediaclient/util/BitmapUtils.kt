package com.netflix.mediaclient.util

import android.graphics.Bitmap
import android.graphics.Matrix

/** Bitmap helpers of the SDK's screens. */
object BitmapUtils {
    /** [bitmap] turned a quarter clockwise: a landscape backdrop made to fit a portrait screen. */
    fun transform(bitmap: Bitmap): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(90f) }, true)
}
