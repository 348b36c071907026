package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the sign-up flow: each flow, by its
 * flow key, with the modes it went through (the last is the current one) and the e-mail it registers, the
 * consents a form asks for, and the accounts the flows created (in [accounts], shared with the account routes).
 * The flow state's status (its error reason and alert) is not answered: its field name is hidden in the client's
 * adapter, so no plain name for it stands anywhere.
 */
class SignupState(val accounts: AccountState = AccountState()) {
    class Flow(val modes: MutableList<String>, var email: String? = null, var password: String? = null, var ownerGuid: String? = null)

    /** A consent that the registration and confirmation forms show, and whether it must be checked. */
    class Consent(val key: String, val label: String, val required: Boolean)

    val flows: MutableMap<String, Flow> = ConcurrentHashMap()

    val consents: MutableList<Consent> = mutableListOf(Consent("terms", "I accept the terms of use", true),
        Consent("marketing", "Send me news", false))

    /** The e-mail of each account the flows created, with its owner guid, and its password. */
    val emails: MutableMap<String, String> = ConcurrentHashMap()
    val passwords: MutableMap<String, String> = ConcurrentHashMap()

    /** Whether the game offers a sign-up: without one, the registration configuration opens no flow. */
    @Volatile
    var signupOffered: Boolean = true

    fun newFlow(firstMode: String): String =
        UUID.randomUUID().toString().also { flows[it] = Flow(mutableListOf(firstMode)) }
}

const val REGISTRATION_MODE = "NGPSignupRegistrationMode"
const val ACCOUNT_CONFIRM_MODE = "NGPSignupAccountConfirmMode"
const val RETURNING_ACCOUNT_MODE = "NGPSignupReturningAccountMode"
const val MEMBERSHIP_ACTIVE_MODE = "NGPSignupMembershipActiveMode"

/**
 * Adds to [GamesGraphQlServer] the routes of the sign-up operations. Each answers from its variables and [state]:
 * the registration and account-upgrade configurations open a flow on the registration form; a registration submit
 * with a well-formed e-mail, a password of 6 characters or more and the required consents moves the flow to the account
 * confirmation (to the returning-account mode when the e-mail already has an account) and otherwise leaves it on the
 * form; the confirmation with the required consents checked creates the account and ends on the active membership;
 * a returning account continues to the membership of its account; a guest account is created at once (no e-mail,
 * a non-member); navigating back returns to the previous mode. A login with an account's e-mail and password succeeds
(the account's owner is then the signed-in player),
 * with a wrong password fails (its message field's name is hidden, so none is sent), and with an unknown e-mail asks
 * for a sign-up on a new flow.
 */
fun GamesGraphQlServer.routeSignup(state: SignupState = SignupState()): SignupState {
    fun flowOf(request: GamesGraphQlServer.Request): Pair<String, SignupState.Flow> {
        val key = request.variables.optString("flowKey")
        return key to (state.flows[key] ?: throw GamesGraphQlServer.GraphQlError("Unknown flow $key", "NOT_FOUND"))
    }

    fun checked(items: JSONArray?): Set<String> = (0 until (items?.length() ?: 0)).map { items!!.getJSONObject(it) }
        .filter { it.optBoolean("accepted") }.map { it.getString("consentKey") }.toSet()

    fun requiredChecked(items: JSONArray?) = checked(items).containsAll(state.consents.filter { it.required }.map { it.key })

    route("NgpRegistrationConfiguration") {
        JSONObject().put("ngpSignupInit", if (state.signupOffered) flowStateJson(state, state.newFlow(REGISTRATION_MODE)) else JSONObject.NULL)
    }
    route("NgpAccountUpgrade") {
        JSONObject().put("ngpAccountUpgrade", flowStateJson(state, state.newFlow(REGISTRATION_MODE)))
    }
    route("NgpSignupRegistrationSubmit") { request ->
        val (key, flow) = flowOf(request)
        val fields = request.variables.optJSONObject("fields") ?: JSONObject()
        val email = fields.optString("email")
        val password = fields.optString("password")
        if (flow.modes.last() == REGISTRATION_MODE && email.contains('@') && password.length >= 6 &&
            requiredChecked(fields.optJSONArray("preferences"))) {
            flow.email = email
            flow.password = password
            flow.ownerGuid = state.emails[email]
            flow.modes.add(if (flow.ownerGuid != null) RETURNING_ACCOUNT_MODE else ACCOUNT_CONFIRM_MODE)
        }
        JSONObject().put("ngpSignupRegistrationSubmit", flowStateJson(state, key))
    }
    route("NgpSignupAccountConfirm") { request ->
        val (key, flow) = flowOf(request)
        var account: AccountState.Account? = null
        if (flow.modes.last() == ACCOUNT_CONFIRM_MODE &&
            requiredChecked(request.variables.optJSONObject("fields")?.optJSONArray("items"))) {
            val guid = UUID.randomUUID().toString()
            account = state.accounts.add(AccountState.Account(guid, listOf(AccountState.Profile(guid, flow.email!!.substringBefore('@')))))
            state.emails[flow.email!!] = guid
            state.passwords[flow.email!!] = flow.password!!
            flow.ownerGuid = guid
            flow.modes.add(MEMBERSHIP_ACTIVE_MODE)
        }
        val iconSize = request.variables.optString("profileIconSize")
        JSONObject().put("ngpSignupAccountConfirm", flowStateJson(state, key)
            .put("account", account?.let { accountJson(it, iconSize) } ?: JSONObject.NULL))
    }
    route("NgpLogin") { request ->
        val credentials = request.variables.getJSONObject("credentials")
        val email = credentials.getString("loginId")
        val guid = state.emails[email]
        val result = when {
            guid == null -> JSONObject().put("__typename", "NGPSignupRequired")
                .put("flowState", flowStateJson(state, state.newFlow(REGISTRATION_MODE).also { state.flows.getValue(it).email = email }))
            state.passwords[email] != credentials.getString("password") ->
                JSONObject().put("__typename", "LoginFailure").put("cause", "INCORRECT_PASSWORD")
            else -> JSONObject().put("__typename", "LoginSuccess")
                .put("account", accountJson(state.accounts.accounts.getValue(guid), request.variables.optString("profileIconSize")))
                .also { signedInPlayer = guid }
        }
        JSONObject().put("ngpLogin", result)
    }
    route("NgpSignupCreateGuestAccount") { request ->
        val guid = UUID.randomUUID().toString()
        val account = state.accounts.add(AccountState.Account(guid, listOf(AccountState.Profile(guid, "Guest")), "NEVER_MEMBER"))
        val key = state.newFlow(MEMBERSHIP_ACTIVE_MODE)
        state.flows.getValue(key).ownerGuid = guid
        JSONObject().put("ngpSignupGuestAccount", flowStateJson(state, key)
            .put("account", accountJson(account, request.variables.optString("profileIconSize"))))
    }
    route("NgpSignupReturningAccountContinue") { request ->
        val (key, flow) = flowOf(request)
        if (flow.modes.last() == RETURNING_ACCOUNT_MODE) flow.modes.add(MEMBERSHIP_ACTIVE_MODE)
        JSONObject().put("ngpSignupReturningAccountContinue", flowStateJson(state, key))
    }
    route("NgpSignupNavigateBack") { request ->
        val (key, flow) = flowOf(request)
        if (flow.modes.size > 1 && flow.modes.last() != MEMBERSHIP_ACTIVE_MODE) flow.modes.removeAt(flow.modes.size - 1)
        JSONObject().put("ngpSignupNavigateBack", flowStateJson(state, key))
    }
    return state
}

