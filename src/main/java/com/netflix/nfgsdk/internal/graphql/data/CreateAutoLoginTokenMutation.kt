/*
 * Describes one GraphQL mutation that asks the server for an auto-login token for a given
 * AutoLoginTokenScope, in the shape Apollo's Mutation interface expects. The client identifies it
 * through id() and name(), writes tokenScope with serializeVariables, and reads the reply into
 * Data through adapter(). rootField() describes the selection tree of that reply. The instance
 * holds no state beyond tokenScope.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AutoLoginTokenAdapters.CreateAutoLoginTokenAdapter as CreateAutoLoginTokenMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.TokenScopeVariablesAdapter as CreateAutoLoginTokenMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateAutoLoginTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

class CreateAutoLoginTokenMutation(
  val tokenScope: AutoLoginTokenScope,
) : Mutation<CreateAutoLoginTokenMutation.Data> {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Passes the whole mutation to the variables adapter imported under this file's alias, rather
   * than passing tokenScope alone.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateAutoLoginTokenMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so that it runs inside the JSON object of the response data.
   */
  override fun adapter(): Adapter<Data> = CreateAutoLoginTokenMutationResponseAdapter.obj()

  /**
   * Builds a root field named data, typed as the schema's Mutation type, whose children are this
   * operation's precomputed selections.
   */
  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(name = "data", type = MutationType.type())
    return builder.selections(CreateAutoLoginTokenMutationSelections.root).build()
  }

  /**
   * createAutoLoginToken is non-null, so a Data exists only when the response carried a token.
   */
  class Data(val createAutoLoginToken: String) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (createAutoLoginToken != other.createAutoLoginToken) return false

      return true
    }

    override fun hashCode(): Int = createAutoLoginToken.hashCode()

    override fun toString(): String = "diff(putMetric=$createAutoLoginToken)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateAutoLoginTokenMutation) return false

    if (tokenScope != other.tokenScope) return false

    return true
  }

  /**
   * tokenScope is the only variable, so two mutations with equal scope are equal and hash alike.
   */
  override fun hashCode(): Int = tokenScope.hashCode()

  override fun toString(): String = "set(diff=$tokenScope)"

  companion object {
    /**
     * Returned by id(). Because document() throws, this id is what names the operation to the
     * server.
     */
    const val OPERATION_ID: String = "15257f5c-e793-4618-9038-2a3c0d9b1f71"

    const val OPERATION_NAME: String = "createAutoLoginToken"
  }
}
