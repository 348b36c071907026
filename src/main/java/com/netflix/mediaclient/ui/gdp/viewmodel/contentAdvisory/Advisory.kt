package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** An advisory shown over a game: how it is shown, for how long and after what delay, and its texts. */
interface Advisory {
    val type: Type?
    val duration: Float
    val delay: Float
    val message: String?
    val secondaryMessage: String?

    fun getData(jsonElem: JsonElement?): JsonObject

    /** No caller names a kind of display. */
    enum class Type
}
