package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/**
 * isNonMember and membershipStatus may be null, while ownerGuid and profiles are always present.
 */
data class AccountFields(
    val ownerGuid: String,
    val isNonMember: Boolean?,
    val profiles: List<Profile>,
    val membershipStatus: MembershipStatus?
) : Fragment.Data {
    data class Profile(
        val id: String,
        val profileFields: ProfileFields
    ) {
        /**
         * The labels in this string differ from the property names. "getMetric" holds id and
         * "diff" holds profileFields.
         */
        override fun toString(): String = "diff(getMetric=$id, diff=$profileFields)"
    }
}
