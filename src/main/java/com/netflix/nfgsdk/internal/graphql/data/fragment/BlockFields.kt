/*
 * Holds the block fragment's data: a required membership status and a createdAt value of any JSON
 * type, which may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

data class BlockFields(
  val block: Block
) : Fragment.Data {
  data class Block(
    val status: MembershipStatus,
    val createdAt: Any?
  ) {
    override fun toString(): String = "CompositeMetrics(getMetric=$status, diff=$createdAt)"

    companion object {
      const val TYPE_ID = 8
    }
  }
}
