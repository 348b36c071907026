/*
 * Turns an account's GraphQL profile list into user profiles through AccountDataMapper, then
 * builds the account user from the first of them marked primary. A null owner flag defaults to
 * true and a null membership status to UNKNOWN__. userProfiles and user are computed once, at
 * construction, and primaryProfile reads userProfiles each time it is called.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

class AccountData(
    val ownerGuid: String,
    private val profiles: List<AccountFragment.Profile>,
    private val isAccountOwner: Boolean?,
    private val membershipStatus: MembershipStatus?,
){
    val userProfiles = AccountDataMapper.toUserProfiles(profiles, membershipStatus)
    /**
     * This must stay below userProfiles, because property initializers run in declaration order
     * and primaryProfile reads that list. If there is no primary profile, user is null.
     */
    val user = primaryProfile()?.let { profile ->
        AccountUser(
            profile.profileGuid,
            profile.profileName,
            isAccountOwner ?: true,
            membershipStatus ?: MembershipStatus.UNKNOWN__,
        )
    }

    fun getPrimaryProfile(): UserProfile? = primaryProfile()

    /**
     * Scans in list order and returns the first profile flagged primary. It returns null for an
     * empty list or when no profile is flagged.
     */
    fun primaryProfile(): UserProfile? {
        if (userProfiles != null && userProfiles.isNotEmpty()) {
            for (up in userProfiles) {
                if (up.isPrimaryProfile) {
                    return up
                }
            }
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountData{ownerGuid='").append(ownerGuid).append("', user=").append(user)
            .append(", userProfiles=[\n")
        for (up in userProfiles!!) {
            sb.append("$up,\n")
        }
        sb.append("]}")
        return sb.toString()
    }
}
