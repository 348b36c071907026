package com.netflix.mediaclient.servicemgr.interface_.user

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/** A profile of the signed-in account, as UserProfileImpl reads it from the server or the stored JSON. */
interface UserProfile {
    val profileGuid: String
    val profileName: String?
    val primaryLanguage: String?
    val avatarUrl: String?
    val isPrimaryProfile: Boolean
    val isKidsProfile: Boolean
    val isProfilePinLocked: Boolean
    var ucid: String
    var handleConfiguration: HandleConfiguration?
    var membershipStatus: MembershipStatus?
    var gamerProfileId: String?
    var gamePreferredLanguage: String?
    var gameDefaultLanguage: String?
    var gamerAccessToken: String?
    var fullHandle: String?
}
