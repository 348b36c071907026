/*
 * Declares the IrmaEntityTreatment interface type, which object types in this package list as
 * implemented through Types.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

object IrmaEntityTreatment {
  val type: InterfaceType = InterfaceType(
    name = "IrmaEntityTreatment"
  )

  object Types {
    fun type(): InterfaceType = IrmaEntityTreatment.type
  }
}
