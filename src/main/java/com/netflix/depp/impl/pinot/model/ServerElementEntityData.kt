package com.netflix.depp.impl.pinot.model

import com.apollographql.apollo3.api.Fragment
import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.api.FragmentHolder
import com.netflix.depp.impl.pinot.tracking.EntityTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntityTreatmentFragment

/**
 * Each variant pairs an entity fragment with its context and its position, and returns that
 * fragment as its data.
 */
sealed interface ServerElementEntityData : ElementData, FragmentHolder<EntityTreatmentFragment> {
    data class AppIconEntityData(
        val entity: EntityTreatmentFragment,
        val model: EntityContext,
        val index: Int,
    ) : ServerElementEntityData {
        override fun fragmentData(): Fragment.Data = entity
        /**
         * Built on first read and then reused. It sits in the class body, so equals and hashCode
         * ignore it, and a copy builds its own.
         */
        val trackingInfo: TrackingInfo by lazy {
            EntityTrackingInfo.appIconTrackingInfo(this)
        }
    }

    data class BoxShotEntityData(
        val entity: EntityTreatmentFragment,
        val model: EntityContext,
        val index: Int,
    ) : ServerElementEntityData {
        override fun fragmentData(): Fragment.Data = entity
        val trackingInfo: TrackingInfo by lazy {
            EntityTrackingInfo.boxShotTrackingInfo(this)
        }
    }

    data class StandardBoxshotEntityData(
        val entity: EntityTreatmentFragment,
        val model: EntityContext,
        val index: Int,
    ) : ServerElementEntityData {
        override fun fragmentData(): Fragment.Data = entity
        val trackingInfo: TrackingInfo by lazy {
            EntityTrackingInfo.standardBoxshotTrackingInfo(this)
        }
    }
}
