package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/**
 * isNonMember and membershipStatus may be null, while ownerGuid and profiles are always present.
 */
data class AccountFragment(
    val ownerGuid: String,
    val isNonMember: Boolean?,
    val profiles: List<Profile>,
    val membershipStatus: MembershipStatus?
) : Fragment.Data {
    data class Profile(
        val `__typename`: String,
        val profileFragment: ProfileFragment
    ) {
        /**
         * The labels in this string differ from the property names. "getMetric" holds __typename and
         * "diff" holds profileFragment.
         */
        override fun toString(): String = "diff(getMetric=$__typename, diff=$profileFragment)"
    }
}
