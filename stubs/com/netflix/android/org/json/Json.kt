/*
 * STAND-IN for the maker's repackaged copy of org.json (com.netflix.android.org.json), outside code:
 * the class the SDK names is handed on to Android's own org.json.
 */
package com.netflix.android.org.json

typealias JSONObject = org.json.JSONObject
