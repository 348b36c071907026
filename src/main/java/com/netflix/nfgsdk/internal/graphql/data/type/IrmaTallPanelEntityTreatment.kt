/*
 * Declares the IrmaTallPanelEntityTreatment object type together with the three interface types it
 * implements, as schema metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaTallPanelEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType(name = "IrmaTallPanelEntityTreatment", implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type, GameTermination.type))
  }
}
