package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonWriter
import org.json.JSONArray
import org.json.JSONObject

object GraphQlResponseUtils {
    /**
     * The reply as JSON text for the error reports: the client keeps no raw text, so it is written again from the
     * response's data (with its operation's adapter) and its errors' messages.
     */
    @Suppress("UNCHECKED_CAST")
    fun rawResponse(response: ApolloResponse<*>): String {
        val json = JSONObject()
        response.data?.let { data ->
            val writer = MapJsonWriter()
            (response.operation.adapter() as Adapter<Any>).toJson(writer, CustomScalarAdapters.Empty, data)
            json.put("data", JSONObject(writer.root() as Map<*, *>))
        }
        response.errors?.let { errors -> json.put("errors", JSONArray(errors.map { JSONObject().put("message", it.message) })) }
        return json.toString()
    }
}
