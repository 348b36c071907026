/*
 * Holds the Apollo object type descriptor for the schema object RevokePushConsentResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementDatabase_Impl {
  companion object {
    val type: ObjectType = ObjectType(name = "RevokePushConsentResponse")
  }
}
