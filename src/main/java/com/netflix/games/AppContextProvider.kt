package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** The host application's context, as the started platform holds it. */
object AppContextProvider {
    fun getAppContext(): Context = checkNotNull(NetflixPlatformProvider.netflixPlatformProperty) { "the platform has not started" }.applicationContext
}
