/*
 * Holds the schema object type AcquisitionSignupError, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetrics(

) {
  companion object {
    val objectType: ObjectType = ObjectType("AcquisitionSignupError")
  }
}
