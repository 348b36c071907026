/*
 * Declares the schema metadata for the object type IrmaBannerWithTrailerEntityTreatment, which
 * implements the three interfaces IrmaEntityTreatment, UnifiedEntityWrapper and GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NoConnectionError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "IrmaBannerWithTrailerEntityTreatment",
        implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type, GameTermination.type)
    )
  }
}
