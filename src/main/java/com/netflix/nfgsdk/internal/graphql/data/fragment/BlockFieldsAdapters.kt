/*
 * Reads and writes BlockFields and its nested Block as JSON for Apollo. BlockFieldsAdapter handles
 * the outer object, whose only field is block, and delegates that field to BlockAdapter wrapped by
 * obj(). That wrapper opens and closes the nested object around BlockAdapter's field loop.
 * BlockAdapter reads status through MembershipStatusAdapter and reads createdAt as an untyped
 * value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatusAdapters

object BlockFieldsAdapters {
  object BlockAdapter : Adapter<BlockFields.Block> {
    const val TYPE_ID = 8

    /**
     * selectName returns 0 for status and 1 for createdAt. These indices must match the when
     * branches, and writeValue emits the fields in the same order.
     */
    val FIELD_NAMES: List<String> = listOf("status", "createdAt")

    fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields.Block
    ) {
      writer.name("status")
      MembershipStatusAdapters.MembershipStatusAdapter.writeValue(writer, customScalarAdapters, value.status)

      writer.name("createdAt")
      // A null createdAt is accepted here and written as JSON null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockFields.Block
        {
      var status: MembershipStatus? = null
      var createdAt: Any? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> status = MembershipStatusAdapters.MembershipStatusAdapter.readValue(reader,
              customScalarAdapters)
          1 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // status is required, so !! throws NullPointerException when the object had no status. A
      // missing createdAt simply stays null.
      return BlockFields.Block(
        status = status!!,
        createdAt = createdAt
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BlockFields.Block = readValue(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields.Block
    ) {
      writeValue(writer, customScalarAdapters, value)
    }
  }

  object BlockFieldsAdapter : Adapter<BlockFields> {
    const val TYPE_ID = 8

    val FIELD_NAMES: List<String> = listOf("block")

    /**
     * Expects the reader to already be inside the outer object. This method never begins or ends
     * an object itself.
     */
    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockFields {
      var block: BlockFields.Block? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> block = BlockAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent block field leaves block null, and !! then throws NullPointerException.
      return BlockFields(
        block = block!!
      )
    }

    fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields
    ) {
      writer.name("block")
      BlockAdapter.obj().toJson(writer, customScalarAdapters, value.block)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BlockFields = readValue(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields
    ) {
      writeValue(writer, customScalarAdapters, value)
    }
  }
}
