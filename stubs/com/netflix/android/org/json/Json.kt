/*
 * STAND-IN for the maker's repackaged copy of org.json (com.netflix.android.org.json), outside code: Android's own
 * org.json under its names, with the members its callers call under other names (isValid = has, getMetric =
 * getJSONObject and put, set = getString, diff = put and get of a long).
 */
package com.netflix.android.org.json

open class JSONObject : org.json.JSONObject {
    constructor() : super()

    constructor(json: String) : super(json)

    override fun put(name: String, value: Any?): JSONObject = apply { super.put(name, value) }

    fun isValid(name: String): Boolean = has(name)

    fun getMetric(name: String): JSONObject = JSONObject(getJSONObject(name).toString())

    fun getMetric(name: String, value: Any?): JSONObject = put(name, value)

    fun set(name: String): String = getString(name)

    fun diff(name: String, value: Long): JSONObject = apply { super.put(name, value) }

    fun diff(name: String): Long = getLong(name)
}

open class JSONException(message: String?) : org.json.JSONException(message)
