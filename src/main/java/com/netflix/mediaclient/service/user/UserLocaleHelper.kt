/*
 * Wraps the context with LocaleContextHelper and reads the first locale of the wrapped
 * configuration; userLocale and from are aliases of getUserLocale and get.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.LocaleContextHelper
import com.netflix.mediaclient.util.l10n.UserLocale

/** The locale of the player's app language (the profile's, else the device's). */
class UserLocaleHelper private constructor(private val context: Context) {
    fun userLocale(): UserLocale = getUserLocale()

    /**
     * Nothing is cached: each call wraps the context again and builds a new UserLocale from the
     * top entry of the locale list.
     */
    fun getUserLocale(): UserLocale = UserLocale(LocaleContextHelper.wrap(context).resources.configuration.locales[0])

    companion object {
        @JvmStatic
        fun get(context: Context): UserLocaleHelper = UserLocaleHelper(context)

        fun from(context: Context): UserLocaleHelper = get(context)
    }
}
