package com.netflix.nfgsdk.internal.storage.cp

/** The NGP store's state: the generation that grows each time the store's credentials may have changed. */
object StorageState {
    @Volatile
    @JvmStatic
    var generation = 0L
        private set

    @JvmStatic
    @Synchronized
    fun refresh() {
        generation++
    }
}
