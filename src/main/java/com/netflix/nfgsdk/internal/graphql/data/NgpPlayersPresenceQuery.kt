package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpPlayersPresenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpPlayersPresenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersPresenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

data class NgpPlayersPresenceQuery(
        val metric: List<String>
) : Query<NgpPlayersPresenceQuery.Data> {
    companion object

    /**
     * Sent in place of the query text, so it must match the operation the server holds under this
     * id.
     */
    override fun id(): String = "0a7daa47-ac68-4d83-b73d-506baca79ef7"

    /**
     * No query text is kept, so any path that needs the document throws IllegalStateException
     * instead of sending it.
     */
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpPlayersPresence"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      NgpPlayersPresenceQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = NgpPlayersPresenceQueryResponseAdapter.Data.obj()

    /**
     * The root is named "data" and typed as the query root so the selections are read from the top
     * of the response.
     */
    override fun rootField(): CompiledField {
        val builder = CompiledField.Builder(
          name = "data",
          type =
              QueryType.type
        )
        val selections = NgpPlayersPresenceQuerySelections.root

        return builder
        .selections(selections)
        .build()
    }

    /**
     * A null list means the field came back null, which callers must keep apart from an empty
     * list.
     */
    data class Data(
        val metric: List<Metric>?
    ) : Query.Data

    data class Metric(
        val title: String,
        val info: Info?,
        val extra: Extra?,
        val detail: Detail?
    )

    data class Info(
        val title: String,
        val stats: Stats?
    )

    data class Stats(
        val error: ApiError?,
        val value: Any?,
        val entry: MetricEntry?,
        val flag: Boolean?
    )

    data class MetricEntry(
      val request: ApiRequestCached?,
        val name: String?
    )

    data class Extra(
        val key: String,
        val value: String,
        val label: Label?
    )

    data class Label(
        val text: String?
    )

    data class Detail(
        val name: String,
        val kind: String,
        val code: Code?
    )

    data class Code(
        val value: String?
    )
}
