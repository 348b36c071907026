package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** A rating as a [CountryContentAdvisoryProvider] reads it to choose the rating's icon. */
interface RatingDetails {
    val advisoryBoard: AdvisoryBoard?
    val ratingLevel: String?
    val ratingValue: String?
    val ratingId: String?
    val ratingDescription: String?
    val ratingShortDescription: String?
}
