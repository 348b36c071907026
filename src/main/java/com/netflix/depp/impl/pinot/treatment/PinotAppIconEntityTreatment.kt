/*
 * Shows one app-icon entity from server data as an AppIconItem, but only when the treatment's
 * unified entity holds game metadata; otherwise nothing is drawn. A click sends a Click UiEvent
 * for this entity back through uiMetadata.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiMetadata
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.AppIconItem
import com.netflix.mediaclient.util.withTestTag

@Composable
fun PinotAppIconEntityTreatment(
    uiMetadata: UiMetadata,
    entityData: ServerElementEntityData.AppIcon,
    modifier: Modifier
) {

    val fragments = entityData.fragment

    val metadata = fragments.appIconEntityTreatment?.unifiedEntity?.game

    if (metadata != null) {
        // The tag joins the section id and position. For example, section "a" at position 3 gives
        // PinotAppIconEntityTreatment_s:a_r:3.
        val taggedModifier =
            modifier.withTestTag("PinotAppIconEntityTreatment_s:${entityData.section.id}_r:${entityData.position}")
        // A missing title becomes an empty string, so the item still shows.
        val title = metadata.title ?: ""
        // The app-icon treatment selects no description of the game.
        val description: String? = null
        // This is null when tags is null or empty.
        val navEntityId = metadata.tags?.firstOrNull()?.displayName
        // A null anywhere in this chain gives null, which is passed on and does not stop the item
        // from showing.
        val trackingInfo = fragments.appIconEntityTreatment?.contextualArtwork?.icon?.fragments?.url

        AppIconItem(
            title,
            description,
            trackingInfo,
            navEntityId,
            {
                uiMetadata.onEvent(UiEvent(entityData, UiEvent.Type.Click))
            },
            taggedModifier,
        )
    }
}
