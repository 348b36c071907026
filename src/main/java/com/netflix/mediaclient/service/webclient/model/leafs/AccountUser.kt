package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import org.json.JSONObject

/** The user of an account that the server sent: its primary profile, whether it is a non-member, its membership. */
data class AccountUser(
    override val userGuid: String,
    override val profileName: String?,
    override val isNonMember: Boolean,
    override val membershipStatus: MembershipStatus?,
) : User {
    /** The JSON that the user state store saves and reads back as UserData. */
    override fun toString(): String = JSONObject().put("userGuid", userGuid).put("profileName", profileName)
        .put("isNonMember", isNonMember).put("membershipStatus", membershipStatus?.rawValue).toString()
}
