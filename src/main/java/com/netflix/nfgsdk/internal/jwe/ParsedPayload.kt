/*
 * Decrypted payload fields: an AppId, a kmgm key and a backtrace, built from JSON by fromJson.
 */
package com.netflix.nfgsdk.internal.jwe

import org.json.JSONException
import org.json.JSONObject

data class ParsedPayload(val appId: AppId, @JvmField var kmgmKey: String, val backtrace: String){

    override fun toString(): String = "getMetric(set=$appId, putMetric=$kmgmKey, diff=$backtrace)"

    companion object {
        /**
         * Throws JSONException if appid, its id, version or key, or backtrace is missing; a
         * missing kmgm becomes "".
         */
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): ParsedPayload {
            val appid = json.getJSONObject("appid")
            val id = appid.getString("id")
            val version = appid.getInt("version")
            val key = appid.getString("key")
            val appId = AppId(id = id, version = version, key = key)
            val backtrace: String = json.getString("backtrace")
            val kmgmKey: String =  json.optString("kmgm", "")
            return ParsedPayload(appId, kmgmKey, backtrace)
        }
    }
}
