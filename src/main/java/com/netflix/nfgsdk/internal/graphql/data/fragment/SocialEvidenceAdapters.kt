/*
 * Converts SocialEvidenceFragment to and from JSON. The outer adapter handles the socialEvidence
 * array and passes each element to EvidenceItemAdapter, which reads and writes its single type
 * field through InGameEventBaseAdapter. The outer adapter wraps the item adapter with obj() and
 * list(), so the array brackets and each item's object braces are produced there. The item adapter
 * only handles the field inside each object. The outer read and write assume the caller has
 * already entered the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InGameEventBaseAdapter

object SocialEvidenceAdapters {
  /**
   * Reads and writes the JSON field `type`.
   */
  object EvidenceItemAdapter : Adapter<SocialEvidenceFragment.SocialEvidence> {
    public val RESPONSE_NAMES: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SocialEvidenceFragment.SocialEvidence = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: SocialEvidenceFragment.SocialEvidence,
    ) = write(writer, adapters, value)

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: SocialEvidenceFragment.SocialEvidence,
    ) {
      writer.name("type")
      InGameEventBaseAdapter.write(writer, adapters, value.type)
    }

    public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        SocialEvidenceFragment.SocialEvidence {
      var type: InGameEventBase? = null

      while(true) {
        // Only index 0, "type", is read; any other result from selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = InGameEventBaseAdapter.read(reader, adapters)

          else -> break
        }
      }

      // Throws a NullPointerException if no type field was read, since type is required.
      return SocialEvidenceFragment.SocialEvidence(type = type!!)
    }
  }

  /**
   * Reads and writes the JSON field `socialEvidence`.
   */
  object SocialEvidenceAdapter : Adapter<SocialEvidenceFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("socialEvidence")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SocialEvidenceFragment = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: SocialEvidenceFragment,
    ) = write(writer, adapters, value)

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: SocialEvidenceFragment,
    ) {
      writer.name("socialEvidence")
      // list() writes a JSON array, and obj() wraps each element's fields in its own object,
      // keeping the list order.
      EvidenceItemAdapter.obj().list().toJson(writer, adapters,
          value.socialEvidence)
    }

    public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        SocialEvidenceFragment {
      var socialEvidence: List<SocialEvidenceFragment.SocialEvidence>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> socialEvidence = EvidenceItemAdapter.obj().list().fromJson(reader,
              adapters)

          else -> break
        }
      }

      // socialEvidence is required: if the field was absent, !! throws rather than returning an
      // empty list.
      return SocialEvidenceFragment(socialEvidence = socialEvidence!!)
    }
  }
}
