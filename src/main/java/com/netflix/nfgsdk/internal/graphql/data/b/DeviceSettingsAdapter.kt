/*
 * Serializes an NgpRegisterPushConsentMutation value, aliased here as DeviceSettings, into GraphQL
 * JSON. toJson hands off to writeDeviceSettings, which writes three string fields and five boolean
 * flags as name/value pairs. Reading is not supported, so every fromJson call throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentMutation as DeviceSettings

object DeviceSettingsAdapter : Adapter<DeviceSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceSettings {
        // The type is only ever sent, never received, so fromJson fails with IllegalStateException
        // rather than returning a partial value.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeviceSettings
    ) {
        writeDeviceSettings(writer, customScalarAdapters, value = value)
    }

    /**
     * Writes only names and values, with no beginObject/endObject, so the caller must already have
     * opened the enclosing JSON object. The eight fields always go out in this fixed order, and
     * each value passes through the non-null String or Boolean adapter.
     */
    fun writeDeviceSettings(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceSettings) {
        writer.name("pushDeviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
        writer.name("appVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
        writer.name("sdkVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.sdkVersion)
        writer.name("isEasyModeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isEasyModeEnabled)
        writer.name("isAlertEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAlertEnabled)
        writer.name("isBadgeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isBadgeEnabled)
        writer.name("isSoundEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSoundEnabled)
        writer.name("isVibrateEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isVibrateEnabled)
    }
}
