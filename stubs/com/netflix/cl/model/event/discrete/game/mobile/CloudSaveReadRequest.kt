/* Stand-in for the client-logging library's cloud-save read request event, sent or answered (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus

data class CloudSaveReadRequest(
    val requestId: String?,
    val snapshotId: String?,
    val length: Double?,
    val errorCode: String?,
    val clientLogBlobId: String,
    val size: Double?,
    val errorName: String?,
    val status: CloudSaveRequestStatus,
    val type: CloudSaveReadType,
    val sessionId: String?,
    val snapshot: String?
)
