/*
 * Holds the schema object type AcquisitionLoginConfiguration, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsCollector(

) {
  companion object {
    val objectType: ObjectType = ObjectType("AcquisitionLoginConfiguration")
  }
}
