/*
 * Defines one GraphQL query, run through Apollo, that looks up the presence of each user in a list
 * of ids. The data class carries the ids as its only variable. serializeVariables hands the whole
 * object to UserIdsInputAdapter, and adapter() parses the reply into Data through the generated
 * response adapter. document() throws, so the operation can be sent by id() alone. rootField()
 * ties the root Query type to the ngpPlayers selections, which sets out the reply's shape field by
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpPlayersPresenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UserIdsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * As a data class, two queries are equal only when their userIds lists hold the same ids in the
 * same order.
 */
data class NgpPlayersPresenceQuery(
        val userIds: List<String>
) : Query<NgpPlayersPresenceQuery.Data> {
    override fun id(): String = "0a7daa47-ac68-4d83-b73d-506baca79ef7"

    /**
     * error() throws IllegalStateException, so any caller that asks for the query text fails, and
     * only id() names the operation.
     */
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpPlayersPresence"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The adapter receives this whole object, not just the list.
      UserIdsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = NgpPlayersPresenceQueryResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The root is a field named data of the Query type, and the ngpPlayers selections become
        // its children.
        val builder = CompiledField.Builder(
          name = "data",
          type =
              QueryType.type
        )
        val selections = NgpPlayersSelections.ngpPlayers

        return builder
        .selections(selections)
        .build()
    }

    /**
     * A null ngpPlayers and an empty list are separate cases that callers must tell apart.
     */
    data class Data(
        val ngpPlayers: List<NgpPlayer>?
    ) : Query.Data

    /**
     * One looked-up player: __typename says which of the three outcomes it is; the other two are null.
     */
    data class NgpPlayer(
        val __typename: String,
        val onNGPPlayer: OnNGPPlayer?,
        val onNGPPlayerNotFoundError: OnNGPPlayerError?,
        val onNGPPlayerLookupError: OnNGPPlayerError?
    )

    /**
     * Set only for a found player, and its presence may still be null.
     */
    data class OnNGPPlayer(
        val id: String,
        val presence: Presence?
    )

    /**
     * Every field is nullable, so a partial presence still parses. activeAt is typed Any?, so
     * callers must check its runtime type before use.
     */
    data class Presence(
        val status: ApiError?,
        val activeAt: Any?,
        val app: App?,
        val isPlayingSameGame: Boolean?
    )

    data class App(
        val type: ApiRequestCached?,
        val title: String?
    )

    /**
     * A player that was not found, or whose lookup failed.
     */
    data class OnNGPPlayerError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: LocalizedDescription?
    )

    data class LocalizedDescription(
        val value: String?
    )

    /**
     * This empty companion lets other code attach extension members to
     * NgpPlayersPresenceQuery.Companion.
     */
    companion object
}
