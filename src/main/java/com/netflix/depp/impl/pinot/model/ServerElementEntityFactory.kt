/*
 * Picks the entity data class from the treatment fragment's typename and wraps the fragment with
 * its section context and index.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.EntityTreatmentFragment

object ServerElementEntityFactory {
    /**
     * Any other typename gives null, so callers must handle a missing entity.
     */
    fun create(
        entity: EntityTreatmentFragment,
        index: Int,
        model: EntityContext,
    ): ServerElementEntityData? =
        when (entity.typename()) {
            "PinotAppIconEntityTreatment" ->
                ServerElementEntityData.AppIconEntityData(entity, model, index)
            "PinotBoxShotEntityTreatment" ->
                ServerElementEntityData.BoxShotEntityData(entity, model, index)
            "PinotStandardBoxshotEntityTreatment" ->
                ServerElementEntityData.StandardBoxshotEntityData(entity, model, index)
            else -> null
        }
}
