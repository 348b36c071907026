package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

/** The friend was added: its id comes back. */
class AddFriendSuccess {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AddFriendSuccess").build()
  }
}

/** The server refused to add the friend; a message says why. */
class AddFriendFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AddFriendFailure").build()
  }
}

/** Adding the friend failed on the server; a message says why. */
class AddFriendError {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AddFriendError").build()
  }
}

/** The outcome of AddFriendMutation: one of its three members. */
class AddFriendOutcome {
  companion object {
    val type: UnionType = UnionType("AddFriendOutcome", AddFriendSuccess.type, AddFriendFailure.type, AddFriendError.type)
  }
}
