/*
 * Gives a fetch's outcome through three accessors, so callers read status, message and list the
 * same way in both cases; Success always reports OK.
 */
package com.netflix.games.progression.achievements

/** The player's achievements as a fetch gives them, or the status it failed with. */
sealed class AchievementsResult {
    abstract fun status(): AchievementResult

    abstract fun message(): String?

    abstract fun achievements(): List<Achievement>?

    data class Success(val achievements: List<Achievement>, val message: String?) : AchievementsResult() {
        override fun status() = AchievementResult.OK

        override fun message() = message

        override fun achievements() = achievements
    }

    data class Failure(val status: AchievementResult, val message: String? = null) : AchievementsResult() {
        override fun status() = status

        override fun message() = message

        /**
         * A null list marks a failure; a Success can still hold an empty list.
         */
        override fun achievements(): List<Achievement>? = null
    }
}
