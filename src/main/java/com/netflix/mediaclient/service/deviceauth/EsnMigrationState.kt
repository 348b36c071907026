package com.netflix.mediaclient.service.deviceauth

/** Whether the device's ESN differs from the one saved before (see DrmUtils). */
enum class EsnMigrationState {
    NO_ESN_MIGRATION_L3,
    ESN_CHANGED
}
