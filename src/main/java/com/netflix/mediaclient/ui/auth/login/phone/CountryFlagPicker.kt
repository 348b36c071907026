package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The registration form's phone country control: it shows the flag of the chosen country and opens the country
 * picker when tapped. With no flag art in the build, the flag is the country's two regional-indicator letters.
 */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Shows the flag of [countryId], a two-letter country code such as "GB". */
    fun updateFlag(countryId: String) {
        text = countryId.uppercase().filter { it in 'A'..'Z' }
            .map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
        contentDescription = countryId
    }

    private companion object {
        const val REGIONAL_INDICATOR_A = 0x1F1E6
    }
}
