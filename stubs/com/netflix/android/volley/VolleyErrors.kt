/*
 * STAND-IN for the maker's repackaged copy of Volley (com.netflix.android.volley), outside code:
 * its error classes that the SDK reads are handed on to the served Volley (com.android.volley).
 */
package com.netflix.android.volley

typealias VolleyError = com.android.volley.VolleyError

typealias NoConnectionError = com.android.volley.NoConnectionError

typealias ServerError = com.android.volley.ServerError
