/*
 * Turns cloud save reads, writes, conflict resolutions, slot table summaries and errors into
 * client logging events, and hands each one to the ClLogger given at construction. Request methods
 * build events marked sent, with no request id, code or name. Response methods mark events
 * received and fill the code and name from the operation. Resolve calls reuse the write methods
 * after picking a write type from the chosen conflict resolution. Every event also carries the
 * snapshot that the optional SnapshotProvider returns at the moment of logging.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.games.cl.ClLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveOperation
import com.netflix.nfgsdk.internal.cloudsave.codec.CloudSaveCodec
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.context.SnapshotProvider

/**
 * When snapshotSource is null, every event this class builds gets a null trailing snapshot.
 */
internal class ClCloudSaveLogger(
  private val logger: ClLogger,
  private val snapshotSource: SnapshotProvider?
) : CloudSaveLogger {

  /**
   * The payload size is recorded twice, both as Double: fields.length counts characters, and the
   * size of the array from CloudSaveCodec.encoder.stringToBytes counts encoded bytes. With null
   * fields, the character count is null.
   */
  override fun logClReadResponse(
    clientLogBlobId: String,
    cloudSaveReadType: CloudSaveReadType,
    nfClSessionId: String?,
    snapshot: String?,
    operation: CloudSaveOperation,
    fields: String?,
    requestId: String?
  ) = CloudSaveReadRequest(
    requestId,
    snapshot,
    fields?.length?.toDouble(),
    operation.code.toString(),
    clientLogBlobId,
    CloudSaveCodec.encoder.stringToBytes(fields)?.size?.toDouble(),
    operation.name,
    CloudSaveRequestStatus.received,
    cloudSaveReadType,
    nfClSessionId,
    snapshotSource?.getSnapshot()
  ).let(logger::logEvent)

  /**
   * Mirrors the response by measuring the outgoing definition ids: the byte array size and the
   * length of their decoded string. The result fields (request id, code and name) stay null
   * because no reply exists yet.
   */
  override fun logClReadRequest(
    clientLogBlobId: String,
    cloudSaveReadType: CloudSaveReadType,
    internalTraceId: String?,
    snapshot: String?,
    cloudSaveDefinitionIds: ByteArray?
  ) = CloudSaveReadRequest(
    null,
    snapshot,
    CloudSaveCodec.encoder
      .bytesToString(cloudSaveDefinitionIds)
      ?.length
      ?.toDouble(),
    null,
    clientLogBlobId,
    cloudSaveDefinitionIds?.size?.toDouble(),
    null,
    CloudSaveRequestStatus.sent,
    cloudSaveReadType,
    internalTraceId,
    snapshotSource?.getSnapshot()
  ).let(logger::logEvent)

  /**
   * KEEP_REMOTE becomes resolveSlotRemote and any other resolution becomes resolveSlotLocal, so a
   * resolve is logged as a write response.
   */
  override fun logClResolveResponse(
    clientLogBlobId: String,
    conflictResolution: ConflictResolution,
    nfClSessionId: String?,
    snapshot: String?,
    operation: CloudSaveOperation,
    fields: String?,
    requestId: String?
  ) = logClWriteResponse(
    clientLogBlobId,
    if (conflictResolution == ConflictResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal,
    nfClSessionId,
    snapshot,
    operation,
    fields,
    requestId
  )

  /**
   * No definition ids are passed, so the interface default of null applies and the byte size field
   * of the write event is null.
   */
  override fun logClResolveRequest(
    clientLogBlobId: String,
    conflictResolution: ConflictResolution,
    internalTraceId: String?,
    snapshot: String?
  ) = logClWriteRequest(
    clientLogBlobId,
    if (conflictResolution == ConflictResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal,
    internalTraceId,
    snapshot
  )

  /**
   * Same argument layout as the read response, but it is wrapped in a CloudSaveWriteRequest that
   * carries the given write type.
   */
  override fun logClWriteResponse(
    clientLogBlobId: String,
    cloudSaveWriteType: CloudSaveWriteType,
    nfClSessionId: String?,
    snapshot: String?,
    operation: CloudSaveOperation,
    fields: String?,
    requestId: String?
  ) = CloudSaveWriteRequest(
    requestId,
    snapshot,
    fields?.length?.toDouble(),
    operation.code.toString(),
    clientLogBlobId,
    CloudSaveCodec.encoder.stringToBytes(fields)?.size?.toDouble(),
    operation.name,
    CloudSaveRequestStatus.received,
    cloudSaveWriteType,
    nfClSessionId,
    snapshotSource?.getSnapshot()
  ).let(logger::logEvent)

  /**
   * Sent-status counterpart of logClWriteResponse, with requestId, code and name left null.
   */
  override fun logClWriteRequest(
    clientLogBlobId: String,
    cloudSaveWriteType: CloudSaveWriteType,
    internalTraceId: String?,
    snapshot: String?,
    cloudSaveDefinitionIds: ByteArray?
  ) = CloudSaveWriteRequest(
    null,
    snapshot,
    CloudSaveCodec.encoder.bytesToString(cloudSaveDefinitionIds)?.length?.toDouble(),
    null,
    clientLogBlobId,
    cloudSaveDefinitionIds?.size?.toDouble(),
    null,
    CloudSaveRequestStatus.sent,
    cloudSaveWriteType,
    internalTraceId,
    snapshotSource?.getSnapshot()
  ).let(logger::logEvent)

  /**
   * Emits a single SummarizeCloudSaveDB event holding one record per slot, in list order. An empty
   * list still logs an event with an empty array.
   */
  override fun logCloudSaveDb(slots: List<Slot>) {
    val cloudSaveDbRecords = slots.map { slot ->
      CloudSaveDbRecord(
        slot.slotId,
        slot.content?.length?.toDouble(),
        // Slots still waiting on an upload count as local
        when (slot.state) {
          SlotState.LOCAL_IN_FLIGHT.ordinal,
          SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal,
          -> SlotStatus.local

          // Here state is compared as an Int ordinal, and any value outside the four listed states
          // also falls back to local.
          SlotState.REMOTE.ordinal -> SlotStatus.remote
          SlotState.CONFLICT.ordinal -> SlotStatus.conflict
          else -> SlotStatus.local
        },
        slot.snapshotId,
        slot.requestId,
        slot.remoteTimestamp
      )
    }.toTypedArray()
    val snapshot = snapshotSource?.getSnapshot()
    logger.logEvent(
      SummarizeCloudSaveDB(
        cloudSaveDbRecords,
        snapshot
      )
    )
  }

  /**
   * The stack trace text is included only when e is non-null. The operation supplies the error
   * name and its code as a string, under ErrorType.cloudSave.
   */
  override fun logClError(operation: CloudSaveOperation, e: Throwable?, nfClSessionId: String?) =
    ErrorOccurred(
      null,
      nfClSessionId,
      ErrorType.cloudSave,
      ErrorDetails(
        operation.name,
        operation.code.toString(),
        null,
        e?.let(Log::stackTraceString),
        null
      ),
      snapshotSource?.getSnapshot()
    )
      .let(logger::logEvent)
}
