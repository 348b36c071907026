/*
 * Gathers static helpers that wrap social-operation outcomes in NetflixResult, plus a lookup table
 * of names for error codes 8000 to 8007.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult

class SocialResults {
    companion object {
        /**
         * error and failure build the same result, since failure simply forwards here.
         */
        @JvmStatic
        fun error(code: Int, message: String?): NetflixResult<SocialOperationResult> {
            return NetflixResult.withError(code, message)
        }

        /** A social operation's failure, as the add-friend and social-update requests name [error]. */
        @JvmStatic
        fun failure(code: Int, message: String?) = error(code, message)

        /**
         * Wraps the given string in SocialOperationResult; CoreStatsRequest passes the playerId
         * from its success fragment.
         */
        @JvmStatic
        fun success(data: String): NetflixResult<SocialOperationResult> {
            return NetflixResult.withData(SocialOperationResult(data))
        }
    }

    @Suppress("unused")
    object ErrorCodes {

        // Error codes mapped to their names
        object Table {
            private val errorNames = mapOf(
                8000 to "BRIDGE_INITIALIZATION_ERROR",
                8001 to "BRIDGE_UNRECOVERABLE_ERROR",
                8002 to "LOAD_VIEW_EXCEPTION",
                8003 to "LOAD_VIEW_TIMEOUT",
                8004 to "SETUP_ERROR_AUTO_LOGIN",
                8005 to "SETUP_ERROR_GENERIC",
                8006 to "SETUP_ERROR_NETWORK",
                8007 to "SETUP_ERROR_TIMEOUT"
            )
            val names: Map<Int, String>
                get() = errorNames

            /**
             * Fixed at 8 to match the entries in errorNames, but it is not computed from the map,
             * so changing one means updating the other.
             */
            @JvmField
            val count: Int = 8
        }
    }
}
