/*
 * Shows one box-shot entity as a BoxShotItem once the vertical artwork URL exists, with the game's
 * title as its text. A click sends a Click UiEvent for this entity through uiMetadata.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiMetadata
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.BoxShotItem
import com.netflix.mediaclient.util.withTestTag

@Composable
fun PinotBoxShotEntityTreatment(
    uiMetadata: UiMetadata,
    entityData: ServerElementEntityData.BoxShot,
    modifier: Modifier
) {

    val fragments = entityData.fragment

    val metadata = fragments.boxShotEntityTreatment

    // Nothing is shown until the box art image is available.
    val title = metadata?.contextualArtwork?.verticalArtwork?.snapshotFields?.url
    if (title != null) {
        // If any link in this chain is null, the item shows an empty title.
        val description = metadata?.unifiedEntity?.artworkFields?.onGame
        // This tag has no s: prefix. For example, section "a" at position 3 gives
        // PinotBoxShotEntityTreatment:a_r:3.
        val taggedModifier =
            modifier.withTestTag("PinotBoxShotEntityTreatment:${entityData.section.id}_r:${entityData.position}")
        BoxShotItem(
            description?.title ?: "",
            title,
            {
                uiMetadata.onEvent(UiEvent(entityData, UiEvent.Type.Click))
            },
            taggedModifier
        )
    }
}
