/*
 * Caches an Apollo ObjectType named EntityTag with no supertypes; Ref.type() delegates to type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object EntityTagType {
  private val type = ObjectType(name = "EntityTag")

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = EntityTagType.type()
  }
}
