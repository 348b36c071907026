package com.netflix.games.d

import com.netflix.games.cl.ClLogger

/** The client logger of a game-API client, under the name the profiles client gives it. */
typealias CompositeMetrics = ClLogger
