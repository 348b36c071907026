package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account (UserProfileImpl implements it). Only the members that the compiled callers
 * read are declared; the rest come with the user part.
 */
interface UserProfile {
    val ucid: String

    val fullHandle: String?
}
