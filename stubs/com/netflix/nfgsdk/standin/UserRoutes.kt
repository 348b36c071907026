package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the user part's sign-in page configuration: the countries a
 * phone number may come from, whether new members may sign up, and the flow keys handed out (one per
 * configuration read, for the sign-in that follows).
 */
class UserState {
    class Country(val code: String, val name: String, val phoneCodePrefix: String)

    val countries: MutableList<Country> = mutableListOf(Country("US", "United States", "+1"), Country("FR", "France", "+33"))

    var supportsSignup: Boolean = true

    /** The flow keys handed out by NgpLoginConfiguration. */
    val flowKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** Adds to [GamesGraphQlServer] the route of NgpLoginConfiguration: a new flow key, the login id and password rules, the countries. */
fun GamesGraphQlServer.routeUser(state: UserState = UserState()): UserState {
    route("NgpLoginConfiguration") {
        val flowKey = UUID.randomUUID().toString().also { state.flowKeys.add(it) }
        val countries = JSONArray()
        state.countries.forEach {
            countries.put(JSONObject().put("phoneCodePrefix", it.phoneCodePrefix).put("code", it.code)
                .put("name", JSONObject().put("value", it.name)))
        }
        JSONObject().put("ngpLoginConfiguration", JSONObject().put("flowKey", flowKey)
            .put("recaptchaConfiguration", JSONObject.NULL)
            .put("userLoginId", JSONObject().put("minLength", 5).put("maxLength", 50).put("validationPattern", ".+@.+|\\+?[0-9]+"))
            .put("password", JSONObject().put("minLength", 4).put("maxLength", 60).put("validationPattern", JSONObject.NULL))
            .put("supportsSignup", state.supportsSignup)
            .put("startGuestMode", if (state.supportsSignup) JSONObject().put("label", JSONObject().put("value", "Play as guest")) else JSONObject.NULL)
            .put("welcomeDescription", JSONObject().put("value", "Sign in to play"))
            .put("signIn", JSONObject().put("label", JSONObject().put("value", "Sign in"))))
            .put("countries", countries)
    }
    return state
}
