package com.netflix.mediaclient.service.user

/** The configuration's word on whether the profile gate or the menu shows at the start (ConfigAgent.getProfileGateConfig). */
interface ProfileGateChecker {
    fun shouldShowProfileGate(): Boolean

    fun shouldShowMenu(): Boolean
}
