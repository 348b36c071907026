package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data holding one optional entity. Equality and hash depend only on that entity.
 */
public class ServerError(
  public val entity: Entity?
) : Fragment.Data {

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ServerError -> false
    else -> this.entity == other.entity
    }

  /**
   * A null entity hashes to 0 through Kotlin's nullable hashCode extension.
   */
  public override fun hashCode(): Int = entity.hashCode()

  public override fun toString(): String = "PinotSingleItemSection(entity=$entity)"

  public class Entity(
    public val typename: String,
    public val entityFragment: EntityFragment
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Entity -> false
      else -> this.typename == other.typename && this.entityFragment == other.entityFragment
    }

    /**
     * Order-sensitive 31-multiplier fold. With typename hashing to 2 and entityFragment to 3, the
     * result is 31*2+3 = 65.
     */
    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + typename.hashCode()
      h0 = h0 * 31 + entityFragment.hashCode()
      return h0
    }

    public override fun toString(): String = "putMetric(set=$typename, putMetric=$entityFragment)"

    public companion object {
      public const val ID: Int = 8
    }
  }
}
