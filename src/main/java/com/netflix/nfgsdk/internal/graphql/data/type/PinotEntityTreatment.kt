package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotEntityTreatment {
  companion object {
    /**
     * The interface that every Pinot entity treatment implements beside its containers.
     */
    val type: InterfaceType = InterfaceType(name = "PinotEntityTreatment")
  }
}
