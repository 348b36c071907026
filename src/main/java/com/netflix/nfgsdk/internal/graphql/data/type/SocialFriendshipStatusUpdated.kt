/*
 * Declares the schema object type NGPProgress_SnapshotChecksumError for the Apollo runtime,
 * registered as implementing the interface type held by Sysconf.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 *Snapshot checksum does not match.
 **/
public class SocialFriendshipStatusUpdated {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPProgress_SnapshotChecksumError", implements =
        listOf(Sysconf.interfaceType), )
  }
}