private fun text(value: String) = JSONObject().put("__typename", "TextValue").put("value", value)

private fun action(label: String) = JSONObject().put("label", text(label))

private fun consentJson(consent: SignupState.Consent) = JSONObject().put("__typename", "AcquisitionConsent")
    .put("consentKey", consent.key).put("required", consent.required).put("label", text(consent.label))
    .put("isPreChecked", false)

private fun input(label: String, masked: Boolean, value: String?) = JSONObject()
    .put("__typename", "AcquisitionTextInputConfiguration").put("label", JSONObject().put("value", label))
    .put("validationPattern", if (masked) JSONObject.NULL else ".+@.+").put("masked", masked)
    .put("minLength", if (masked) 6 else 5).put("maxLength", 60).put("value", value ?: JSONObject.NULL)

/** The flow state of [key] as the SignupFlowState fragment's selections read it: its key and its current mode. */
private fun flowStateJson(state: SignupState, key: String): JSONObject {
    val flow = state.flows.getValue(key)
    val modeType = flow.modes.last()
    val mode = JSONObject().put("__typename", modeType)
    val consents = JSONArray().apply { state.consents.forEach { put(consentJson(it)) } }
    when (modeType) {
        REGISTRATION_MODE -> mode.put("title", text("Create your account")).put("description", text("Play with a membership"))
            .put("email", input("Email", false, flow.email)).put("password", input("Password", true, null))
            .put("consents", consents).put("submit", action("Next"))
            .put("privacyStatementURL", "https://signup.invalid/privacy").put("footerLines", JSONArray())
        ACCOUNT_CONFIRM_MODE -> mode.put("title", text("Confirm your membership"))
            .put("description", JSONObject().put("__typename", "FormattedText").put("value", "<p>${flow.email}</p>"))
            .put("disclaimer", text("You can cancel at any time")).put("primaryConsent", consentJson(state.consents.first()))
            .put("consents", consents).put("termsOfUseURL", "https://signup.invalid/terms")
            .put("privacyStatementURL", "https://signup.invalid/privacy").put("footerLines", JSONArray())
            .put("accept", action("Start membership"))
        RETURNING_ACCOUNT_MODE -> mode.put("title", text("Welcome back"))
            .put("description", JSONObject().put("__typename", "FormattedText").put("value", "<p>${flow.email} has an account</p>"))
            .put("continue", action("Continue"))
        MEMBERSHIP_ACTIVE_MODE -> mode.put("account", JSONObject()
            .put("ownerGuid", flow.ownerGuid).put("isNonMember", flow.email == null))
    }
    return JSONObject().put("__typename", "NGPSignupFlowState").put("flowKey", key).put("mode", mode)
}
