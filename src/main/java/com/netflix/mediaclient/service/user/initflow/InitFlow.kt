package com.netflix.mediaclient.service.user.initflow

import com.netflix.mediaclient.android.app.Status

/** One way the user agent's start ends, chosen from what the store and MSL know of the last player. */
interface InitFlow {
    fun start(listener: UserInitListener)
}

/** Hears the end of the user agent's start. */
interface UserInitListener {
    fun onInitialized(status: Status)
}
