/*
 * Declares the cloud save logging contract that ClCloudSaveLogger fulfils. It pairs each read,
 * write and resolve request with a response call, and adds calls for a slot table summary and for
 * errors. Defaults let callers omit trace, session and snapshot values on most calls.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveOperation
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveLogger {

  /**
   * requestId has no default in any response call, so callers must always give it, even when it is
   * null.
   */
  fun logClReadResponse(
    clientLogBlobId: String,
    cloudSaveReadType: CloudSaveReadType,
    nfClSessionId: String? = null,
    snapshot: String? = null,
    operation: CloudSaveOperation,
    fields: String? = null,
    requestId: String?
  )

  fun logClReadRequest(
    clientLogBlobId: String,
    cloudSaveReadType: CloudSaveReadType,
    internalTraceId: String? = null,
    snapshot: String? = null,
    cloudSaveDefinitionIds: ByteArray? = null
  )

  fun logClResolveResponse(
    clientLogBlobId: String,
    conflictResolution: ConflictResolution,
    nfClSessionId: String? = null,
    snapshot: String? = null,
    operation: CloudSaveOperation,
    fields: String? = null,
    requestId: String?
  )

  fun logClResolveRequest(
    clientLogBlobId: String,
    conflictResolution: ConflictResolution,
    internalTraceId: String? = null,
    snapshot: String? = null
  )

  /**
   * Unlike the read calls, snapshot has no default here or in logClWriteRequest, so write callers
   * must pass it, possibly as null.
   */
  fun logClWriteResponse(
    clientLogBlobId: String,
    cloudSaveWriteType: CloudSaveWriteType,
    nfClSessionId: String? = null,
    snapshot: String?,
    operation: CloudSaveOperation,
    fields: String? = null,
    requestId: String?
  )

  fun logCloudSaveDb(slots: List<Slot>)

  fun logClWriteRequest(
    clientLogBlobId: String,
    cloudSaveWriteType: CloudSaveWriteType,
    internalTraceId: String? = null,
    snapshot: String?,
    cloudSaveDefinitionIds: ByteArray? = null
  )

  fun logClError(operation: CloudSaveOperation, e: Throwable?, nfClSessionId: String?)
}
