/*
 * Defines the NGPSignupMode union over five object types: the registration, order-confirm,
 * membership-active and account-confirm modes, plus the type held by SummarizeStatDB.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class SocialRemoveFriendStart {
  public companion object {
    public val type: UnionType = UnionType("NGPSignupMode", SocialRemoveFriendEnd.type, 
        SocialPresentActionSheetStart.type, SummarizeStatDB.objectType,
        SocialNotificationBaseEvent.type, SocialNotificationSelected.type)
  }
}
