/*
 * Defines the store that the platform's games share, and a factory whose object sends each typed
 * write and read to NgpStoreProvider under one fixed key per kind of data. A read runs
 * synchronously: the provider's value is cast to the callback's type and handed to
 * isResponseValid, and onNgpStoreReadDone then gets either that value or null, on the caller's
 * thread, before the read method returns. The blob classes are plain holders with mutable fields
 * that the writer fills in before the write.
 */
package com.netflix.nfgsdk.internal.storage

import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider

/**
 * The store that the platform's games share (device id, SSO token, feature flags, logout time and
 * the device-id mutex). A read hands its callback the stored value when the callback finds it a
 * valid response, and null otherwise.
 */
interface NgpStoreApi {
    /** Answers one read of the store. */
    interface NgpStoreReadCallback<T> {
        /**
         * Gets the value that isResponseValid accepted, or null when it rejected the value or the
         * store held nothing under the key.
         */
        fun onNgpStoreReadDone(data: T)

        /**
         * Called first, with the raw value, which may be null; its answer alone decides what
         * onNgpStoreReadDone receives.
         */
        fun isResponseValid(data: T): Boolean
    }

    /** What every blob records: when and by which package it was written. */
    abstract class StoreBlob {
        /**
         * Stays 0 unless the writer sets it before the write.
         */
        var creationTimeInMs: Long = 0
        var writer: String? = null
    }

    class NgpSsoStoreBlob : StoreBlob() {
        var ssoToken: String? = null

        /**
         * Leaves ssoToken out of the text, while NgpDeviceIdStoreBlob's toString prints its
         * deviceIdToken.
         */
        override fun toString() = "NgpSsoStoreBlob(writer=$writer, creationTimeInMs=$creationTimeInMs)"
    }

    class NgpDeviceIdStoreBlob : StoreBlob() {
        var deviceIdToken: String? = null

        override fun toString() = "NgpDeviceIdStoreBlob(writer=$writer, creationTimeInMs=$creationTimeInMs, deviceIdToken=$deviceIdToken)"
    }

    /**
     * One profile's flags, keyed by flag name.
     */
    data class ProfileFeatureFlags(val profileGuid: String, val flags: Map<String, Boolean>)

    class FeatureFlagsBlob : StoreBlob() {
        var flags: List<ProfileFeatureFlags>? = null
    }

    class LogoutStoreBlob : StoreBlob() {
        var sharedSignOutTime: Long = 0
    }

    fun writeSsoStore(blob: NgpSsoStoreBlob)

    fun writeDeviceIdStore(blob: NgpDeviceIdStoreBlob)

    fun writeFeatureFlagsStore(blob: FeatureFlagsBlob)

    fun writeLogoutStore(blob: LogoutStoreBlob)

    fun readSsoStore(callback: NgpStoreReadCallback<NgpSsoStoreBlob?>)

    fun readDeviceIdStore(callback: NgpStoreReadCallback<NgpDeviceIdStoreBlob?>)

    fun readFeatureFlagsStore(callback: NgpStoreReadCallback<FeatureFlagsBlob?>)

    /**
     * DeviceIdLock writes true under this key while the mutex is set and null once the id arrives,
     * so a read sees true or null.
     */
    fun readDeviceIdMutex(callback: NgpStoreReadCallback<Boolean?>)

    fun readLogoutStore(callback: NgpStoreReadCallback<LogoutStoreBlob?>)

    companion object {
        // These strings are also the keys that NgpContentProvider takes as the last path segment
        // of a query.
        const val SSO = "sso"
        const val DEVICE_ID = "deviceId"
        const val FEATURE_FLAGS = "featureFlags"
        const val LOGOUT = "logout"
        const val DEVICE_ID_MUTEX = "deviceIdMutex"

        @JvmStatic
        fun createNgpStoreApi(context: PlatformClientContext, registry: AgentRegistry): NgpStoreApi =
            object : NgpStoreApi {
                override fun writeSsoStore(blob: NgpSsoStoreBlob) = NgpStoreProvider.write(SSO, blob)

                override fun writeDeviceIdStore(blob: NgpDeviceIdStoreBlob) = NgpStoreProvider.write(DEVICE_ID, blob)

                override fun writeFeatureFlagsStore(blob: FeatureFlagsBlob) = NgpStoreProvider.write(FEATURE_FLAGS, blob)

                override fun writeLogoutStore(blob: LogoutStoreBlob) = NgpStoreProvider.write(LOGOUT, blob)

                override fun readSsoStore(callback: NgpStoreReadCallback<NgpSsoStoreBlob?>) = read(SSO, callback)

                override fun readDeviceIdStore(callback: NgpStoreReadCallback<NgpDeviceIdStoreBlob?>) = read(DEVICE_ID, callback)

                override fun readFeatureFlagsStore(callback: NgpStoreReadCallback<FeatureFlagsBlob?>) = read(FEATURE_FLAGS, callback)

                override fun readDeviceIdMutex(callback: NgpStoreReadCallback<Boolean?>) = read(DEVICE_ID_MUTEX, callback)

                override fun readLogoutStore(callback: NgpStoreReadCallback<LogoutStoreBlob?>) = read(LOGOUT, callback)

                // The cast is not checked at run time, so whatever the provider holds under the
                // key reaches isResponseValid as it is.
                @Suppress("UNCHECKED_CAST")
                private fun <T> read(key: String, callback: NgpStoreReadCallback<T?>) {
                    val data = NgpStoreProvider.read(key) as T?
                    callback.onNgpStoreReadDone(if (callback.isResponseValid(data)) data else null)
                }
            }
    }
}
