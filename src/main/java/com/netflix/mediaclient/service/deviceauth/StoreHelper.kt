/*
 * Wraps an NgpStoreApi with helpers for the SSO token, the device id token, the profile feature
 * flags, the logout time and the device id mutex. Each writer builds a new blob, stamps it with
 * the current clock time and the caller's package name as writer, and hands it to the store. Each
 * reader gives the store an anonymous NgpStoreReadCallback: its isResponseValid method judges the
 * blob, and its onNgpStoreReadDone method passes the data to the caller's callback. The object
 * keeps no state besides its log tag.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.EmptyCheckHelper
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpStoreReadCallback
import kotlin.jvm.JvmStatic

/**
 * Helper for reading and writing items in NGP Store.
 */
object StoreHelper {
    /**
     * Callback for reading Sso token blob from the store
     */
    interface SsoCallback {
        /**
         * Receives the blob as the store delivered it, which can be null.
         */
        fun onSsoRead(blob: NgpSsoStoreBlob?)
    }

    /**
     * Callback for reading device id token blob from the store
     */
    interface DeviceIdCallback {
        fun onDeviceIdRead(blob: NgpDeviceIdStoreBlob?)
    }

    interface FeatureFlagsCallback {
        fun onFeatureFlagsRead(blob: FeatureFlagsBlob?)
    }

    /**
     * Used only by readSso, which puts the caller's own tag inside the message text.
     */
    private const val TAG = "nf_sharedStorageUtils"

    /**
     * Write sso token to the store
     */
    @JvmStatic
    fun writeSso(store: NgpStoreApi, context: Context, ssoToken: String?) {
        store.writeSsoStore(
            NgpSsoStoreBlob().apply {
                creationTimeInMs = Clock.system.nowInMs()
                this.ssoToken = ssoToken
                writer = context.packageName
            }
        )
    }

    /**
     * Write device id token to the store
     */
    @JvmStatic
    fun writeDeviceId(context: Context, store: NgpStoreApi, token: String) {
        store.writeDeviceIdStore(
            NgpDeviceIdStoreBlob().apply {
                creationTimeInMs = Clock.system.nowInMs()
                deviceIdToken = token
                writer = context.packageName
            }
        )
    }

    /**
     * The flags list is assigned as given, so an empty list is written as an empty list.
     */
    @JvmStatic
    fun writeFeatureFlags(store: NgpStoreApi, context: Context, flags:
    List<NgpStoreApi.ProfileFeatureFlags>) {
        store.writeFeatureFlagsStore(FeatureFlagsBlob().apply {
            creationTimeInMs = Clock.system.nowInMs()
            this.flags = flags
            writer = context.packageName
        })
    }

    /**
     * Write sign-out time to the store
     */
    @JvmStatic
    fun writeLogout(store: NgpStoreApi, context: Context) {
        store.writeLogoutStore(
            LogoutStoreBlob().apply {
                creationTimeInMs = Clock.system.nowInMs()
                // Copies creationTimeInMs, which must already be set, so both fields hold the same
                // instant.
                sharedSignOutTime = creationTimeInMs
                writer = context.packageName
            }
        )
    }

    /**
     * Read sso token from the store.
     */
    @JvmStatic
    fun readSso(tag: String, store: NgpStoreApi, callback: SsoCallback) {
        // Start of the elapsed time that onNgpStoreReadDone logs before it forwards the blob.
        val startTime: Long = Clock.system.nowInMs()
        store.readSsoStore(object : NgpStoreReadCallback<NgpSsoStoreBlob?> {
            override fun onNgpStoreReadDone(data: NgpSsoStoreBlob?) {
                Log.d(TAG, "%s ngp_store read done. Took: %d",
                    tag, Clock.nowInMs() - startTime)
                callback.onSsoRead(data)
            }

            override fun isResponseValid(data: NgpSsoStoreBlob?): Boolean {
                // For a null blob the safe call yields a null token, and
                // EmptyCheckHelper.isNotEmpty judges that value as it judges a real token.
                return EmptyCheckHelper.isNotEmpty(data?.ssoToken)
            }
        })
    }

    /**
     * Read device id from the store.
     */
    @JvmStatic
    fun readDeviceId(store: NgpStoreApi, callback: DeviceIdCallback) {
        store.readDeviceIdStore(object : NgpStoreReadCallback<NgpDeviceIdStoreBlob?> {
            override fun onNgpStoreReadDone(data: NgpDeviceIdStoreBlob?) {
                callback.onDeviceIdRead(data)
            }

            override fun isResponseValid(data: NgpDeviceIdStoreBlob?): Boolean {
                return EmptyCheckHelper.isNotEmpty(data?.deviceIdToken)
            }
        })
    }

    /**
     * Read profile feature flags from the store.
     */
    @JvmStatic
    fun readFeatureFlags(store: NgpStoreApi, callback: FeatureFlagsCallback) {
        store.readFeatureFlagsStore(object : NgpStoreReadCallback<FeatureFlagsBlob?> {
            override fun onNgpStoreReadDone(data: FeatureFlagsBlob?) {
                callback.onFeatureFlagsRead(data)
            }

            override fun isResponseValid(data: FeatureFlagsBlob?): Boolean {
                // Only a null blob or a null list fails this check, so an empty list counts as
                // valid, unlike the token readers.
                return data?.flags != null
            }
        })
    }

    /**
     * Read the device id mutex; [callback] gets true unless the mutex is set.
     */
    fun readDeviceIdMutex(store: NgpStoreApi, callback: (Boolean) -> Unit) {
        store.readDeviceIdMutex(object : NgpStoreReadCallback<Boolean?> {
            override fun onNgpStoreReadDone(data: Boolean?) {
                // Inverts the read: a null or false value gives true, and only a stored true gives
                // false.
                callback(data != true)
            }

            override fun isResponseValid(data: Boolean?): Boolean {
                // Only an explicit true is a valid read, and null and false are both judged
                // invalid.
                return data == true
            }
        })
    }
}
