/*
 * Defines the GraphQL mutation NgpVendPlayerAuthorizationCode, which takes no parameters and is
 * sent by its fixed operation id, since document() throws rather than returning text. Apollo
 * writes no variables, builds the root field from the VendPlayerAuthorizationCode selections, and
 * reads the response through AuthorizationCodeAdapters into Data, whose one field carries a
 * __typename and two nullable outcome branches.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AuthorizationCodeAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.VendPlayerAuthorizationCode
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

public class VendPlayerAuthorizationCodeMutation : Mutation<VendPlayerAuthorizationCodeMutation.Data> {
  /**
   * Requests must carry this id, because document() throws instead of supplying the query text.
   */
  override fun id(): String = "81e0f44e-43b4-4835-95c9-92849706d2ea"

  // The document text is not bundled with this operation.
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpVendPlayerAuthorizationCode"

  override fun adapter(): Adapter<Data> = AuthorizationCodeAdapters.AuthorizationCodeEventAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
      type = MutationType.type()
  ).selections(
    selections = VendPlayerAuthorizationCode.root
  ).build()

  // This operation has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  data class Data(
    val ngpVendPlayerAuthorizationCode: NgpVendPlayerAuthorizationCode
  ) : Mutation.Data

  /**
   * Both branches are nullable, so callers must null-check each before use, and __typename names
   * the outcome type the server returned.
   */
  data class NgpVendPlayerAuthorizationCode(
    val `__typename`: String,
    val onNGPVendPlayerAuthorizationCodeSuccess: OnNGPVendPlayerAuthorizationCodeSuccess?,
    val onNGPVendPlayerAuthorizationCodeError: OnNGPVendPlayerAuthorizationCodeError?
  )

  data class OnNGPVendPlayerAuthorizationCodeSuccess(
    val code: String
  )

  /**
   * An error result may still have no description.
   */
  data class OnNGPVendPlayerAuthorizationCodeError(
    val description: String?
  )

  companion object
}
