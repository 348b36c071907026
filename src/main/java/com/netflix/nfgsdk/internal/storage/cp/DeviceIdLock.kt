package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The shared store's device-id mutex: set while this app initializes MSL without a device id, so
 * that the other games wait for the id instead of asking for one of their own; cleared when the id
 * arrives.
 */
object DeviceIdLock {
    private const val TAG = "nf_deviceIdLock"

    @JvmStatic
    fun onInitPending(note: String) {
        Log.i(TAG, note)
        NgpStoreProvider.write(NgpStoreApi.DEVICE_ID_MUTEX, true)
    }

    @JvmStatic
    fun notifyDeviceIdReceived() {
        NgpStoreProvider.write(NgpStoreApi.DEVICE_ID_MUTEX, null)
    }
}
