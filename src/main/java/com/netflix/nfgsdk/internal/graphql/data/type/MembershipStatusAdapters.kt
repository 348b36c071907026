/*
 * Holds two Apollo adapters that turn enum-like values into JSON strings and back, using their raw
 * value. Reading takes nextString() and passes it to the type's fromRawValue; writing emits
 * rawValue. Each adapter expects a non-null string, and a JSON null makes the !! throw. Nullable
 * positions therefore need Apollo's nullable wrapper around these adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MembershipStatusAdapters {
  /**
   * Maps MembershipStatus to and from its string JSON representation
   */
  object MembershipStatusAdapter : Adapter<MembershipStatus> {
    /**
     * Delegates to readValue, so code that reads the value directly and code that goes through the
     * Adapter interface both parse in the same way.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatus =
      readValue(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatus) =
      writeValue(writer, customScalarAdapters, value)

    /**
     * customScalarAdapters is unused here, because the value is a plain string and not a custom
     * scalar.
     */
    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatus =
      MembershipStatus.fromRawValue(reader.nextString()!!)

    /**
     * Writes the raw string and nothing else, so readValue followed by writeValue returns the same
     * text for any value that fromRawValue maps back to itself.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatus) {
      writer.value(value.rawValue)
    }
  }

  /** The details page type of a game (GameDetailsPageType), read and written by its raw value. */
  object DetailsPageTypeAdapter : Adapter<DetailsPage> {
    /**
     * The same approach as the membership adapter, written inline and with no separate read or
     * write helpers.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsPage =
      DetailsPage.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsPage) {
      writer.value(value.rawValue)
    }
  }
}
