/*
 * Turns a GraphQL AccountFragment into app models. Its profile fragments become UserProfileImpl
 * objects that share one membership status, and the whole fragment becomes an AccountData, which
 * is logged. isValid and parse only pass through to allHaveSet and toAccountData. No state is
 * kept, so calls may come in any order.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

object AccountDataMapper {
    /**
     * Output order matches input order, and every profile gets the same membershipStatus argument
     * rather than a status of its own.
     */
    @JvmStatic
    fun toUserProfiles(
        profiles: List<AccountFragment.Profile>,
        membershipStatus: MembershipStatus?
    ): List<UserProfile> = profiles.map { profile ->
        UserProfileImpl(profile.profileFragment, membershipStatus)
    }

    // True when every profile carries a handle; an empty list counts as true.
    @JvmStatic
    /** Whether an OAuth2 login's account has every field a sign-in needs (allHaveSet). */
    fun isValid(data: AccountFragment): Boolean = allHaveSet(data)

    fun parse(data: AccountFragment): AccountData = toAccountData(data)

    /**
     * Checks publicIdentity; one null profile makes the result false.
     */
    fun allHaveSet(data: AccountFragment): Boolean =
        data.profiles.all { it.profileFragment.publicIdentity != null }

    fun toAccountData(data: AccountFragment): AccountData = AccountData(
        data.ownerGuid,
        data.profiles,
        data.isNonMember,
        data.membershipStatus
    ).also {
        // also hands back the same AccountData after logging its toString.
        Log.d("AccountHelper", "toAccountData:: $it")
    }
}
