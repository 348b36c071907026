/*
 * Writes the preferred-language value as a single "preferredLanguage" string field. Reading it
 * from JSON is not supported and always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageMutation as PreferredLanguageInput

object PreferredLanguageInputAdapter : Adapter<PreferredLanguageInput> {
    @JvmStatic
    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: PreferredLanguageInput,
    ) {
        // Only the field name and value are written; the enclosing object is left to the caller.
        writer.name("preferredLanguage")
        StringAdapter.toJson(writer, adapters, value.preferredLanguage)
    }

    // Input values are only ever written, never read back.
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): PreferredLanguageInput {
        // The throw is unconditional, so passing this adapter anywhere a response is parsed fails
        // at run time.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: PreferredLanguageInput,
    ) = write(writer, adapters, value)
}
