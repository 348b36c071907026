/*
 * Sends best-effort diagnostic debug events through the client logger: one for logout and one for
 * SDK initialization. A device-ID store blob, a developer-mode value and a user state are kept in
 * process-wide fields. reportSdkInit copies whichever of them are non-null into its payload, so
 * the setters must run before the report for those values to appear. Each report logs its event
 * and then flushes at once.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonProvider
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object StatusReporter
{
    private var devMod: String? = null
    private var userState: String? = null
    private var deviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null

    @JvmStatic
    fun setDeviceIdStoreBlob(blob: NgpStoreApi.NgpDeviceIdStoreBlob?)
    {
        deviceIdStoreBlob = blob
    }

    @JvmStatic
    fun setDevMod(value: String?)
    {
        devMod = value
    }

    @JvmStatic
    fun setUserState(value: String?)
    {
        userState = value
    }

    @JvmStatic
    fun reportLogout(reason: String)
    {
        try
        {
            val json = JSONObject().apply {
                put("type", DebugEventType.Logout.getValue())
                put("reason", reason)
            }

            val debugEvent = DebugEvent(json)
            Logger.logEvent(debugEvent)
            // Flush is called right after each event, so a logout report does not wait on some
            // later flush.
            Logger.flush()
        }
        catch (e: Exception)
        {
            // Diagnostic events are best-effort; failures are ignored.
        }
    }

    @JvmStatic
    fun reportSdkInit(context: Context, status: Status)
    {
        try
        {
            val json = JSONObject().apply {
                put("type", DebugEventType.SdkInit.getValue())
                // Null fields (device-ID blob, devmod, userState) are skipped rather than written,
                // so the key is absent when nothing was set.
                deviceIdStoreBlob?.let {
                    // The blob is turned into JSON text with JsonProvider's serializer before it
                    // goes into the payload.
                    put("deviceIdStore", JsonProvider.getSerializer().toJson(it))
                }
                put("ngpUserVer", "1.7.0+10.ad83b908")
                devMod?.let { put("devmod", it) }
                put("packageName", context.packageName)
                put("fingerPrint", Build.FINGERPRINT)
                put("android_api_level", Build.VERSION.SDK_INT)
                put("firstInstallTime", PackageInfoUtils.getFirstInstallTime(context))
                put("upgradeTime", PackageInfoUtils.getLastUpdateTime(context))
                // Only the numeric value of the status code is sent, not the Status object itself.
                put("statusCode", status.getStatusCode().getValue())
                userState?.let { put("userState", it) }
            }

            val debugEvent = DebugEvent(json)
            Logger.logEvent(debugEvent)
            Logger.flush()
        }
        catch (e: Exception)
        {
            // Diagnostic events are best-effort; failures are ignored.
        }
    }
}
