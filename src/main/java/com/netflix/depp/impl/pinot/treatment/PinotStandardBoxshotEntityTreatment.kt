package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiMetadata
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.BoxShotItem
import com.netflix.mediaclient.util.withTestTag

@Composable
fun PinotStandardBoxshotEntityTreatment(
    uiMetadata: UiMetadata,
    entityData: ServerElementEntityData.StandardBoxshot,
    modifier: Modifier
) {

    val fragments = entityData.fragment

    // Nothing is shown until the boxshot image is available.
    val metadata =
        fragments.standardBoxshotEntityTreatment?.contextualArtwork?.verticalArtwork?.snapshotFragment?.url

    // The image comes from the vertical artwork but the title from the unified entity. Without the entity the
    // image still shows with an empty title.
    if (metadata != null) {
        val description = fragments.standardBoxshotEntityTreatment?.unifiedEntity

        val descriptionData = description?.entityFragment?.onGame
        // The tag is "PinotStandardBoxshotEntityTreatment:<section id>_r:<position>", so section
        // "s1" at position 0 gives "PinotStandardBoxshotEntityTreatment:s1_r:0".
        val taggedModifier =
            modifier.withTestTag("PinotStandardBoxshotEntityTreatment:${entityData.section.id}_r:${entityData.position}")
        BoxShotItem(
            descriptionData?.title ?: "",
            metadata,
            {
                uiMetadata.onEvent(UiEvent(entityData, UiEvent.Type.Click))
            },
            taggedModifier,
        )

    }
}
