package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CreateAutoLoginTokenMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CreateAutoLoginTokenMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateAutoLoginTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenType
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

class CreateAutoLoginTokenMutation(
  val input: AutoLoginTokenType,
) : Mutation<CreateAutoLoginTokenMutation.Data> {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  /**
   * document() throws, so only this id identifies the request. It must stay the id the server has
   * for createAutoLoginToken.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateAutoLoginTokenMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateAutoLoginTokenMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root is typed as the mutation root. These selections define what the response adapter
    // and a normalized cache expect under "data".
    val builder = CompiledField.Builder(name = "data", type = MutationType.type())
    return builder.selections(CreateAutoLoginTokenMutationSelections.root).build()
  }

  /**
   * token is non-null, so a Data exists only when the response carried a token.
   */
  class Data(val token: String) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (token != other.token) return false

      return true
    }

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = "diff(putMetric=$token)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateAutoLoginTokenMutation) return false

    if (input != other.input) return false

    return true
  }

  /**
   * input is the only variable, so two mutations with equal input are equal and hash alike.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "set(diff=$input)"

  companion object {
    const val OPERATION_ID: String = "15257f5c-e793-4618-9038-2a3c0d9b1f71"

    const val OPERATION_NAME: String = "createAutoLoginToken"
  }
}
