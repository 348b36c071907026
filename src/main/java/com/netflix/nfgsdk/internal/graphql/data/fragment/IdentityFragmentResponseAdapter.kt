/*
 * Reads and writes an identity fragment's JSON through Apollo's Adapter contract, using three
 * nested adapters. The fragment adapter handles id and publicIdentity, passes publicIdentity to
 * PublicIdentityAdapter, and that adapter passes handle to HandleAdapter. Nested objects go
 * through obj().nullable(), so each inner adapter works on fields inside an object already opened
 * for it, and a JSON null becomes a Kotlin null. Reading accepts fields in any order, while
 * writing emits them in the order of each RESPONSE_NAMES list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdentityFragmentResponseAdapter 
{
    object IdentityFragmentAdapter: Adapter<IdentityFragment> 
    {
        /**
         * The index in this list is the number selectName returns, so the when branches below must
         * keep the same order.
         */
        val RESPONSE_NAMES = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdentityFragment 
        {
            var metric_ : String? = null
            var publicIdentity_ : IdentityFragment.PublicIdentity? = null

            // Loops until selectName returns a value outside the branch numbers; a field seen
            // twice is overwritten by its later value.
            while(true)
            {
                when(reader.selectName(RESPONSE_NAMES)) 
                {
                    0 -> metric_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> publicIdentity_ = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id is required: if it never appeared, metric_ is still null and !! throws
            // NullPointerException, while a missing publicIdentity just stays null.
            return IdentityFragment(metric_!!, publicIdentity_)
        }

        /**
         * Writes only names and values, with no braces, so the caller must already have begun the
         * enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdentityFragment) 
        {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")

            PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    object HandleAdapter: Adapter<IdentityFragment.Handle> 
    {
        val RESPONSE_NAMES = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdentityFragment.Handle 
        {
            var fullHandle: String? = null

            while(true) 
            {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike the other two adapters, nothing here is required, so an empty object yields a
            // Handle whose fullHandle is null.
            return IdentityFragment.Handle(fullHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdentityFragment.Handle) 
        {
            writer.name("fullHandle")

            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    object PublicIdentityAdapter: Adapter<IdentityFragment.PublicIdentity> 
    {
        val RESPONSE_NAMES = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdentityFragment.PublicIdentity
        {
            var typename: String? = null
            var handle: IdentityFragment.Handle? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES))
                {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required like id above, so !! throws if it was absent.
            return IdentityFragment.PublicIdentity(typename!!, handle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdentityFragment.PublicIdentity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }
}
