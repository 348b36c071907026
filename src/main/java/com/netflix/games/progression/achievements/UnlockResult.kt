package com.netflix.games.progression.achievements

/** The outcome of an unlock: the achievement, the status and the server's message. */
sealed class UnlockResult {
    abstract val status: AchievementResult
    abstract val achievement: Achievement
    abstract val message: String?

    data class Success(override val achievement: Achievement, override val message: String?) : UnlockResult() {
        override val status = AchievementResult.OK
    }

    data class Failure(
        override val status: AchievementResult,
        override val achievement: Achievement,
        override val message: String? = null,
    ) : UnlockResult()
}
