/*
 * Builds the Apollo compiled selection tree for the ngpCheckAccess field, from the leaves upward:
 * a shared localized value list, the limits union, the outcome union and then the root field. Each
 * private list is built from the lists declared above it, so the declaration order matters. At
 * each abstract level a non-null __typename comes first, and the reader uses it to pick which
 * type-conditioned fragment applies. Callers reach the tree only through root().
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AccessDeniedErrorAction
import com.netflix.nfgsdk.internal.graphql.data.type.CLContext
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector1
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCheckAccessOutcome

/**
 * The selections of the NgpCheckAccess mutation, as its response adapter
 * (SystemMetricsAdapters) reads them: the access outcome, its limits and the denial.
 */
object NgpCheckAccessSelections {
  /**
   * A single nullable "value" field, reused by both localizedString selections below (the
   * limits-exceeded error and the access-denied error), so both errors read their text the same
   * way.
   */
  private val localizedValue: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLString.type).build()
  )

  /**
   * When __typename is NGPLimits, only a non-null ngpToken is read; when it is
   * NGPLimitsExceededError, an optional reason and localized string are read; any other type name
   * matches neither fragment and yields only __typename.
   */
  private val limits: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPLimits", possibleTypes = listOf("NGPLimits")).selections(listOf(
      CompiledField.Builder(name = "ngpToken", type = GraphQLString.type.notNull()).build()
    )).build(),
    CompiledFragment.Builder(typeCondition = "NGPLimitsExceededError", possibleTypes = listOf("NGPLimitsExceededError")).selections(listOf(
      CompiledField.Builder(name = "reason", type = DeepLinkSharedContext.type).build(),
      CompiledField.Builder(name = "localizedString", type = LocalizedString.type).selections(localizedValue).build()
    )).build()
  )

  /**
   * NGPAccess brings an optional expiration epoch, an optional renewed token whose inner token is
   * non-null, and a non-null limits union; NGPAccessDeniedError brings a required action and an
   * optional localized string.
   */
  private val outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPAccess", possibleTypes = listOf("NGPAccess")).selections(listOf(
      CompiledField.Builder(name = "ngpTokenExpirationEpoch", type = DeviceBatteryMetricsCollector1.scalarType).build(),
      CompiledField.Builder(name = "renewedAccessToken", type = NGPAccessToken.type).selections(listOf(
        CompiledField.Builder(name = "token", type = GraphQLString.type.notNull()).build()
      )).build(),
      CompiledField.Builder(name = "limits", type = DeepLinkInput.unionType.notNull()).selections(limits).build()
    )).build(),
    CompiledFragment.Builder(typeCondition = "NGPAccessDeniedError", possibleTypes = listOf("NGPAccessDeniedError")).selections(listOf(
      CompiledField.Builder(name = "action", type = AccessDeniedErrorAction.type.notNull()).build(),
      CompiledField.Builder(name = "localizedString", type = LocalizedString.type).selections(localizedValue).build()
    )).build()
  )

  /**
   * The root field is declared with no arguments, so the query sends nothing for it.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ngpCheckAccess", type = NGPCheckAccessOutcome.type).selections(outcome).build()
  )

  /**
   * Exposes the private list; the list itself has no public property, so this function is the only
   * way to reach it.
   */
  fun root(): List<CompiledSelection> = root
}
