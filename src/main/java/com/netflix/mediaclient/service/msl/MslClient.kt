package com.netflix.mediaclient.service.msl

/** The MSL agent as its clients (the websocket, the profile switch) name it. */
typealias MslClient = MslService
