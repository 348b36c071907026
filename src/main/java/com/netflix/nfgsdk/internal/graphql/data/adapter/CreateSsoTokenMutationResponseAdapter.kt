/*
 * Converts the JSON response of the SSO-token mutation to and from its Data object, which holds a
 * single string field. fromJson matches keys against RESPONSE_NAMES, and toJson writes the same
 * key back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateSsoTokenMutationResponseAdapter {

    object Data: Adapter<com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation.Data {
            var createSSOToken: String? = null
            loop@ while (true) {
                // selectName returns the matched key's position in RESPONSE_NAMES, so branch 0
                // means createSSOToken; any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If the key never appeared, the !! throws a NullPointerException instead of returning
            // Data.
            return com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation.Data(createSSOToken = createSSOToken!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation.Data) {
            writer.name("createSSOToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.createSSOToken)
        }

        @JvmField
        val version: Int = 8
        @JvmField
        val RESPONSE_NAMES = listOf("createSSOToken")
    }
}
