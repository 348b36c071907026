/*
 * Converts PageInfoFragment to and from JSON for the four paging fields. read fills local
 * variables according to the index selectName returns and then builds the fragment. write emits
 * the same four names in the same order. Neither method opens or closes the enclosing object, so
 * the caller handles that.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapters {
  /**
   * Reads and writes the JSON fields `hasNextPage`, `hasPreviousPage`, `startCursor` and
   * `endCursor`.
   */
  object PageInfoAdapter : Adapter<PageInfoFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage", "startCursor",
        "endCursor")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PageInfoFragment =
        read(reader, adapters)

    public fun read(reader: JsonReader, adapters: CustomScalarAdapters): PageInfoFragment {
      // The two flags start as null only so a missing field can be detected; both are required
      // when the fragment is built.
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null

      while(true) {
        // Indices 0 to 3 follow the order of RESPONSE_NAMES, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, adapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, adapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, adapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      // If hasNextPage or hasPreviousPage never appeared before the loop ended, !! throws a
      // NullPointerException; the cursors are allowed to stay null.
      return PageInfoFragment(hasNextPage = hasNextPage!!, hasPreviousPage = hasPreviousPage!!,
          startCursor = startCursor, endCursor = endCursor)
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PageInfoFragment,
    ) = write(writer, adapters, value)

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PageInfoFragment,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, adapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, adapters, value.hasPreviousPage)

      writer.name("startCursor")
      // The cursors use the nullable adapter, so a null cursor is written as JSON null rather than
      // dropped.
      NullableStringAdapter.toJson(writer, adapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, adapters, value.endCursor)
    }
  }
}
