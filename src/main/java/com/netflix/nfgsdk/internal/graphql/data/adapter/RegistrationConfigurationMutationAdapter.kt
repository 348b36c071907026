/*
 * Writes the variables of NgpRegistrationConfigurationMutation as JSON by emitting the options
 * value under the key options through RegistrationOptionsAdapter, which obj() wraps so that it is
 * written as a nested JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.RegistrationOptionsAdapter

object RegistrationConfigurationMutationAdapter : Adapter<NgpRegistrationConfigurationMutation> {
    /**
     * Any call throws IllegalStateException, so this adapter can only write.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation) {
        writer.name("options")
        RegistrationOptionsAdapter.obj().toJson(writer, customScalarAdapters, value.options)
    }
}
