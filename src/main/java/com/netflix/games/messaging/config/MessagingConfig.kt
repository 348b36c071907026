package com.netflix.games.messaging.config

import android.content.Context
import com.netflix.mediaclient.util.AppVersionUtils
import java.util.Locale

/** The game as its push registration names it: its app id and package (the game's package), version and language. */
class MessagingConfig(private val context: Context) {
    fun getAppId(): String = context.packageName

    fun getAppVersion(): String = AppVersionUtils.getVersionName(context).orEmpty()

    fun getPackageName(): String = context.packageName

    fun getLanguage(): String = Locale.getDefault().toLanguageTag()
}
