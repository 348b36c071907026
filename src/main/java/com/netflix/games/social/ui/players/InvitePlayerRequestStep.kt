/*
 * Invokable step that runs one InvitePlayerRequest for a player id through the given GraphQL
 * client.
 */
package com.netflix.games.social.ui.players

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.LevelRequest as InvitePlayerRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class InvitePlayerRequestStep {
    /**
     * Builds a fresh request on every call and returns its result unchanged, so the step keeps no
     * state between calls.
     */
    suspend operator fun invoke(client: GraphQLClient, playerId: String): NetflixResult<SocialOperationResult> {
        return InvitePlayerRequest(client, playerId).execute()
    }

}
