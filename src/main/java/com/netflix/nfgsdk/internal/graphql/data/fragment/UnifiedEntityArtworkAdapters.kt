/*
 * Converts the PinotBoxShotEntityTreatment fragment data, imported here as UnifiedEntityArtwork,
 * to and from JSON with Apollo adapters. EntityArtworkAdapter handles the outer object and passes
 * its two fields to ArtworkAdapter and ContextualArtworkAdapter, and the latter reads its nested
 * verticalArtwork through NamedAdapter. ArtworkAdapter and NamedAdapter first scan an object for
 * __typename, then rewind the reader so EntityFragmentImpl or BasicImageAdapters can read the same
 * object's fields. Writing follows the same nesting and field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotBoxShotEntityTreatment as UnifiedEntityArtwork

object UnifiedEntityArtworkAdapters {
    object ContextualArtworkAdapter : Adapter<UnifiedEntityArtwork.ContextualArtwork> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UnifiedEntityArtwork.ContextualArtwork {
            var verticalArtwork: UnifiedEntityArtwork.VerticalArtwork? = null
            while (true) {
                // selectName gives the index of the current field name within NAMES, and the loop
                // stops on any other result, so a field that was never seen stays null.
                when (reader.selectName(NAMES)) {
                    // obj(true) hands NamedAdapter a buffered object reader, which its later
                    // rewind needs.
                    0 -> verticalArtwork = NamedAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // A missing verticalArtwork still yields a ContextualArtwork, with a null field.
            return UnifiedEntityArtwork.ContextualArtwork(verticalArtwork)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UnifiedEntityArtwork.ContextualArtwork
        ) {
            // The name goes first, then the value; nullable() writes a JSON null when
            // verticalArtwork is null.
            writer.name("verticalArtwork")
            NamedAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.verticalArtwork)
        }

        /**
         * The order of this list sets the indices matched in fromJson, so index 0 must stay
         * verticalArtwork.
         */
        val NAMES = listOf("verticalArtwork")
    }

    object EntityArtworkAdapter : Adapter<UnifiedEntityArtwork> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UnifiedEntityArtwork {
            var unifiedEntity: UnifiedEntityArtwork.UnifiedEntity? = null
            var contextualArtwork: UnifiedEntityArtwork.ContextualArtwork? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> unifiedEntity = ArtworkAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                    // No buffering is asked for here, because ContextualArtworkAdapter reads its
                    // object once and never rewinds.
                    1 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Either field can be null when its name was absent from the object.
            return UnifiedEntityArtwork(unifiedEntity, contextualArtwork)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UnifiedEntityArtwork
        ) {
            // Fields are written in NAMES order, unifiedEntity first and then contextualArtwork,
            // each as a JSON null when unset.
            writer.name("unifiedEntity")
            ArtworkAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.unifiedEntity)
            writer.name("contextualArtwork")
            ContextualArtworkAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.contextualArtwork)
        }

        /**
         * Index 0 maps to unifiedEntity and index 1 to contextualArtwork in fromJson.
         */
        val NAMES = listOf("unifiedEntity", "contextualArtwork")
    }

    object ArtworkAdapter : Adapter<UnifiedEntityArtwork.UnifiedEntity> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UnifiedEntityArtwork.UnifiedEntity {
            var typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required, so an object without it fails here instead of producing a
            // UnifiedEntity with no type.
            if (typename == null) throw IllegalStateException("__typename was not found")
            // Read the same object again for the fragment fields
            reader.rewind()
            // The fragment adapter parses the rewound object from its start, so it sees every
            // field no matter where __typename came in the input.
            val artworkFields = EntityFragmentImpl.EntityFragmentAdapter.fromJson(reader, customScalarAdapters)
            return UnifiedEntityArtwork.UnifiedEntity(typename, artworkFields)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UnifiedEntityArtwork.UnifiedEntity
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // No field name is written for artworkFields, so the fragment's fields go into the
            // same object beside __typename, which is the flattened shape that fromJson reads
            // back.
            EntityFragmentImpl.EntityFragmentAdapter.toJson(writer, customScalarAdapters, value.artworkFields)
        }

        val NAMES = listOf("__typename")
    }

    object NamedAdapter : Adapter<UnifiedEntityArtwork.VerticalArtwork> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UnifiedEntityArtwork.VerticalArtwork {
            var typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // As in ArtworkAdapter, a VerticalArtwork cannot be built without a __typename.
            if (typename == null) throw IllegalStateException("__typename was not found")
            // Read the same object again for the fragment fields
            reader.rewind()
            // BasicImageAdapter reads the rewound object from its first field, beside __typename.
            val snapshotFields = BasicImageAdapters.BasicImageAdapter.fromJson(reader, customScalarAdapters)
            return UnifiedEntityArtwork.VerticalArtwork(typename, snapshotFields)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UnifiedEntityArtwork.VerticalArtwork
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // The image fields are written flat into the current object, with no name of their
            // own, matching how fromJson reads them.
            BasicImageAdapters.BasicImageAdapter.toJson(writer, customScalarAdapters, value.snapshotFields)
        }

        val NAMES = listOf("__typename")
    }
}
