package com.netflix.games.player.access

import com.netflix.games.player.access.AccessServiceImpl as getMetric

// Hands the pending transfer info, if there is one, to the owner's metric sink.
internal suspend fun reportMetrics(owner: getMetric) {
    // A null result means nothing is pending, so nothing gets reported.
    val info: PlayerTransferInfo = getMetric.createMetrics(owner) ?: return
    getMetric.diff(owner).getMetric(info)
}
