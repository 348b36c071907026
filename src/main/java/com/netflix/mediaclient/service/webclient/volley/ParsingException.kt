package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/** A web-client response whose parsing failed with the message of a status. */
class ParsingException(message: String?) : VolleyError(message) {
    companion object {
        /** The status code that [message] names; any other message is a parse error. */
        @JvmStatic
        fun set(message: String?): StatusCode =
            StatusCode.values().firstOrNull { it.name == message } ?: StatusCode.RESPONSE_PARSE_ERROR
    }
}
