package com.netflix.games.storage.blobs

import java.util.Base64

/** A [BlobContainer] made from the Base64 text that cloud save stores and sends; null stays null. */
class Base64BlobContainer(base64Blob: String?, serverSyncTimestamp: String?) :
    BlobContainer(base64Blob?.let { Base64.getDecoder().decode(it) }, serverSyncTimestamp)
