/*
 * Holds the schema object type for the post-play preview tile entity treatment, and declares the
 * static and Pinot entity treatment interfaces it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Entity treatment for the PostPlayPreviewTile position.
 */
class PostPlayPreviewTileEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotPostPlayPreviewTileEntityTreatment",
            implements = listOf(
                StaticEntityTreatment.type,
                PinotEntityTreatment.type
            )
        )
    }
}
