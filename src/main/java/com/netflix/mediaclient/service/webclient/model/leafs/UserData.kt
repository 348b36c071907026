/*
 * Parses the saved JSON once at construction, reads every User field from it, and toString returns
 * that parsed object.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import org.json.JSONObject

/** A user read back from the JSON that the user state store saved (AccountUser.toString). */
class UserData(json: String) : User {
    private val obj = JSONObject(json)

    /**
     * getString throws JSONException when userGuid is missing.
     */
    override val userGuid: String = obj.getString("userGuid")

    /**
     * has tells a missing name, which stays null, from a stored one.
     */
    override val profileName: String? = obj.optString("profileName").takeIf { obj.has("profileName") }

    override val isNonMember: Boolean = obj.optBoolean("isNonMember", true)

    override val membershipStatus: MembershipStatus? =
        obj.optString("membershipStatus").takeIf { obj.has("membershipStatus") }?.let { MembershipStatus.fromRawValue(it) }

    override fun toString(): String = obj.toString()
}
