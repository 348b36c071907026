package com.netflix.games.events

import com.netflix.games.progression.achievements.events.AchievementEventLogger

/** Where an achievement's unlock reports its outcome: the achievements' event logger. */
typealias EventReporter = AchievementEventLogger
