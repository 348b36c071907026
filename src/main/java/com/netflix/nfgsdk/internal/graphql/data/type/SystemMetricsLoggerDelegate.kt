/*
 * Holds the schema object type AcquisitionTextInputConfiguration, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsLoggerDelegate(

) {
  companion object {
    val objectType: ObjectType = ObjectType("AcquisitionTextInputConfiguration")
  }
}
