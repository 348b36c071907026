package com.netflix.games.progression.achievements.db

import androidx.room.TypeConverter

/**
 * Maps the entry's type and state to the integers stored in `achievement_table` and back. A
 * stored value that names no type or state reads back as null; a null type is stored as -1.
 */
class AchievementConverter {
    @TypeConverter
    fun toInt(type: AchievementType?): Int = type?.value ?: -1

    @TypeConverter
    fun toAchievementType(value: Int): AchievementType? = AchievementType.entries.firstOrNull { it.value == value }

    @TypeConverter
    fun toInt(state: AchievementStatus): Int = state.value

    @TypeConverter
    fun toAchievementState(value: Int): AchievementStatus? = AchievementStatus.statusByValue()[value]
}
