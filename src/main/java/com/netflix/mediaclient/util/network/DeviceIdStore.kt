package com.netflix.mediaclient.util.network

import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider

/** The device id that the games on the device share (the NGP store's device-id blob), as the requests' cookie. */
object DeviceIdStore {
    fun getDeviceId(): String? = (NgpStoreProvider.read(NgpStoreApi.DEVICE_ID) as? NgpStoreApi.NgpDeviceIdStoreBlob)?.deviceIdToken
}
