package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/** The MSL credentials of one profile that MSL knows, kept under the profile's id. */
class ProfileCredentialRegistry(private var userId: String?) : MSLUserCredentialRegistry {
    override fun getUserId(): String? = userId

    override fun setUserId(userId: String?) {
        this.userId = userId
    }
}
