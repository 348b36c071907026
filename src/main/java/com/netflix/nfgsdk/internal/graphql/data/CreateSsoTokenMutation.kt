/*
 * Defines a GraphQL mutation with no variables whose response holds one non-null string,
 * createSSOToken. A client names it to the server by OPERATION_ID and OPERATION_NAME. It reads the
 * response through adapter() into Data, and rootField() describes the fields selected under the
 * root Mutation type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CreateSsoTokenMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateSsoTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

class CreateSsoTokenMutation : Mutation<CreateSsoTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  // The operation text is not bundled; only the id is sent to the server.
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  /**
   * The mutation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = CreateSsoTokenMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootMutation.type()).selections(CreateSsoTokenMutationSelections.root).build()

  /**
   * createSSOToken is non-null, so every parsed Data carries a token string.
   */
  data class Data(
    val createSSOToken: String
  ) : Mutation.Data

  companion object {
    val OPERATION_ID: String = "75218e47-178f-4b9a-99f8-4a284d591b1a"

    val OPERATION_NAME: String = "NgpCreateSSOToken"
  }
}
