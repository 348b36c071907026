package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import java.util.Locale

/** Gives the SDK's views a context in the player's app language. */
object LocaleContextHelper {
    /**
     * [context] with the current app language of the user agent (the profile's language, else the
     * device's); [context] itself while no user agent runs or the language is already its own.
     */
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(UserAgent::class.java)?.getCurrentAppLanguage()
        if (language.isNullOrBlank()) return context
        val locale = Locale.forLanguageTag(language)
        val configuration = Configuration(context.resources.configuration)
        if (configuration.locales[0] == locale) return context
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
