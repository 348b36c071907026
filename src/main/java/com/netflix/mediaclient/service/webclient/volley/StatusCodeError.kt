package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/** A web-client failure that carries the status code it ended with. */
class StatusCodeError(private val statusCode: StatusCode) : VolleyError() {
    fun diff(): StatusCode = statusCode
}
