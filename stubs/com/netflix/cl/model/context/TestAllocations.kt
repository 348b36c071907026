/* Stand-in for the client-logging library's A/B test allocations context (see com.netflix.cl.Logger). */
package com.netflix.cl.model.context

import org.json.JSONObject

data class TestAllocations(val allocations: JSONObject)
