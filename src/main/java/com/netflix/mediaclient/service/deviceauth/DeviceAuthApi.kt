package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider

/** Device authentication as the other parts see it: the ESN, the shared device id and SSO token. */
interface DeviceAuthApi {
    val serviceName: String

    val existingDeviceId: String?

    val isEsnMigrationNeeded: Boolean

    /** Throws until the ESN has been created. */
    val currentEsnProvider: EsnProvider

    fun onDeviceIdReceived(deviceId: String)

    fun onSsoTokenReceived(ssoToken: String)

    fun verificationMode(): VerificationMode
}
