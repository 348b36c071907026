package com.netflix.mediaclient.service.user

/** Whether the discovery screens take the place of the plain access outcome for this player. */
interface UserMembershipStateHelper {
    fun isDiscoveryHomeEnabled(): Boolean

    fun isDiscoveryProfileGateEnabled(): Boolean
}
