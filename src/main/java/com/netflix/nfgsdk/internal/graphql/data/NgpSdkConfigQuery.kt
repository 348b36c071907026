package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSdkConfigQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSdkConfigQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSdkConfigQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput

data class NgpSdkConfigQuery(val input: SocialPlayerRowPresented?) : Query<NgpSdkConfigQuery.Data> {
    /**
     * The query text is not available here, so this id is all that identifies the operation; it
     * must stay in step with the selections and adapters below.
     */
    override fun id(): String = "7399eb45-bb6d-4a05-896d-9cdc4b94caf5"

    // The query text is not bundled; only the operation id is sent.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpSdkConfig"

    /**
     * The generated variables adapter writes input, which may be null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NgpSdkConfigQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * Data.config is non-nullable, so a response without config cannot produce a Data value.
     */
    override fun adapter(): Adapter<Data> = NgpSdkConfigQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" on the query type; its selections must match what the
     * response adapter reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.Companion.type())
        .selections(NgpSdkConfigQuerySelections.rootSelections())
        .build()

    data class Data(
        val config: Details,
    ) : Query.Data

    data class Request(
        val inputs: List<UserInput>?,
        val count: Int?,
        val range: Range?,
    )

    data class Items(
        val items: List<Report>?,
    )

    data class Report(
        val reporter: PlatformErrorReporter?,
        val enabled: Boolean?,
    )

    data class Range(
        val min: Int?,
        val max: Int?,
    )

    data class Details(
        val options: Options?,
        val dimensions: Dimensions?,
        val status: NetflixTraceStatus?,
        val base: ApiBase?,
        val flagA: Boolean?,
        val flagB: Boolean?,
        val flagC: Boolean?,
        val flagD: Boolean?,
        val items: Items?,
        val summary: SummarizeCloudSaveDB?,
        @Deprecated(message = "Experimental")
        val request: Request?,
    )

    data class Options(
        val enabled: Boolean?,
        val debug: Boolean?,
        val verbose: Boolean?,
        val tags: List<String>?,
        val strict: Boolean?,
    )

    /**
     * Unlike the other nested types, every field here is non-nullable, so a Dimensions value
     * always carries all six numbers.
     */
    data class Dimensions(
        val dim1: Int,
        val dim2: Int,
        val dim3: Int,
        val dim4: Int,
        val dim5: Int,
        val dim6: Int,
    )

    companion object
}
