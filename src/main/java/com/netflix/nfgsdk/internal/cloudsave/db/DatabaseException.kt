package com.netflix.nfgsdk.internal.cloudsave.db

/** A failure of the cloud-save storage, with the failure of the database as its cause. */
class DatabaseException(message: String, cause: Throwable) : Exception(message, cause)
