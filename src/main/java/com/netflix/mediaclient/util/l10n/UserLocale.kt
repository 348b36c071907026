package com.netflix.mediaclient.util.l10n

import java.util.Locale

/** The player's locale in the SDK's screens. */
class UserLocale(private val locale: Locale) {
    fun getCountryCode(): String = locale.country

    fun toLocale(): Locale = locale
}
