/*
 * A single process-wide instance caches the configuration's first locale, or Locale.getDefault()
 * when the list has none, until clear() empties the cache.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The device's locale, read once from the configuration and kept until the player signs out. */
class LocaleRepository private constructor(private val context: Context) {
    @Volatile
    private var deviceLocale: Locale? = null

    fun getDeviceLocale(): Locale =
        deviceLocale ?: (ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault())
            .also { deviceLocale = it }

    fun clear() {
        deviceLocale = null
    }

    companion object {
        @Volatile
        private var instance: LocaleRepository? = null

        /**
         * The second null check inside synchronized keeps racing first calls to one instance; the
         * contexts of later calls are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): LocaleRepository =
            instance ?: synchronized(this) { instance ?: LocaleRepository(context.applicationContext).also { instance = it } }
    }
}
