package com.netflix.games.player.access

/** The game's player-access API: asks the server again whether the player may play now. */
internal interface PlayerAccessApi {
    val session: Session

    interface Session {
        suspend fun requestAccess(): Response
    }

    class Response(val status: PlayerAccessState)
}
