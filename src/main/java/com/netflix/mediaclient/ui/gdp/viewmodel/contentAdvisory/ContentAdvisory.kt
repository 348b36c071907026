/*
 * Holds one content advisory record that acts both as an Advisory and as RatingDetails. As an
 * Advisory it carries a display type, duration, delay and messages. As RatingDetails it lets a
 * CountryContentAdvisoryProvider read its rating level and value directly to choose an icon.
 * Because it is a data class, equality and copy cover every constructor field.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class ContentAdvisory(
    val i18nRating: String?,
    val i18nAdvisories: String?,
    val broadcastReleaseDate: String?,
    val broadcastDistributorName: String?,
    val icons: List<ContentAdvisoryIcon>?,
    val certSystemConfirmationId: String?,

    override val advisoryBoard: AdvisoryBoard?,
    override val ratingLevel: String?,
    override val ratingValue: String?,
    override val ratingId: String?,
    override val ratingDescription: String?,
    override val ratingShortDescription: String?,

    override val type: Advisory.Type?,
    override val duration: Float,
    override val delay: Float,
    override val message: String?,
    override val secondaryMessage: String?,

) : Advisory, RatingDetails {
    override fun getData(jsonElem: JsonElement?): JsonObject {
        TODO("Not yet implemented")
    }
}
