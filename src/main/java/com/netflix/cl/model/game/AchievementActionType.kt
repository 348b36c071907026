package com.netflix.cl.model.game

/** The achievement action that a reported error or a parsed value belongs to (the values the callers name). */
enum class AchievementActionType {
    listAchievements,
    achievementUnlock,
    achievementReadReceipt,
}
