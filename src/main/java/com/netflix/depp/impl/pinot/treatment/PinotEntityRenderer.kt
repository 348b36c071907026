/*
 * Links the EntityRenderer interface to server element entities. Both entry points cast the
 * incoming Entity to ServerElementEntityData. Render then passes it to a private dispatcher that
 * chooses a treatment composable by subtype. The dispatcher receives metrics but passes it to no
 * treatment.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import com.netflix.depp.api.Entity
import com.netflix.depp.api.EntityRenderer
import com.netflix.depp.api.RenderMetrics
import com.netflix.depp.api.RenderResult
import com.netflix.depp.api.UiMetadata
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

class PinotEntityRenderer : EntityRenderer {
    @Composable
    private fun EntityTreatment(
        metrics: RenderMetrics,
        uiMetadata: UiMetadata,
        data: ServerElementEntityData,
        modifier: Modifier
    ) { // picks the treatment composable matching the entity type
        // Each of the three named subtypes has its own treatment, and each treatment gets the same
        // uiMetadata and modifier.
        when (data) {
            is ServerElementEntityData.AppIcon -> PinotAppIconEntityTreatment(uiMetadata, data, modifier)
            is ServerElementEntityData.BoxShot -> PinotBoxShotEntityTreatment(uiMetadata, data, modifier)
            is ServerElementEntityData.StandardBoxshot -> PinotStandardBoxshotEntityTreatment(uiMetadata, data, modifier)
        }
    }

    override fun renderItems(
        metrics: RenderMetrics,
        uiMetadata: UiMetadata,
        entity: Entity,
        scope: LazyListScope,
        modifier: Modifier
    ): RenderResult {
        // Any other kind of Entity throws ClassCastException here. After the cast, the interface's
        // own renderItems does the lazy-list work.
        return super.renderItems(metrics, uiMetadata, entity as ServerElementEntityData, scope, modifier)
    }

    @Composable
    override fun Render(
        metrics: RenderMetrics,
        uiMetadata: UiMetadata,
        data: Entity,
        modifier: Modifier
    ) {
        // This is the same cast as in renderItems, so an Entity that is not
        // ServerElementEntityData fails here too.
        EntityTreatment(metrics, uiMetadata, data as ServerElementEntityData, modifier)
    }

}
