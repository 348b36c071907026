/* Stand-in for the client-logging library's achievement metadata (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

class AchievementMetadata(
    val titles: Array<String>,
    val statNames: Array<String>,
    val unlockTimestamps: Array<Long>,
)
