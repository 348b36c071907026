package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SocialUpdateAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.SocialUpdateInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * Sends a social update of the current player (its name, description, image and link). The result (the root
 * field under the alias `result`, as its caller network.SocialUpdateRequest reads it) carries whether it succeeded.
 */
class SocialUpdateMutation(
  val input: SocialUpdateInput,
) : Mutation<SocialUpdateMutation.Data> {
  /** No persisted-query id is known for this operation; the stand-in routes by name. */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SocialUpdate"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SocialUpdateAdapters.serializeVariables(writer, input)
  }

  override fun adapter(): Adapter<Data> = SocialUpdateAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(SocialUpdateAdapters.socialUpdateSelections)
  .build()

  override fun equals(other: Any?): Boolean = other is SocialUpdateMutation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  /** The result may be null (the root field is nullable). */
  data class Data(
    val result: Result?,
  ) : Mutation.Data

  data class Result(val status: Status)

  data class Status(val success: Boolean?)
}
