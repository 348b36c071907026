/*
 * Lists player relationship states with the integer codes used to store them, plus a lookup from
 * code back to state.
 */
package com.netflix.games.social.db

enum class SocialRelationship(val value: Int) {
    NONE(0),
    SUGGESTED(1),
    OUTGOING_INVITE(2),
    INCOMING_INVITE(3),
    MUTUAL_INVITE(4),
    CONNECTED(5),
    BLOCKED(6);

    companion object {
        /**
         * Looking up an unknown code in this map gives null.
         */
        val valueTypeMap = entries.associateBy(SocialRelationship::value)
    }
}
