/*
 * Declares the GraphQL union NGPAchievement_UnlockOutcome over three members:
 * UnlockSuccessType.type(), NGPAchievement_UnknownAchievementError.type and
 * NGPAchievement_ArchivedAchievementError.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPAchievementUnlockOutcome {
    companion object {
        val type: UnionType =
            UnionType("NGPAchievement_UnlockOutcome", UnlockSuccessType.type(), NGPAchievement_UnknownAchievementError.type, NGPAchievement_ArchivedAchievementError.type)
    }
}
