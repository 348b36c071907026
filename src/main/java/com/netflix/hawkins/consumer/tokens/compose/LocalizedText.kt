/*
 * Renders Thai and Arabic UI text in a locale-specific font family, while runs of ASCII digits
 * stay in the default brand family. Both extension functions read the primary locale and resolve
 * its family. They skip span building when that family equals the default one. Otherwise they
 * split the text into digit and non-digit runs and wrap each run in a font span.
 */
package com.netflix.hawkins.consumer.tokens.compose

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.netflix.nfgsdk.R

import java.util.Locale

// Splits text into runs of digits and runs of everything else.
private val digitRuns = Regex("([0-9]+)|([^0-9]+)")

/**
 * Wraps localized String values into an AnnotatedString and applies specific fonts for different character types.
 */
fun String.withLocalizedFonts(context: Context): AnnotatedString {
    val locale = context.currentLocale()
    val fontFamily = locale.fontFamily()

    // Languages other than Thai and Arabic resolve to the default family, so the text is returned
    // with no font spans.
    if (fontFamily == FontFamily.netflixSans()) {
        return AnnotatedString(this)
    }

    return buildAnnotatedString {
        // The two regex alternatives together match every character, so the runs cover the text in
        // order and empty input gives an empty result. For example, "Top 10" splits into "Top "
        // and "10". Digits outside 0-9 fall into non-digit runs.
        digitRuns.findAll(this@withLocalizedFonts).forEach { match ->
            val isNumeric = match.groups[1] != null
            withStyle(SpanStyle(fontFamily = if (isNumeric) FontFamily.netflixSans() else fontFamily)) {
                append(match.value)
            }
        }
    }
}

/**
 * Matches on the language code only. In each mapped family the Normal weight has its own file,
 * while Medium and Bold share one bold file, and no italic faces are listed.
 */
private fun Locale.fontFamily(): FontFamily =
    when (language) {
        Locale("th").language -> {
            FontFamily(
                Font(
                    resId = R.font.graphik_th_medium_ttf,
                    weight = FontWeight.Normal,
                    style = FontStyle.Normal,
                ),
                Font(
                    resId = R.font.graphik_th_bold_ttf,
                    weight = FontWeight.Medium,
                    style = FontStyle.Normal,
                ),
                Font(
                    resId = R.font.graphik_th_bold_ttf,
                    weight = FontWeight.Bold,
                    style = FontStyle.Normal,
                ),
            )
        }
        Locale("ar").language -> {
            FontFamily(
                Font(
                    resId = R.font.kufi_regular_ttf,
                    weight = FontWeight.Normal,
                    style = FontStyle.Normal,
                ),
                Font(
                    resId = R.font.kufi_bold_ttf,
                    weight = FontWeight.Medium,
                    style = FontStyle.Normal,
                ),
                Font(
                    resId = R.font.kufi_bold_ttf,
                    weight = FontWeight.Bold,
                    style = FontStyle.Normal,
                ),
            )
        }
        else -> {
            FontFamily.netflixSans()
        }
    }

/**
 * Takes the first configured locale and falls back to the JVM default when any step yields null.
 */
private fun Context.currentLocale(): Locale =
    resources
        ?.configuration
        ?.locales
        ?.get(0)
        ?: Locale.getDefault()

internal fun AnnotatedString.withLocalizedFonts(context: Context): AnnotatedString {
    val locale = context.currentLocale()
    val fontFamily = locale.fontFamily()

    // Returns the same instance, so all original styling is kept.
    if (fontFamily == FontFamily.netflixSans()) {
        return this
    }

    return buildAnnotatedString {
        digitRuns.findAll(this@withLocalizedFonts).forEach { match ->
            val isNumeric = match.groups[1] != null
            val targetFont = if (isNumeric) FontFamily.netflixSans() else fontFamily

            // Popping back to the returned index in finally closes this run's span even if append
            // throws, so later runs never inherit its family.
            val index = pushStyle(SpanStyle(fontFamily = targetFont))
            try {
                // Copies the run together with its existing spans. match.range is inclusive while
                // TextRange's end is exclusive, so a run at 4..5 becomes TextRange(4, 6).
                append(this@withLocalizedFonts.subSequence(TextRange(match.range.first, match.range.last + 1)))
            } finally {
                pop(index)
            }
        }
    }
}
