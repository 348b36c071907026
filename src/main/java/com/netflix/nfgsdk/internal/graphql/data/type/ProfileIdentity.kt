/*
 * Apollo input object with six optional fields, each Absent by default so unset fields are left
 * out; three of the field types come in under import aliases.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorReasonInput as size
import com.netflix.nfgsdk.internal.graphql.data.type.SessionNameInput as getSessionName
import com.netflix.nfgsdk.internal.graphql.data.type.StackTraceStringInput as getStackTraceString

/**
 * Because of those aliases, size holds an ErrorReasonInput, sessionName holds a SessionNameInput
 * and stackTraceString holds a StackTraceStringInput.
 */
data class ProfileIdentity(
  val sessionName: Optional<getSessionName?> = Optional.Absent,
  val selectProfileCommand: Optional<SelectProfileCommand?> = Optional.Absent,
  val cloudSaveRequestStatus: Optional<CloudSaveRequestStatus?> = Optional.Absent,
  val stackTraceString: Optional<getStackTraceString?> = Optional.Absent,
  val size: Optional<size?> = Optional.Absent,
  val friendshipStatus: Optional<FriendshipStatus?> = Optional.Absent,
) {
  /**
   * Prints the fields under labels that differ from their names, for example size as
   * CompositeMetrics.
   */
  override fun toString(): String =
      "ProfileIdentity(set=$sessionName, putMetric=$selectProfileCommand, getMetric=$cloudSaveRequestStatus, diff=$stackTraceString, CompositeMetrics=$size, setIsValid=$friendshipStatus)"
}
