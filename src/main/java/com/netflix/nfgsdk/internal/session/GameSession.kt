package com.netflix.nfgsdk.internal.session

/** The game's play session, as the platform's services hold it. */
class GameSession(val sessionId: String)
