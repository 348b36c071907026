/*
 * Holds the Apollo object type descriptor for the schema type PushDeviceInfoOutput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementDatabase {
  companion object {
    val type: ObjectType = ObjectType(name = "PushDeviceInfoOutput")
  }
}
