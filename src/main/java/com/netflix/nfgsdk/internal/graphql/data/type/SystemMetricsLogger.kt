/*
 * Holds the schema object type AcquisitionRecaptchaConfiguration, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsLogger(

) {
  companion object {
    val objectType: ObjectType = ObjectType("AcquisitionRecaptchaConfiguration")
  }
}
