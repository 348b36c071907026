package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.games.internal.TimeUtils

/** The server's clock as MSL's replies tell it: kept as its offset from the device's clock. */
object ServerTimeUtil {
    private const val PREFS = "nf_msl"
    private const val OFFSET = "serverTimeOffsetMillis"

    @JvmStatic
    fun saveServerTime(context: Context, serverTimeMillis: Long) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(OFFSET, serverTimeMillis - TimeUtils.currentTimeMillis()).apply()
    }
}
