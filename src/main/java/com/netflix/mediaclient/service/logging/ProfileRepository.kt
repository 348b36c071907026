package com.netflix.mediaclient.service.logging

/** Hears that the current profile is being switched, before the new one is activated. */
interface ProfileRepository {
    fun notifyProfileSwitch()
}
