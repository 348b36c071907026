package com.netflix.nfgsdk.internal.graphql.impl

import android.util.DisplayMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The image params that the discovery queries send, sized for the screen of [displayMetrics]: what
 * `GameDetailQuery` passes after the game id, in the order of `PinotGameDetailPageQuery`'s variables.
 * A billboard background fills the screen's width in its orientation.
 */
class QueryInputProvider(private val displayMetrics: DisplayMetrics) {
    private val shortSide: Int get() = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
    private val longSide: Int get() = max(displayMetrics.widthPixels, displayMetrics.heightPixels)

    /** The games' icons (imageParamsForGamesIcon). */
    fun commonInput(): ImageParamsInput =
        ImageParamsInput(APP_ICON, width = (ICON_SIZE_DP * displayMetrics.density).roundToInt())

    /** The billboard background in portrait (imageParamsForGamesBillboardBackground). */
    fun gameDetailInput(): ImageParamsInput = ImageParamsInput(GAME_ART_VERTICAL, width = shortSide)

    /** The billboard background in landscape (imageParamsForLandscapeGamesBillboardBackground). */
    fun gameDetailOptions(): ImageParamsInput = ImageParamsInput(GAME_ART_HORIZONTAL, width = longSide)

    /** The trailer's still image, as wide as the screen in portrait (imageParamsForGamesTrailerStillImage). */
    fun gameDetailFlags(): ImageParamsInput = ImageParamsInput(GAME_ART_HORIZONTAL, width = shortSide)

    /** The box art of the menu page's and section edges' box-shot treatments (imageParamsForBoxart). */
    fun primaryVariable(): ImageParamsInput =
        ImageParamsInput(GAME_ART_VERTICAL, width = (BOX_ART_WIDTH_DP * displayMetrics.density).roundToInt())

    /** The app icon of their app-icon treatments (imageParamsForAppIcon), as [commonInput]. */
    fun secondaryVariable(): ImageParamsInput = commonInput()

    private companion object {
        const val APP_ICON = "APP_ICON"
        const val GAME_ART_HORIZONTAL = "GAME_ART_HORIZONTAL"
        const val GAME_ART_VERTICAL = "GAME_ART_VERTICAL"
        const val ICON_SIZE_DP = 64
        const val BOX_ART_WIDTH_DP = 120
    }
}
