// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the gameplay start, stop
// and heartbeat events, as GamePlayEventReporter reads them. No file of the SDK builds one, so they carry no
// fields here, and their JSON holds none.
package com.netflix.cl.model.event.discrete.game

import org.json.JSONObject

class GameplayStart {
    fun toJSONObject(): JSONObject = JSONObject()
}

class GameplayStop {
    fun toJSONObject(): JSONObject = JSONObject()
}

class GameHeartbeat {
    fun toJSONObject(): JSONObject = JSONObject()
}
