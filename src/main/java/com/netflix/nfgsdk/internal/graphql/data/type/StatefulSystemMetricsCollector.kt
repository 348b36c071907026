/*
 * Holds the schema object type AcquisitionActionConfiguration, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatefulSystemMetricsCollector(

) {
  companion object {
    val objectType: ObjectType = ObjectType("AcquisitionActionConfiguration")
  }
}
