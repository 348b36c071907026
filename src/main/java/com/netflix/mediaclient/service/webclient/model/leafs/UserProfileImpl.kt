/*
 * Holds one profile's data and serializes it to JSON. It can be built from a GraphQL
 * ProfileFragment, from a bare guid, or from JSON, and toString writes the same JSON keys that the
 * JSON constructor reads back. Boolean flags default to false and optional text to null. ucid is
 * lateinit, so every constructor has to assign it, and the JSON path falls back to "BADUCID".
 * toString logs a copy of its output without the access token and returns the full string.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import org.json.JSONException
import org.json.JSONObject

class UserProfileImpl : UserProfile {
    private var guid: String? = null
    private var name: String? = null
    private var kids = false
    private var pinLocked = false
    private var primary = false
    private var avatar: String? = null
    private var language: String? = null
    override var handleConfiguration: HandleConfiguration? = null
    /**
     * Reading this before it is set throws. Every constructor assigns it, either directly or in
     * its catch block.
     */
    override lateinit var ucid: String
    override var membershipStatus: MembershipStatus? = null
    override var gamerProfileId: String? = null
    override var gamePreferredLanguage: String? = null
    override var gameDefaultLanguage: String? = null
    override var gamerAccessToken: String? = null
    override var fullHandle: String? = null

    constructor(profileFragment: ProfileFragment, status: MembershipStatus? = null) {
        this.guid = profileFragment.guid
        this.ucid = profileFragment.userId
        this.name = profileFragment.name
        // Null fragment flags become false. The primary flag is taken from isAccountOwner.
        this.kids = profileFragment.isKids ?: false
        this.pinLocked = profileFragment.isPinLocked ?: false
        this.primary = profileFragment.isAccountOwner ?: false
        this.language = profileFragment.primaryLanguage
        this.avatar = profileFragment.icon?.image?.url
        this.fullHandle = profileFragment.publicIdentity?.handle?.fullHandle
        this.gamePreferredLanguage = profileFragment.ngpPlayer?.preferredLanguageForGame
        this.gameDefaultLanguage = profileFragment.ngpPlayer?.defaultLanguageForGame
        this.membershipStatus = status
        // A handle configuration is stored only when the min length, max length and pattern are
        // all present. If any of them is null, handleConfiguration stays null.
        profileFragment.publicIdentityConfiguration?.asUPIConfiguration?.handleConfiguration?.asUPIHandleConfiguration?.let {
            val minHandleLength = it.handleMinLength
            val maxHandleLength = it.handleMaxLength
            val handlePattern = it.handlePattern
            if (minHandleLength != null && maxHandleLength != null && handlePattern != null) {
                this.handleConfiguration = HandleConfiguration(
                    minHandleLength,
                    maxHandleLength,
                    handlePattern,
                    it.isHandleRequired
                )
            }
        }
    }

    /** A profile known only by its [guid], as the screens' previews show one. */
    constructor(guid: String) {
        // The guid also serves as ucid, since no other id is given here. Every other field keeps
        // its default.
        this.guid = guid
        this.ucid = guid
    }

    constructor(json: JSONObject) {
        // A JSONException, such as a field of the wrong type, ends parsing. Fields already
        // assigned keep their values and the rest keep their defaults, with an unset ucid
        // stored as "BADUCID".
        try {
            // org.json's isNull is true both for a missing key and for an explicit JSON null. So
            // absent fields give null or false here instead of throwing.
            this.guid = if(json.isNull("guid")) null else json.getString("guid")
            this.name = if(json.isNull("name")) null else json.getString("name")
            this.primary = if(json.isNull("isPrimary")) false else json.getBoolean("isPrimary")
            this.pinLocked = if(json.isNull("isPinLocked")) false else json.getBoolean("isPinLocked")
            this.kids = if(json.isNull("isKids")) false else json.getBoolean("isKids")
            // The avatar is a nested object of the form {"url": ...}, the same shape toString
            // writes.
            val avatarJson = if (json.isNull("avatar")) null else json.getJSONObject("avatar")
            if (avatarJson != null) {
                this.avatar = if(avatarJson.isNull("url")) null else avatarJson.getString("url")
            }
            this.gamerProfileId = if(json.isNull("profileGamingId")) null else json.getString("profileGamingId")
            this.gamerAccessToken = if(json.isNull("gamerAccessToken")) null else json.getString("gamerAccessToken")
            this.language = if(json.isNull("primaryLanguage")) null else json.getString("primaryLanguage")
            this.fullHandle = if(json.isNull("fullHandle")) null else json.getString("fullHandle")
            this.ucid = if (json.isNull("ucid")) "BADUCID" else json.getString("ucid")
            val handleConfigJson =
                if (json.isNull("handleConfiguration")) null else json.getJSONObject("handleConfiguration")
            if (handleConfigJson != null) {
                // A missing min or max length is stored as -1. For example, {"handlePattern":"p"}
                // gives lengths -1 and -1 and isHandleRequired false.
                this.handleConfiguration = HandleConfiguration(
                    if(handleConfigJson.isNull("minHandleLength")) -1 else handleConfigJson.getInt("minHandleLength"),
                    if(handleConfigJson.isNull("maxHandleLength")) -1 else handleConfigJson.getInt("maxHandleLength"),
                    (if(handleConfigJson.isNull("handlePattern")) null else handleConfigJson.getString("handlePattern"))!!,
                    if(handleConfigJson.isNull("isHandleRequired")) false else handleConfigJson.getBoolean("isHandleRequired")
                )
            }
            this.gamePreferredLanguage =
                if (json.isNull("gamePreferredLanguage")) null else json.getString("gamePreferredLanguage")
            this.gameDefaultLanguage =
                if (json.isNull("gameDefaultLanguage")) null else json.getString("gameDefaultLanguage")
            // A missing status is replaced by UNKNOWN__'s raw value before conversion. This
            // mirrors toString, which writes that raw value for a null status.
            val status = if(json.isNull("membershipStatus")) MembershipStatus.UNKNOWN__.rawValue else json.getString("membershipStatus")
            this.membershipStatus = MembershipStatus.fromRawValue(status)
        } catch (e: JSONException) {
            Log.e("UserProfile", e, "Failed to extract data")
            // isInitialized is used because reading an unset lateinit property would throw inside
            // the catch block.
            if (!this::ucid.isInitialized) {
                this.ucid = "BADUCID"
            }
        }
    }

    override val profileGuid: String
        get() {
            // This throws NullPointerException when no guid was set, for example from JSON whose
            // guid is null. toString reads this getter first.
            return guid!!
        }

    override val profileName: String?
        get() {
            return name
        }

    override val primaryLanguage: String?
        get() {
            return language
        }

    override val avatarUrl: String?
        get() {
            return avatar
        }

    override val isPrimaryProfile: Boolean
        get() {
            return primary
        }

    override val isKidsProfile: Boolean
        get() {
            return kids
        }

    override val isProfilePinLocked: Boolean
        get() {
            return pinLocked
        }

    /**
     * Builds the same JSON shape the JSON constructor parses, so a profile can be stored as this
     * string and rebuilt from it. The guid, name, the three flags, ucid and membershipStatus are
     * always written. The other strings are written only when they have content.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("guid", profileGuid)
            if (StringUtils.isNotNullOrEmpty(gamerProfileId)) {
                jsonObject.put("profileGamingId", gamerProfileId)
            }
            if (StringUtils.isNotNullOrEmpty(gamerAccessToken)) {
                jsonObject.put("gamerAccessToken", gamerAccessToken)
            }
            jsonObject.put("name", profileName)
            jsonObject.put("isPrimary", isPrimaryProfile)
            jsonObject.put("isPinLocked", isProfilePinLocked)
            jsonObject.put("isKids", isKidsProfile)
            // Empty values are skipped, so reading the string back gives null rather than "".
            if (StringUtils.isNotNullOrEmpty(primaryLanguage)) {
                jsonObject.put("primaryLanguage", primaryLanguage)
            }
            if (StringUtils.isNotNullOrEmpty(avatarUrl)) {
                val avatarJson = JSONObject()
                jsonObject.put("avatar", avatarJson)
                avatarJson.put("url", avatarUrl)
            }
            if (StringUtils.isNotNullOrEmpty(fullHandle)) {
                jsonObject.put("fullHandle", fullHandle)
            }
            // The game languages are checked with isNullOrBlank, so whitespace-only values are
            // dropped too. The other optional strings drop only null or "".
            if (!gamePreferredLanguage.isNullOrBlank()) {
                jsonObject.put("gamePreferredLanguage", gamePreferredLanguage)
            }
            if (!gameDefaultLanguage.isNullOrBlank()) {
                jsonObject.put("gameDefaultLanguage", gameDefaultLanguage)
            }
            jsonObject.put("ucid", ucid)
            handleConfiguration?.let {
                val handleConfigJson = JSONObject()
                handleConfigJson.put("minHandleLength", it.minLength)
                handleConfigJson.put("maxHandleLength", it.maxLength)
                handleConfigJson.put("handlePattern", it.pattern)
                handleConfigJson.put("isHandleRequired", it.isHandleRequired)
                jsonObject.put("handleConfiguration", handleConfigJson)
            }
            // A null status is written as UNKNOWN__'s raw value, which is the same default the
            // JSON constructor applies.
            jsonObject.put(
                "membershipStatus",
                membershipStatus?.rawValue ?: MembershipStatus.UNKNOWN__.rawValue
            )
        } catch (e: JSONException) {
            Log.w("UserProfile", e, "failed in json string")
        }
        // The access token is kept out of the log output
        val loggedJson = JSONObject(jsonObject.toString())
        loggedJson.remove("gamerAccessToken")
        Log.d("UserProfile", "user string=$loggedJson")
        // The returned string still includes gamerAccessToken when it is set and non-empty.
        return jsonObject.toString()
    }

    companion object
}
