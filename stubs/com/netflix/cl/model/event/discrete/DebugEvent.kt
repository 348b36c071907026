/* Stand-in for the client-logging library's debug event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete

import org.json.JSONObject

data class DebugEvent(val data: JSONObject)
