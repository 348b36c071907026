/*
 * Reads and writes the responses of InfoQuery and RowsQuery, each a root field whose object
 * carries only __typename, writes RowsInput, and builds the compiled selections of both queries.
 * readRoot finds the root field and hands its object to typenameObject, which opens and closes the
 * object itself instead of going through obj(). typenameOnly builds the field description that
 * infoSelections and rowsSelections share.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.InfoQuery
import com.netflix.nfgsdk.internal.graphql.data.RowsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.RowsInput

/**
 * The response adapters, input adapter and selections of InfoQuery and RowsQuery (the operations of
 * nfgsdk/internal/repository): each root object carries its `__typename`, the only field they select.
 */
object RepositoryAdapters {
  private fun typenameObject(reader: JsonReader, adapters: CustomScalarAdapters): String {
    var typename: String? = null
    // The object is opened here rather than by an obj() wrapper, so this function must also close
    // it.
    reader.beginObject()
    while (true) {
      when (reader.selectName(listOf("__typename"))) {
        0 -> typename = StringAdapter.fromJson(reader, adapters)
        else -> if (reader.hasNext()) reader.skipValue() else break
      }
    }
    reader.endObject()
    // Throws IllegalStateException when the object has no __typename.
    return checkNotNull(typename) { "__typename was not found" }
  }

  /** Reads the root object's one field [name], whose object holds only its `__typename`. */
  private fun readRoot(reader: JsonReader, adapters: CustomScalarAdapters, name: String): String {
    var typename: String? = null
    while (true) {
      when (reader.selectName(listOf(name))) {
        0 -> typename = typenameObject(reader, adapters)
        else -> return checkNotNull(typename) { "$name was not found" }
      }
    }
  }

  object InfoDataAdapter : Adapter<InfoQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      InfoQuery.Data(InfoQuery.Info(readRoot(reader, customScalarAdapters, "info")))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoQuery.Data) {
      // Writes the root object with only its __typename, the inverse of readRoot.
      writer.name("info").beginObject().name("__typename").value(value.info.__typename).endObject()
    }
  }

  object RowsDataAdapter : Adapter<RowsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      RowsQuery.Data(RowsQuery.Result(readRoot(reader, customScalarAdapters, "result")))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RowsQuery.Data) {
      writer.name("result").beginObject().name("__typename").value(value.result.__typename).endObject()
    }
  }

  /** Writes the rows' input: its context, when present, as an object (a RowContext has no fields). */
  object RowsInputAdapter : Adapter<RowsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RowsInput =
      throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RowsInput) {
      val context = value.context
      // An absent context writes nothing, a present null writes JSON null, and a present value
      // writes an empty object {}.
      if (context is Optional.Present) {
        writer.name("context")
        if (context.value == null) writer.nullValue() else writer.beginObject().endObject()
      }
    }
  }

  /** The root field [name], of the object type [type], with its `__typename`. */
  private fun typenameOnly(name: String, type: String) = CompiledField.Builder(name = name, type = ObjectType(type).notNull())
    .selections(listOf(CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()))

  /**
   * typenameOnly returns a builder, so info builds it as is while rows adds arguments first; both
   * fields are non-null object types with a non-null __typename.
   */
  val infoSelections: List<CompiledSelection> = listOf(typenameOnly("info", "Info").build())

  /**
   * rows passes its `input` argument from the operation variable of the same name; info takes no
   * arguments.
   */
  val rowsSelections: List<CompiledSelection> = listOf(
    typenameOnly("result", "RowsResult").arguments(listOf(CompiledArgument("input", CompiledVariable("input")))).build(),
  )
}
