/*
 * Describes the schema object NGPSdkConfig, declared with an empty list of key fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialNotificationPresented {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSdkConfig", keyFields = emptyList(),
        )
  }
}
