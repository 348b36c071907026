package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger

/** The user agent's client logger, under the name the user workflows' base gives it. */
typealias SystemMetrics = ClLogger
