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
    /** The entity kinds under the names the treatments and the menu use. */
    typealias AppIcon = AppIconEntityData
    typealias BoxShot = BoxShotEntityData
    typealias StandardBoxshot = StandardBoxshotEntityData
    typealias AppIconEntity = AppIconEntityData
    typealias GameEntity = BoxShotEntityData
    typealias GameArtEntity = StandardBoxshotEntityData

    /** The entity's fragment, as the treatments read it. */
    val fragment: EntityTreatmentFragment get() = fragmentData() as EntityTreatmentFragment

    /** The entity's fragment, as the menu reads it. */
    fun content(): EntityTreatmentFragment = fragment

    fun getEntity(): ElementData = this

    /** The unified entity id of the game the entity shows. */
    override fun getId(): String = fragment.unifiedEntity()?.unifiedEntityId ?: ""

    /** The tracking info of a click or impression on the entity. */
    fun trackingInfo(): EntityTrackingInfo? =
        when (this) {
            is AppIconEntityData -> trackingInfo
            is BoxShotEntityData -> trackingInfo
            is StandardBoxshotEntityData -> trackingInfo
        } as? EntityTrackingInfo

    /** The section the entity is on, and its place there. */
    val section: EntityContext
    val position: Int

    data class AppIconEntityData(
        val entity: EntityTreatmentFragment,
        val model: EntityContext,
        val index: Int,
    ) : ServerElementEntityData {
        override fun fragmentData(): Fragment.Data = entity
        override val section: EntityContext get() = model
        override val position: Int get() = index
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
        override val section: EntityContext get() = model
        override val position: Int get() = index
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
        override val section: EntityContext get() = model
        override val position: Int get() = index
        val trackingInfo: TrackingInfo by lazy {
            EntityTrackingInfo.standardBoxshotTrackingInfo(this)
        }
    }
}
