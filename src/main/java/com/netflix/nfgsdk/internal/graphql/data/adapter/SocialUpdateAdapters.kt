/*
 * Converts the social update mutation to and from JSON. serializeVariables writes the `$input`
 * object. Three nested adapters read and write the response: DataAdapter hands off to
 * ResultAdapter, which hands off to StatusAdapter. Each inner level is wrapped by obj(), so the
 * inner adapter sees only the names between that object's braces. socialUpdateSelections describes
 * the same tree the adapters walk: updateSocial under the alias result, its non-null status, and
 * the success flag inside it. Response keys follow the alias, which is why DataAdapter matches
 * "result" rather than "updateSocial".
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SocialUpdateMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.SocialUpdateInput

/** The variables, response adapters and selections of SocialUpdateMutation. */
object SocialUpdateAdapters {
  /** `$input` with the fields that are present; absent ones are left out. */
  fun serializeVariables(writer: JsonWriter, input: SocialUpdateInput) {
    // Writes a name before opening the object, so the caller must already have an enclosing object
    // open on the writer.
    writer.name("input").beginObject()
    // A field that is Optional.Present with a null value becomes an explicit JSON null, which
    // differs from an absent key. For example, name = Present("a"), url = Present(null) and the
    // other three Absent produce "input":{"name":"a","url":null}.
    listOf("name" to input.name, "settingId" to input.settingId, "description" to input.description,
      "image" to input.image, "url" to input.url).forEach { (name, field) ->
      if (field is Optional.Present) field.value.let { if (it == null) writer.name(name).nullValue() else writer.name(name).value(it) }
    }
    // Closes only the input object; the enclosing object stays open for the caller.
    writer.endObject()
  }

  object StatusAdapter : Adapter<SocialUpdateMutation.Status> {
    /**
     * selectName returns 0 for "success" and a non-zero result once the object's names run out, so
     * the loop exits through the else branch. If the key never appears, success stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialUpdateMutation.Status {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(listOf("success"))) {
          0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> return SocialUpdateMutation.Status(success)
        }
      }
    }

    /**
     * Writes only the field itself; the surrounding braces come from the obj() wrapper its callers
     * use.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialUpdateMutation.Status) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object ResultAdapter : Adapter<SocialUpdateMutation.Result> {
    /**
     * status is required: if the object ends without it, checkNotNull throws IllegalStateException
     * with "status was not found".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialUpdateMutation.Result {
      var status: SocialUpdateMutation.Status? = null
      while (true) {
        when (reader.selectName(listOf("status"))) {
          // Read through obj() alone, with no nullable(), matching the notNull() status type in
          // socialUpdateSelections.
          0 -> status = StatusAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> return SocialUpdateMutation.Result(checkNotNull(status) { "status was not found" })
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialUpdateMutation.Result) {
      writer.name("status")
      StatusAdapter.obj().toJson(writer, customScalarAdapters, value.status)
    }
  }

  object DataAdapter : Adapter<SocialUpdateMutation.Data> {
    /**
     * result is optional, so both a missing key and a JSON null give Data(null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialUpdateMutation.Data {
      var result: SocialUpdateMutation.Result? = null
      while (true) {
        when (reader.selectName(listOf("result"))) {
          0 -> result = ResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return SocialUpdateMutation.Data(result)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialUpdateMutation.Data) {
      writer.name("result")
      // Writes a null result as JSON null through the nullable() wrapper.
      ResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * The argument input is bound to the `$input` variable that serializeVariables writes. The alias
   * result is the key DataAdapter reads, and the nested selections match ResultAdapter and
   * StatusAdapter field for field.
   */
  val socialUpdateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "updateSocial", type = ObjectType.Builder("SocialUpdateResult").build()).alias("result")
      .arguments(listOf(CompiledArgument(name = "input", value = CompiledVariable(name = "input"))))
      .selections(listOf(CompiledField.Builder(name = "status", type = ObjectType.Builder("SocialUpdateStatus").build().notNull())
        .selections(listOf(CompiledField.Builder(name = "success", type = GraphQLBoolean.type).build())).build()))
      .build(),
  )
}
