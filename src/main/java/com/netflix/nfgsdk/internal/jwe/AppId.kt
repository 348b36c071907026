/*
 * Holds the appid fields that ParsedPayload.fromJson reads.
 */
package com.netflix.nfgsdk.internal.jwe

data class AppId(val id: String, val version: Int, val key: String)
