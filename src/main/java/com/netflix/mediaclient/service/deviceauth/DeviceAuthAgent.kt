/*
 * Initializes device authentication for the agent. doInit reads and clears a force-migration
 * preference, then a coroutine runs three stages in order: loading Widevine IDs, getting the
 * device ID from the shared store and building the ESN provider, and creating the MSL crypto
 * instance, whose ready callback checks ESN migration. The chain stops at the first non-OK status
 * and hands it to onInitComplete. The stages share deviceId, esnProvider and the two migration
 * flags, which the public getters then expose. Later, onDeviceIdReceived and onSsoTokenReceived
 * write values back to the shared store.
 */
package com.netflix.mediaclient.service.deviceauth

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.device.DeviceInfoProvider
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.StatusReporter
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.drm.DrmManager
import com.netflix.mediaclient.service.deviceauth.drm.ErrorReporter
import com.netflix.mediaclient.service.deviceauth.drm.MslCryptoFactory
import com.netflix.mediaclient.service.deviceauth.drm.WidevineIdLoader
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider
import com.netflix.mediaclient.service.deviceauth.esn.EsnProviderBuilder
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.service.error.category.ErrorCategory
import com.netflix.mediaclient.service.logging.ErrorLogger
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.DrmUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAuthAgent(
    platformClientContext: PlatformClientContext,
    deviceIdSalts: List<String>,
    private val errorReporter: ErrorReporter,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : ServiceAgent(platformClientContext, deviceIdSalts), DeviceAuthApi {
    companion object {
        private const val TAG = "nf_deviceAuthAgent"
    }

    private val agentName = "DeviceAuthAgent"
    /**
     * Assigned only by a successful createEsn; reading it earlier through migrateEsnIfNeeded or
     * currentEsnProvider throws UninitializedPropertyAccessException. doInit only reaches
     * migration after createEsn returned OK.
     */
    private lateinit var esnProvider: EsnProvider
    /**
     * Fetched on first use by the device ID, write and SSO paths, not when the agent is
     * constructed.
     */
    private val ngpStore: NgpStoreApi by lazy {
        serviceRegistry.getStoreApi()
    }
    /**
     * loadWidevineIds calls loadIds on this instance before createEsn hands the same instance to
     * EsnProviderBuilder.
     */
    private val widevineTimer = WidevineIdLoader(DrmUtils.currentDrmSystem())
    /**
     * Seeded from the forced preference in doInit and set to true by migrateEsnIfNeeded; nothing
     * shown here sets it back to false.
     */
    private var esnMigrationNeeded: Boolean = false
    private var forceEsnMigration: Boolean = false

    /**
     * Stays null until the store read finds a token or onDeviceIdReceived supplies one; when it is
     * non-null, prepareDeviceId skips the store read.
     */
    private var deviceId: String? = null

    init {
        Log.d(TAG, "NGP Sdk Version=%s", "1.7.0")
    }

    /**
     * Turns the DRM callback into a suspend result. Exactly one callback should resume, because a
     * continuation may be resumed only once. A reclaimed resource resumes with OK, so init still
     * completes.
     */
    private suspend fun initCryptoInstance(): Status = suspendCoroutine {
        try {
            Log.d(TAG, "::init createCryptoInstance ")
            val start = Clock.timeSource.now()
            MslCryptoFactory.createCryptoInstance(context, errorReporter, this, serviceRegistry.cryptoConfig(), object : DrmManager.Callback {
                override fun onDrmReady() {
                    Log.i(TAG, "DRM manager is ready took=%d",
                        Clock.currentTime() - start)
                    // The migration check runs inside the ready callback, so its status, OK or
                    // ESN_MIGRATION_NO_CONNECTIVITY, becomes the result of this stage.
                    val resultStatus = migrateEsnIfNeeded()
                    it.resume(resultStatus)
                }

                override fun onDrmError(status: Status) {
                    Log.e(TAG, "::init: drmError:: Failed to create MSL crypto registry " + status)
                    logErrorEvent(status, null, "::init: drmError:: Failed to create MSL crypto registry")
                    it.resume(status)
                }

                override fun onDrmResourceReclaimed() {
                    Log.d(TAG, "::init: drmResourceReclaimed:: NOOP")
                    // nothing to do here
                    it.resume(CommonStatus.OK)
                }
            })
        } catch (e: UnsupportedSchemeException) {

            // A synchronous throw from createCryptoInstance never reaches the callbacks, so it is
            // mapped to CRYPTO_UNSUPPORTED_SCHEME and resumed here.
            Log.e(TAG, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
            val status = CommonStatus.CRYPTO_UNSUPPORTED_SCHEME
            logErrorEvent(status, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
            it.resume(status)
        }

    }

    private fun handleStoredBlob(ngpDeviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        StatusReporter.setDeviceIdStoreBlob(ngpDeviceIdStoreBlob)
    }

    /**
     * Maps each failure to its own status, with the specific catches placed before Throwable. For
     * example, WidevineNotSupportedException yields MSL_LEGACY_CRYPTO and is reported without the
     * exception. Any non-OK result stops doInit before the device ID and ESN stages.
     */
    private fun loadWidevineIds(): Status = try {
        val start = Clock.timeSource.nowMillis()
        widevineTimer.loadIds()
        val elapsedMillis = Clock.timeSource.nowMillis() - start
        Log.i(TAG, "loadWidevineIds took=%d ms", elapsedMillis)
        CommonStatus.OK
    } catch (e: UnsupportedSchemeException) {
        Log.e(TAG, e, "loadWidevineIds: UnsupportedSchemeException")
        errorReporter.reportError(ErrorCategory.msl, StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, e)
        CommonStatus.DRM_UNSUPPORTED_SCHEME
    } catch (e: WidevineNotSupportedException) {
        Log.w(TAG, "Widevine not supported, never used before, we will not be able to recover", e)
        errorReporter.reportError(ErrorCategory.msl, StatusCode.MSL_LEGACY_CRYPTO, null)
        CommonStatus.MSL_LEGACY_CRYPTO
    } catch (e: WidevinePluginBadStateException) {
        Log.w(TAG, "Widevine plugin in bad state ", e)
        errorReporter.reportError(ErrorCategory.msl, StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE, null)
        CommonStatus.WIDEVINE_PLUGIN_IN_BAD_STATE
    } catch (e: IllegalStateException) {
        Log.e(TAG, e, "loadWidevineIds: IllegalStateException")
        errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
        CommonStatus.MEDIADRM_STATE_EXCEPTION
    } catch (e: Throwable) {
        Log.e(TAG, e, "loadWidevineIds: IllegalStateException")
        errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
        CommonStatus.WIDEVINE_GENERIC_ERROR
    }

    /**
     * If the build throws, esnProvider stays uninitialized. doInit then stops the chain, so the
     * crypto stage never reads it.
     */
    private fun createEsn(): Status = try {
        val start = Clock.timeSource.nowMillis()
        esnProvider = EsnProviderBuilder(
            context,
            DeviceInfoProvider.create(context)
        , widevineTimer).build()
        val elapsedMillis = Clock.timeSource.nowMillis() - start
        Log.i(TAG, "createESN took=%d ms", elapsedMillis)
        CommonStatus.OK
    } catch (e: MediaDrm.MediaDrmStateException) {
        Log.e(TAG, e, "MediaDrmStateException:")
        errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
        CommonStatus.MEDIADRM_STATE_EXCEPTION
    } catch (e: Throwable) {
        errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
        CommonStatus.ESN_CREATION_FAILED
    }

    /**
     * The event carries the status code's name and its numeric value as a string, and the message
     * is wrapped as a one-element array.
     */
    private fun logErrorEvent(status: Status, throwable: Throwable?, message: String) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.drm,
                ErrorDetails(
                    status.getStatusCode().name,
                    "${status.getStatusCode().getValue()}",
                    false,
                    Log.stackTraceString(throwable),
                    arrayOf(message)
                ),
                null
            )
        )
    }


    /**
     * Migration is needed when the state is anything other than NO_ESN_MIGRATION_L3, or when it is
     * forced. Example: state NO_ESN_MIGRATION_L3 and not forced leaves the flag as doInit set it,
     * and the method returns OK. Any other state while offline saves the current ESN and returns
     * ESN_MIGRATION_NO_CONNECTIVITY. While online, it returns OK with the flag set to true.
     */
    private fun migrateEsnIfNeeded(): Status {
        // Connectivity is sampled once here, but it only affects the result when a migration is
        // needed.
        val connectivityAvailable = ConnectivityUtils.isConnected(context)
        val migrationStatus = DrmUtils.getEsnMigrationState(esnProvider)

        Log.d(TAG, "ESN migration state: $migrationStatus")

        val esnChanged = migrationStatus != EsnMigrationState.NO_ESN_MIGRATION_L3

        var status: Status = CommonStatus.OK

        if(esnChanged || forceEsnMigration) {
            Log.d(TAG, "Has ESN changed: $esnChanged or force ESN migration: $forceEsnMigration")
            esnMigrationNeeded = true
        }

        // a needed migration without connectivity keeps the ESN and is reported as an error
        if (esnMigrationNeeded && !connectivityAvailable) {
            DrmUtils.saveEsn(context, esnProvider.esn)
            status = CommonStatus.ESN_MIGRATION_NO_CONNECTIVITY
            logErrorEvent(status, null, "Needed ESN migration but no connectivity")
        }

        return status
    }

    /**
     * Polls for the device ID mutex with a 200 ms pause between tries, for at most 5000 ms in
     * total. A timeout gives null, and a success gives true. That outcome is only logged; the read
     * below runs in both cases.
     */
    private suspend fun loadDeviceId() {
        Log.d(TAG, "Will try to acquire deviceId mutex.")
        val result = withTimeoutOrNull(5000) {
            while (true) {
                val isLockSuccessful = suspendCancellableCoroutine<Boolean> { continuation ->
                    StoreHelper.readDeviceIdMutex(ngpStore) { isSuccessful ->
                        continuation.resume(isSuccessful)
                    }
                }

                if (isLockSuccessful) {
                    return@withTimeoutOrNull true
                } else {
                    delay(200) // delay before retrying to acquire the lock
                }
            }
            @Suppress("UNREACHABLE_CODE")
            true // This won't be reached due to the loop above
        }

        Log.d(TAG, "Successfully acquired mutex for deviceId ? ${result == true}")

        val readStart = Clock.timeSource.now()
        // Resolves to the stored token, or to null when the blob or its token is missing. The null
        // case also announces a pending init through DeviceIdLock.
        deviceId = suspendCoroutine<String?> {
            StoreHelper.readDeviceId(ngpStore, object : StoreHelper.DeviceIdCallback {
                override fun onDeviceIdRead(ngpDeviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
                    val timeTaken = Clock.currentTime() - readStart
                    Log.d(
                        TAG,
                        logPrefix() + " ngp_store read done. Took: $timeTaken, data: ${ngpDeviceIdStoreBlob}"
                    )
                    // The blob goes to StatusReporter even when it is null.
                    handleStoredBlob(ngpDeviceIdStoreBlob)
                    val deviceIdToken = ngpDeviceIdStoreBlob?.deviceIdToken
                    if (deviceIdToken != null) {
                        Log.d(
                            TAG,
                            logPrefix() + " onDeviceIdFromSharedStorage:: deviceIdToken found:" + deviceIdToken
                        )
                        it.resume(deviceIdToken)
                    } else {
                        Log.w(
                            TAG,
                            logPrefix() + " onDeviceIdFromSharedStorage:: deviceIdToken is NOT found."
                        )
                        logMslInitPending()
                        it.resume(null)
                    }
                }
            })
        }
    }

    /**
     * The store is read only when no device ID is held and skipSharedDeviceId is not true.
     * Example: with no ConfigAgent registered, isEnabled is false and the store is read. The ESN
     * is built whether or not a device ID was found.
     */
    private suspend fun prepareDeviceId(): Status {
        if (deviceId == null) {
            val config = serviceRegistry.findAgent(ConfigAgent::class.java)
            val isEnabled: Boolean = config != null && config.skipSharedDeviceId()
            if (!isEnabled) {
                Log.w(TAG, logPrefix() + " buildDeviceIdTokenAndEsn getting it from shared storage")
                loadDeviceId()
            }
        }
        return createEsn()
    }

    /**
     * The package name is included so the pending-init message identifies which app holds the MSL
     * init.
     */
    fun logMslInitPending() {
        DeviceIdLock.onInitPending(
            "Pkg " + context.packageName +
                " initializing MSL - deviceId can be consumed once mutex is released"
        )
    }

    /**
     * Replaces any device ID already held. It signals DeviceIdLock first and then persists the new
     * ID to the shared store.
     */
    override fun onDeviceIdReceived(deviceId: String) {
        Log.w(TAG, "Device ID already exists: ${this.deviceId} and we just received it in MSL http response header: $deviceId")
        this.deviceId = deviceId
        DeviceIdLock.notifyDeviceIdReceived()
        StoreHelper.writeDeviceId(context, ngpStore, deviceId)
    }

    override fun verificationMode(): VerificationMode {
        return VerificationMode.DELAYED_VERIFY
    }

    override fun getAgentName(): String = agentName

    override val serviceName: String
        get() = agentName
    override val existingDeviceId: String?
        get() = deviceId

    override val isEsnMigrationNeeded: Boolean
        get() = esnMigrationNeeded

    /**
     * Throws if read before createEsn has succeeded.
     */
    override val currentEsnProvider: EsnProvider
        get() = esnProvider

    /**
     * The preference is removed right after it is read, so a forced migration applies to a single
     * init only.
     */
    override fun doInit() {
        forceEsnMigration = PreferenceUtils.getBooleanPref(context, "nf_drm_force_esn_migration")
        Log.d(TAG, "Force ESN migration: $forceEsnMigration")
        esnMigrationNeeded = forceEsnMigration
        PreferenceUtils.removePref(context, "nf_drm_force_esn_migration")

        // Each stage runs only if the previous one returned OK, so onInitComplete receives either
        // OK or the first failure.
        launch {
            var status = loadWidevineIds()
            if (status == CommonStatus.OK) {
                status = prepareDeviceId()
            }
            if (status == CommonStatus.OK) {
                status = initCryptoInstance()
            }
            onInitComplete(status)
        }
    }

    /**
     * Guards run in order: SSO disabled or a guest user, then a missing device ID, then the user
     * not logged in. Only when all pass is the token written. A missing UserAgent makes isGuest
     * false, and a missing ConfigAgent makes disabled false.
     */
    override fun onSsoTokenReceived(ssoToken: String) {
        val config = serviceRegistry.findAgent(ConfigAgent::class.java)
        val disabled: Boolean = config != null && config.isSsoDisabled()
        val userAgent = serviceRegistry.findAgent(UserAgent::class.java)
        val isGuest = userAgent?.getUserType() === UserType.GUEST
        if (disabled || isGuest) {
            Log.w(
                TAG,
                logPrefix() + " onSsoTokenReceived:: disabled"
            )
            return
        }
        if (deviceId == null) {
            Log.e(
                TAG,
                "setSsoToken called but deviceId is missing."
            )
            ErrorLogger.log("Got ssoToken but missing deviceId.")
            return
        }
        if (!PreferenceUtils.getBooleanPref(
                context,
                "nf_user_status_loggedin"
            )
        ) {
            Log.w(
                TAG,
                "setSsoToken skip - signup / login steps not done."
            )
            return
        }
        Log.w(
            TAG,
            "setSsoToken saving to shared storage"
        )
        StoreHelper.writeSso(ngpStore, context, ssoToken)
    }
}
