package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerAgeGate
import java.util.Calendar

/**
 * Checks a birth year against the age gate (minimum and maximum allowed age in years; a maximum
 * of 0 sets no upper limit). The age is the current year less the birth year.
 */
class BirthYearValidator(
    private val ageGate: PlayerAgeGate,
    private val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR),
) {
    sealed class Result {
        object Valid : Result()

        sealed class Invalid : Result() {
            object FutureYear : Invalid()
            object TooOld : Invalid()
            object TooYoung : Invalid()
        }
    }

    fun validate(year: Int): Result {
        val age = currentYear - year
        return when {
            year > currentYear -> Result.Invalid.FutureYear
            age < ageGate.firstValue -> Result.Invalid.TooYoung
            ageGate.secondValue > 0 && age > ageGate.secondValue -> Result.Invalid.TooOld
            else -> Result.Valid
        }
    }
}
