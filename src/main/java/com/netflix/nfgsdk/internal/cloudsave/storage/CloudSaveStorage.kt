package com.netflix.nfgsdk.internal.cloudsave.storage

/** The process's cloud-save storage, as the social use cases are handed it (one instance). */
class CloudSaveStorage private constructor() {
    companion object {
        private val instance = CloudSaveStorage()

        fun getInstance(): CloudSaveStorage = instance
    }
}
