/*
 * Exposes one Apollo ObjectType named AndroidGameInstallation with no implemented types; type()
 * and Ref.type() return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object AndroidGameInstallationType {
  private val type = ObjectType(name = "AndroidGameInstallation")

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = AndroidGameInstallationType.type()
  }
}
