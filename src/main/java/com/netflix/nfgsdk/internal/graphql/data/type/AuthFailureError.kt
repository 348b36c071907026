/*
 * Describes one GraphQL object type for Apollo. The private constructor means the companion's
 * type, with the four interfaces it implements, is the class's only use.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AuthFailureError private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("IrmaAwardsBillboardEntityTreatment",
        implements = listOf(
            IrmaEntityTreatment.type,
            UnifiedEntityWrapper.type,
            GameTermination.type,
            SignedInFailedWithErrors.type
        )
    )
  }
}
