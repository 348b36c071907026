/*
 * Defines a GraphQL logout mutation with no variables for the Apollo Kotlin runtime. The runtime
 * calls id() for the operation id, serializeVariables for the variables and adapter() to decode
 * the response into Data. rootField() gives the selection tree from LogoutSelections under the
 * Mutation type. The result object carries a __typename plus two nullable branches, one with a
 * success detail and one with a failure reason.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.selections.LogoutSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

class NgpLogout : Mutation<com.netflix.nfgsdk.internal.graphql.data.NgpLogout.Data> {
  override fun name(): String = "NgpLogout"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = OPERATION_ID

  /**
   * Inside this class body, NgpLogout names the nested result type below, not the operation, so
   * this field holds the result object and may be null.
   */
  data class Data(
    val ngpLogout: NgpLogout?
  ) : Mutation.Data

  data class NgpLogout(
    val `__typename`: String,
    val onNGPLogoutSuccess: OnNGPLogoutSuccess?,
    val onNGPLogoutFailure: OnNGPLogoutFailure?
  )

  data class OnNGPLogoutSuccess(
    val `__typename`: String,
    val detail: String
  )

  data class OnNGPLogoutFailure(
    val `__typename`: String,
    val reason: String
  )

  override fun adapter(): Adapter<Data> = DeviceBatteryMetrics.NgpLogoutAdapter.obj()

  @com.apollographql.apollo3.annotations.ApolloInternal()
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
      ).selections(
          LogoutSelections.__root
        ).build()

  /**
   * Leaves the writer untouched, since there is nothing to serialize.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variables.
  }

  companion object {
    const val OPERATION_ID: String = "3d493d0f-c6d1-40c7-bff9-64f5c96dcb8a"
  }
}
