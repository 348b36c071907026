/*
 * Apollo adapters that turn JSON into the nested RequestResourceLocation objects and write them
 * back. LocationAdapter reads an object's unifiedEntity and contextualArtwork fields and hands
 * each one to its own adapter through obj() and nullable(). ContextualArtworkAdapter passes
 * verticalArtwork on to VerticalArtworkAdapter in the same way. The two leaf adapters read
 * __typename, rewind the reader and let a fragment adapter read the same object again, so their
 * callers wrap them with obj(true), which buffers the object so that rewinding is possible. Each
 * toJson writes the same field names, in the same order, that fromJson selects.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotStandardBoxshotEntityTreatment as RequestResourceLocation

public object RequestResourceLocationType {
  public object UnifiedEntityAdapter : Adapter<RequestResourceLocation.UnifiedEntity> {
    public val SELECTIONS: List<String> = listOf("__typename")

    /**
     * Scans the selected names and stops on any result other than index 0, so a repeated
     * __typename overwrites the earlier value. A missing __typename fails with
     * IllegalStateException before the fragment is read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocation.UnifiedEntity {
      var typeTypename: String? = null
      SELECTIONS@ while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> typeTypename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@SELECTIONS
        }
      }
      if(typeTypename == null)  {
        throw IllegalStateException("__typename was not found".toString()) 
      }
      // the fragment's fields are read again from the start of the same object
      reader.rewind()
      // Rewinding works only on a buffered reader, which is why LocationAdapter wraps this adapter
      // with obj(true).
      val fragment__ = EntityFragmentImpl.EntityFragmentAdapter.fromJson(reader, customScalarAdapters)
      return RequestResourceLocation.UnifiedEntity(
        typename = typeTypename,
        entityFragment = fragment__
      )
    }

    /**
     * Opens no braces itself: the obj() wrapper around this adapter opens and closes the object,
     * and the fragment adapter's fields are written into that same object after __typename.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestResourceLocation.UnifiedEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      EntityFragmentImpl.EntityFragmentAdapter.toJson(writer, customScalarAdapters, value.entityFragment)
    }

    public const val ID: Int = 8
  }

  public object VerticalArtworkAdapter : Adapter<RequestResourceLocation.VerticalArtwork> {
    public val SELECTIONS: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass read as UnifiedEntityAdapter, with BasicImageAdapter reading the
     * fields after the rewind. ContextualArtworkAdapter wraps it with obj(true) for the same
     * reason.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocation.VerticalArtwork {
      var typeTypename: String? = null
      SELECTIONS@ while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> typeTypename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@SELECTIONS
        }
      }
      if(typeTypename == null)  {
        throw IllegalStateException("__typename was not found".toString()) 
      }
      // the fragment's fields are read again from the start of the same object
      reader.rewind()
      val fragment__ = BasicImageAdapters.BasicImageAdapter.fromJson(reader, customScalarAdapters)
      return RequestResourceLocation.VerticalArtwork(
        typename = typeTypename,
        snapshotFragment = fragment__
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestResourceLocation.VerticalArtwork
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      BasicImageAdapters.BasicImageAdapter.toJson(writer, customScalarAdapters, value.snapshotFragment)
    }

    public const val ID: Int = 8
  }

  public object ContextualArtworkAdapter : Adapter<RequestResourceLocation.ContextualArtwork> {
    public val SELECTIONS: List<String> = listOf("verticalArtwork")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocation.ContextualArtwork {
      // nullable() turns a JSON null into null, and a missing field leaves this initial null, so
      // verticalArtwork is optional either way.
      var typeVerticalArtwork: RequestResourceLocation.VerticalArtwork? = null
      SELECTIONS@ while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> typeVerticalArtwork =
              VerticalArtworkAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@SELECTIONS
        }
      }
      return RequestResourceLocation.ContextualArtwork(
        verticalArtwork = typeVerticalArtwork
      )
    }

    /**
     * verticalArtwork is written on every call, as a JSON null when the value holds none.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestResourceLocation.ContextualArtwork
    ) {
      writer.name("verticalArtwork")
      VerticalArtworkAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.verticalArtwork)
    }

    public const val ID: Int = 8
  }

  public object LocationAdapter : Adapter<RequestResourceLocation> {
    /**
     * The order of this list fixes the indexes 0 and 1 matched in the when below.
     */
    public val SELECTIONS: List<String> = listOf("unifiedEntity", "contextualArtwork")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocation {
      var typeUnifiedEntity: RequestResourceLocation.UnifiedEntity? = null
      var typeContextualArtwork: RequestResourceLocation.ContextualArtwork? = null
      SELECTIONS@ while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> typeUnifiedEntity =
              UnifiedEntityAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // obj(false) is used because ContextualArtworkAdapter never rewinds, so it can read
          // straight from the stream without buffering.
          1 -> typeContextualArtwork =
              ContextualArtworkAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@SELECTIONS
        }
      }
      return RequestResourceLocation(
        unifiedEntity = typeUnifiedEntity,
        contextualArtwork = typeContextualArtwork
      )
    }

    /**
     * Both names are written on every call, and an absent part is written as null, so a null
     * unifiedEntity still appears as a key.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestResourceLocation
    ) {
      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.unifiedEntity)
      writer.name("contextualArtwork")
      ContextualArtworkAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.contextualArtwork)
    }

    public const val ID: Int = 8
  }
}
