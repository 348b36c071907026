/*
 * Writes the tokenScope variable of TokenScopeOperation for a request; reading is unsupported and
 * throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation as TokenScopeOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.TokenScopeAdapter

internal object TokenScopeVariablesAdapter : Adapter<TokenScopeOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenScopeOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TokenScopeOperation
  ) {
    writer.name("tokenScope")
    // TokenScopeAdapter decides the JSON form of the scope value; this adapter only adds the name,
    // inside an object the caller keeps open.
    TokenScopeAdapter.toJson(writer, customScalarAdapters, value.tokenScope)
  }
}
