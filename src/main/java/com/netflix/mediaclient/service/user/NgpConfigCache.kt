/*
 * Keeps the login, registration and account upgrade configurations fetched over the MSL GraphQL
 * client. Each last successful response is persisted as JSON in preferences, with an in-memory
 * timestamp. Each get method answers at once from a persisted response younger than two hours and
 * otherwise queues the callback. In both cases it starts a network request unless one of that kind
 * is already pending. On completion the response is persisted and the queued callbacks are drained
 * and notified on the main handler; on failure a persisted response of any age is delivered
 * instead, if one parses. Each flow has its own callback list, lock, timestamp, pending request
 * and preference key.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.internal.Clock as Clocks
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService as MslClient
import com.netflix.mediaclient.service.user.requests.AccountUpgradeRequest as AccountUpgradeConfigRequest
import com.netflix.mediaclient.service.user.requests.Login as RegistrationConfigRequest
import com.netflix.mediaclient.service.user.login.LoginConfigLoader as LoginConfigRequest
import com.netflix.mediaclient.util.JsonProvider as GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.AppHandler as ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation

/**
 * Cache for the NGP account configuration.
 */
class NgpConfigCache(
    private val context: Context,
    private val mslClient: MslClient
) {
    private val logTag = "nf_loginConfig"

    /**
     * Callbacks waiting for the pending login request. The list is also the lock that guards
     * loginRequest, so claiming the request, clearing it and draining the list never interleave.
     */
    private val mLoginCallbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()
    /**
     * Registration counterpart of mLoginCallbacks: waiting callbacks, and the lock over
     * registrationRequest.
     */
    private val mRegistrationCallbacks = mutableListOf<UserAgent.NgpRegistrationConfigCallback>()
    /**
     * Account upgrade counterpart of mLoginCallbacks: waiting callbacks, and the lock over
     * accountUpgradeRequest.
     */
    private val mAccountUpgradeCallbacks = mutableListOf<UserAgent.NgpAccountUpgradeConfigCallback>()

    /**
     * Times of the last successful fetch in this instance, starting at 0. A response persisted
     * before this instance existed is therefore not a hit until a fetch succeeds here. Only the
     * cache methods set them to the current time.
     */
    private var loginConfigTime: Long = 0
    private var registrationConfigTime: Long = 0
    private var accountUpgradeConfigTime: Long = 0
    /**
     * Age limit: 2 × 60 × 60 × 1000 = 7,200,000 ms. Fetched at t = 1,000,000, a call at 8,200,000
     * is still a hit because the difference equals the limit; a call at 8,200,001 is a miss.
     */
    private val cacheTtlMs: Int = 2 * 60 * 60 * 1000 // 2 hours in MilliSec

    /**
     * Non-null while a request of that kind is in flight. It is set under the matching callback
     * lock and cleared first in each completion handler.
     */
    private var loginRequest: LoginConfigRequest? = null
    private var registrationRequest: RegistrationConfigRequest? = null
    private var accountUpgradeRequest: AccountUpgradeConfigRequest? = null

    /**
     * Fetch the login config. A fresh persisted response is delivered right away;
     * otherwise the callback waits for the pending MSL request.
     */
    fun getLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
        // A missing key or unparsable text gives null, which counts as a miss.
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_LOGIN_CONFIG, null)
        val cachedResponse = cachedStr?.let { parseLoginConfig(it) }

        // A cache hit still lets a new request refresh the persisted response.
        if (cachedResponse != null && cachedResponse.ngpLoginConfiguration?.flowKey != null &&
            Clocks.system.now() - loginConfigTime <= cacheTtlMs
        ) {
            // Login config counts as a hit only when it carries its flow key. Registration and
            // account upgrade accept any parsed response.
            Log.d(logTag, "getLoginConfig response found in cache.")
            // Delivered synchronously on the caller's thread and not queued, so this callback does
            // not also receive the refreshed result.
            callback.onLoginConfigSuccess(cachedResponse)
        } else {
            synchronized(mLoginCallbacks) {
                mLoginCallbacks.add(callback)
            }
        }

        // Unlocked fast path. A callback queued above is drained when the pending request
        // completes, and the locked check below still settles races.
        if (loginRequest != null) {
            Log.d(logTag, "request is already pending.")
            return
        }

        val msl = mslClient.graphQlClient
        val request = LoginConfigRequest(context, msl, object : LoginConfigRequest.Callback {
            override fun onError(response: Status) {
                // Cleared before the callbacks are taken. A caller arriving between the two then
                // finds nothing pending and sends a new request. Clearing after the take could
                // leave that caller's queued callback with no request left to drain it.
                clearLoginRequest()

                // If the login config call failed, check persisted response
                val loginResponse = readLoginConfig()
                // Falls back to the persisted response whatever its age, but, as for a hit, only
                // if it carries a flow key. Otherwise the queued callbacks get the failure Status.
                if (loginResponse != null && loginResponse.ngpLoginConfiguration?.flowKey != null) {
                    Log.d(logTag, "using cached response from prefs")
                    notifyLoginConfigSuccess(loginResponse)
                } else {
                    notifyLoginConfigError(response)
                }
            }

            override fun onSuccess(response: NgpLoginConfigurationQuery.Data) {
                clearLoginRequest()
                // Persisted and time-stamped before notifying, so a call made from a success
                // callback already finds a fresh hit.
                cacheLoginConfig(response)
                notifyLoginConfigSuccess(response)
            }
        })
        // Assigned before start(). If the listener ran inside start(), assigning afterwards would
        // leave a finished request marked pending and block every later request.
        // Claimed under the lock, so of two callers that both found none pending only one sends.
        synchronized(mLoginCallbacks) { if (loginRequest != null) return else loginRequest = request }
        request.fetch()
    }

    /**
     * Fetch the registration config. A fresh persisted response is delivered right away;
     * otherwise the callback waits for the pending MSL request.
     */
    fun getRegistrationConfig(callback: UserAgent.NgpRegistrationConfigCallback) {
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_REGISTRATION_CONFIG, null)
        val cachedResponse = cachedStr?.let { parseRegistrationConfig(it) }

        // A cache hit still lets a new request refresh the persisted response.
        if (cachedResponse != null &&
            Clocks.system.now() - registrationConfigTime <= cacheTtlMs
        ) {
            Log.d(logTag, "getRegistrationConfig response found in cache. ")
            // Like the login hit, this runs on the caller's thread and stays out of the queue.
            callback.onRegistrationConfigSuccess(cachedResponse)
        } else {
            synchronized(mRegistrationCallbacks) {
                mRegistrationCallbacks.add(callback)
            }
        }

        // Same unlocked fast path as login; the locked claim below settles races.
        if (registrationRequest != null) {
            Log.d(logTag, "registration request is already pending.")
            return
        }

        val msl = mslClient.graphQlClient
        val request =
            RegistrationConfigRequest(context, msl, object : RegistrationConfigRequest.Listener {
                override fun onFailure(response: Status) {
                    // Cleared before the notify calls take the queue, for the same reason as in
                    // the login error handler.
                    clearRegistrationRequest()
                    // Any persisted response, whatever its age, is the fallback. Only when none
                    // parses do the queued callbacks receive the failure.
                    val registrationResponse = readRegistrationConfig()
                    if (registrationResponse == null) {
                        notifyRegistrationConfigError(response)
                    } else {
                        Log.d(logTag, "using cached response from prefs")
                        notifyRegistrationConfigSuccess(registrationResponse)
                    }
                }

                override fun onData(response: NgpRegistrationConfigurationMutation.Data) {
                    clearRegistrationRequest()
                    // Persisted and time-stamped before the callbacks are taken, so later calls
                    // see a fresh hit.
                    cacheRegistrationConfig(response)
                    notifyRegistrationConfigSuccess(response)
                }
            })
        // Claimed under the lock, so of two callers that both found none pending only one sends.
        synchronized(mRegistrationCallbacks) { if (registrationRequest != null) return else registrationRequest = request }
        request.fetchRegistrationConfiguration()
    }

    /**
     * Fetch the account upgrade config. A fresh persisted response is delivered right away;
     * otherwise the callback waits for the pending MSL request.
     */
    fun getAccountUpgradeConfig(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_ACCOUNT_UPGRADE_CONFIG, null)
        val cachedResponse = cachedStr?.let { parseAccountUpgradeConfig(it) }

        // A cache hit still lets a new request refresh the persisted response.
        if (cachedResponse != null &&
            Clocks.system.now() - accountUpgradeConfigTime <= cacheTtlMs
        ) {
            Log.d(logTag, "getAccountUpgradeConfig response found in cache. ")
            // Served synchronously on the caller's thread and not queued, like the other two hits.
            callback.onAccountUpgradeConfigSuccess(cachedResponse)
        } else {
            synchronized(mAccountUpgradeCallbacks) {
                mAccountUpgradeCallbacks.add(callback)
            }
        }

        if (accountUpgradeRequest != null) {
            Log.d(logTag, "accountUpgradeConfig request is already pending.")
            return
        }

        val msl = mslClient.graphQlClient
        val request =
            AccountUpgradeConfigRequest(context, msl, object :
                AccountUpgradeConfigRequest.Callback {
                override fun onFailure(response: Status) {
                    clearAccountUpgradeRequest()
                    // Fallback to a persisted response of any age, as in the registration flow.
                    val accountUpgradeResponse = readAccountUpgradeConfig()
                    if (accountUpgradeResponse == null) {
                        notifyAccountUpgradeConfigError(response)
                    } else {
                        Log.d(logTag, "using cached response from prefs")
                        notifyAccountUpgradeConfigSuccess(accountUpgradeResponse)
                    }
                }

                override fun onSuccess(response: NgpAccountUpgradeMutation.Data) {
                    clearAccountUpgradeRequest()
                    // Persisting first gives later calls a fresh hit before the queued callbacks
                    // run.
                    cacheAccountUpgradeConfig(response)
                    notifyAccountUpgradeConfigSuccess(response)
                }
            })
        // Claimed under the lock, so of two callers that both found none pending only one sends.
        synchronized(mAccountUpgradeCallbacks) { if (accountUpgradeRequest != null) return else accountUpgradeRequest = request }
        request.fetch()
    }

    /**
     * Resets the login and registration timestamps and deletes all three persisted responses.
     * Later calls then miss the cache, and a failed fetch has no fallback until a fetch succeeds
     * again. Pending requests and queued callbacks are left in place.
     */
    fun clearCache() {
        registrationConfigTime = 0
        loginConfigTime = 0
        PreferenceUtils.removePref(context, PREF_NGP_LOGIN_CONFIG)
        PreferenceUtils.removePref(context, PREF_NGP_REGISTRATION_CONFIG)
        PreferenceUtils.removePref(context, PREF_NGP_ACCOUNT_UPGRADE_CONFIG)
    }

    /**
     * Reads the persisted login response with no age check; it serves only as the failure
     * fallback.
     */
    private fun readLoginConfig(): NgpLoginConfigurationQuery.Data? {
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_LOGIN_CONFIG, null)
        return cachedStr?.let { parseLoginConfig(it) }
    }

    /**
     * Gson writes the JSON that parseLoginConfig reads back; the timestamp is set only after the
     * write.
     */
    private fun cacheLoginConfig(response: NgpLoginConfigurationQuery.Data) {
        PreferenceUtils.putStringPref(
            context,
            PREF_NGP_LOGIN_CONFIG,
            GsonProvider.getSerializer().toJson(response)
        )
        loginConfigTime = Clocks.system.now()
    }

    private fun clearLoginRequest() {
        // Takes the callback lock, so it cannot interleave with the claim in getLoginConfig.
        synchronized(mLoginCallbacks) { loginRequest = null }
    }

    private fun notifyLoginConfigSuccess(result: NgpLoginConfigurationQuery.Data) {
        Log.d(logTag,
            "notifyLoginConfigSuccess ${result.ngpLoginConfiguration} countryCount=${result.countries?.size}")
        // Snapshot-and-clear happens now, on the completing thread; callbacks queued after this
        // wait for the next request.
        val callbacks = takeLoginCallbacks()
        // Posted to the main handler, so every queued callback runs on the main thread, outside
        // the lock.
        ThreadUtils.mainHandler.post {
            dispatchLoginSuccess(callbacks, result)
        }
    }

    private fun notifyLoginConfigError(error: Status) {
        Log.d(logTag, "notifyLoginConfigError $error")
        val callbacks = takeLoginCallbacks()
        ThreadUtils.mainHandler.post {
            dispatchLoginError(callbacks, error)
        }
    }

    /**
     * Copy-and-clear under the lock hands each queued callback to exactly one notify call, so no
     * callback is told twice.
     */
    private fun takeLoginCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        synchronized(mLoginCallbacks) {
            val copy = mLoginCallbacks.toList()
            mLoginCallbacks.clear()
            return copy
        }
    }

    private fun dispatchLoginSuccess(
        callbacks: List<UserAgent.NgpLoginConfigCallback>,
        result: NgpLoginConfigurationQuery.Data
    ) {
        // Iterates the snapshot rather than the live list, so callbacks queued during dispatch are
        // left for the next request.
        for (callback in callbacks) {
            callback.onLoginConfigSuccess(result)
        }
    }

    private fun dispatchLoginError(
        callbacks: List<UserAgent.NgpLoginConfigCallback>,
        error: Status
    ) {
        for (callback in callbacks) {
            callback.onLoginConfigFail(error)
        }
    }

    /**
     * Registration counterpart of readLoginConfig: any age, fallback only.
     */
    private fun readRegistrationConfig(): NgpRegistrationConfigurationMutation.Data? {
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_REGISTRATION_CONFIG, null)
        return cachedStr?.let { parseRegistrationConfig(it) }
    }

    private fun cacheRegistrationConfig(response: NgpRegistrationConfigurationMutation.Data) {
        PreferenceUtils.putStringPref(
            context,
            PREF_NGP_REGISTRATION_CONFIG,
            GsonProvider.getSerializer().toJson(response)
        )
        // Set after the write, as for login; clearCache resets it to 0.
        registrationConfigTime = Clocks.system.now()
    }

    private fun clearRegistrationRequest() {
        // Same lock as the claim in getRegistrationConfig.
        synchronized(mRegistrationCallbacks) { registrationRequest = null }
    }

    private fun notifyRegistrationConfigSuccess(result: NgpRegistrationConfigurationMutation.Data) {
        Log.d(logTag, "notifyRegistrationConfigSuccess ${result.ngpSignupInit} ")
        // Drained on the completing thread, then dispatched on the main handler, as in the login
        // path.
        val callbacks = takeRegistrationCallbacks()
        ThreadUtils.mainHandler.post {
            dispatchRegistrationSuccess(callbacks, result)
        }
    }

    private fun notifyRegistrationConfigError(error: Status) {
        Log.d(logTag, "notifyRegistrationConfigError $error")
        val callbacks = takeRegistrationCallbacks()
        ThreadUtils.mainHandler.post {
            dispatchRegistrationError(callbacks, error)
        }
    }

    /**
     * Copy-and-clear under the lock, so each queued callback is handed to one notify call only.
     */
    private fun takeRegistrationCallbacks(): List<UserAgent.NgpRegistrationConfigCallback> {
        synchronized(mRegistrationCallbacks) {
            val copy = mRegistrationCallbacks.toList()
            mRegistrationCallbacks.clear()
            return copy
        }
    }

    private fun dispatchRegistrationSuccess(
        callbacks: List<UserAgent.NgpRegistrationConfigCallback>,
        result: NgpRegistrationConfigurationMutation.Data
    ) {
        for (callback in callbacks) {
            callback.onRegistrationConfigSuccess(result)
        }
    }

    private fun dispatchRegistrationError(
        callbacks: List<UserAgent.NgpRegistrationConfigCallback>,
        error: Status
    ) {
        for (callback in callbacks) {
            callback.onRegistrationConfigFail(error)
        }
    }

    private fun parseLoginConfig(cachedResponse: String): NgpLoginConfigurationQuery.Data? {
        var response: NgpLoginConfigurationQuery.Data? = null
        // runCatching turns any Gson exception into a logged error and a null result, which
        // callers treat as no persisted response.
        kotlin.runCatching {
            response = GsonProvider.getSerializer()
                .fromJson(cachedResponse, NgpLoginConfigurationQuery.Data::class.java)
        }.getOrElse {
            Log.e(logTag, "Failed to parse login config from persisted response")
        }
        return response
    }

    private fun parseRegistrationConfig(cachedResponse: String): NgpRegistrationConfigurationMutation.Data? {
        var response: NgpRegistrationConfigurationMutation.Data? = null
        // A parse failure yields null, just as a missing preference does.
        kotlin.runCatching {
            response = GsonProvider.getSerializer()
                .fromJson(cachedResponse, NgpRegistrationConfigurationMutation.Data::class.java)
        }.getOrElse {
            Log.e(logTag, "Failed to parse registration config from persisted response")
        }
        return response
    }

    /**
     * Account upgrade counterpart of readLoginConfig: any age, fallback only.
     */
    private fun readAccountUpgradeConfig(): NgpAccountUpgradeMutation.Data? {
        val cachedStr = PreferenceUtils.getStringPref(context, PREF_NGP_ACCOUNT_UPGRADE_CONFIG, null)
        return cachedStr?.let { parseAccountUpgradeConfig(it) }
    }

    private fun cacheAccountUpgradeConfig(response: NgpAccountUpgradeMutation.Data) {
        PreferenceUtils.putStringPref(
            context,
            PREF_NGP_ACCOUNT_UPGRADE_CONFIG,
            GsonProvider.getSerializer().toJson(response)
        )
        // Set after the write; only this method moves it off 0.
        accountUpgradeConfigTime = Clocks.system.now()
    }

    private fun clearAccountUpgradeRequest() {
        // Same lock as the claim in getAccountUpgradeConfig.
        synchronized(mAccountUpgradeCallbacks) { accountUpgradeRequest = null }
    }

    private fun notifyAccountUpgradeConfigSuccess(result: NgpAccountUpgradeMutation.Data) {
        Log.d(logTag, "notifyAccountUpgradeConfigSuccess ${result.upgrade} ")
        // Drained here and dispatched on the main handler, like the other two flows.
        val callbacks = takeAccountUpgradeCallbacks()
        ThreadUtils.mainHandler.post {
            dispatchAccountUpgradeSuccess(callbacks, result)
        }
    }

    private fun notifyAccountUpgradeConfigError(error: Status) {
        Log.d(logTag, "notifyAccountUpgradeConfigError $error")
        val callbacks = takeAccountUpgradeCallbacks()
        ThreadUtils.mainHandler.post {
            dispatchAccountUpgradeError(callbacks, error)
        }
    }

    /**
     * Copy-and-clear under the lock, so each queued callback is handed to one notify call only.
     */
    private fun takeAccountUpgradeCallbacks(): List<UserAgent.NgpAccountUpgradeConfigCallback> {
        synchronized(mAccountUpgradeCallbacks) {
            val copy = mAccountUpgradeCallbacks.toList()
            mAccountUpgradeCallbacks.clear()
            return copy
        }
    }

    private fun dispatchAccountUpgradeSuccess(
        callbacks: List<UserAgent.NgpAccountUpgradeConfigCallback>,
        result: NgpAccountUpgradeMutation.Data
    ) {
        // Runs on the main thread over the snapshot taken in the notify method.
        for (callback in callbacks) {
            callback.onAccountUpgradeConfigSuccess(result)
        }
    }

    private fun dispatchAccountUpgradeError(
        callbacks: List<UserAgent.NgpAccountUpgradeConfigCallback>,
        error: Status
    ) {
        for (callback in callbacks) {
            callback.onAccountUpgradeConfigFail(error)
        }
    }

    private fun parseAccountUpgradeConfig(cachedResponse: String): NgpAccountUpgradeMutation.Data? {
        var response: NgpAccountUpgradeMutation.Data? = null
        // Exceptions are logged and give null, so a corrupt entry reads as absent.
        kotlin.runCatching {
            response = GsonProvider.getSerializer()
                .fromJson(cachedResponse, NgpAccountUpgradeMutation.Data::class.java)
        }.getOrElse {
            Log.e(logTag, "Failed to parse account upgrade config from persisted response")
        }
        return response
    }

    /**
     * Preference keys, one per flow. Each holds the Gson JSON of that flow's last successful
     * response, written by the cache methods and deleted by clearCache.
     */
    private companion object {
        const val PREF_NGP_LOGIN_CONFIG = "ngp_login_config"
        const val PREF_NGP_REGISTRATION_CONFIG = "ngp_registration_config"
        const val PREF_NGP_ACCOUNT_UPGRADE_CONFIG = "ngp_account_upgrade_config"
    }
}
