/*
 * Registers the GraphQL object type named AcquisitionConsent as schema metadata with no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AcquisitionConsent {
  public companion object {
    public val type: ObjectType = ObjectType(name = "AcquisitionConsent")
  }
}
