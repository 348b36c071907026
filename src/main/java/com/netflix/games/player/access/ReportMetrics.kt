package com.netflix.games.player.access

// Hands the pending transfer info, if there is one, to the owner's metric sink.
internal suspend fun reportMetrics(owner: AccessServiceImpl) {
    // A null result means nothing is pending, so nothing gets reported.
    val info: PlayerTransferInfo = AccessServiceImpl.createMetrics(owner) ?: return
    AccessServiceImpl.diff(owner).getMetric(info)
}
