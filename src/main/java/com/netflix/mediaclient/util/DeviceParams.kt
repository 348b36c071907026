package com.netflix.mediaclient.util

import android.content.Context
import android.os.Build
import android.util.Base64
import org.json.JSONObject

/** What a help page is told of the device and the game: the platform, OS, device and the game's package and version. */
object DeviceParams {
    /** The client data as JSON in URL-safe Base64, without padding or line breaks. */
    @JvmStatic
    fun encode(context: Context): String {
        val json = JSONObject()
            .put("platform", "android")
            .put("osVersion", Build.VERSION.RELEASE)
            .put("sdkInt", Build.VERSION.SDK_INT)
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("package", context.packageName)
            .put("appVersion", AppVersionUtils.getVersionName(context) ?: JSONObject.NULL)
        return Base64.encodeToString(
            json.toString().toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
    }
}
