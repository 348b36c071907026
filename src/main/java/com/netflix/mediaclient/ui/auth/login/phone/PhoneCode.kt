/*
 * Holds one country's id, dialing prefix and display name. getFormattedCountryCode adds a "+" only
 * when one is missing, so "44" becomes "+44" and "+44" stays unchanged.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneCode(
        @SerializedName("id")
        val id: String,

        @SerializedName("code")
        val code: String,

        @SerializedName("name")
        val name: String
) : Serializable {

    fun getFormattedCountryCode(): String {
        return if (code.contains("+")) {
            code
        } else {
            "+$code"
        }
    }
}
