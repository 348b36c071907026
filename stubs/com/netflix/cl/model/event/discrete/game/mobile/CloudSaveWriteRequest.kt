/* Stand-in for the client-logging library's cloud-save write request event, sent or answered (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.CloudSaveRequestStatus

data class CloudSaveWriteRequest(
    val requestId: String?,
    val snapshotId: String?,
    val length: Double?,
    val errorCode: String?,
    val clientLogBlobId: String,
    val size: Double?,
    val errorName: String?,
    val status: CloudSaveRequestStatus,
    val type: CloudSaveWriteType,
    val sessionId: String?,
    val snapshot: String?
)
