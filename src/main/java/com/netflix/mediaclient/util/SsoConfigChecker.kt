/*
 * Checks the app's SSO setup: a signature-protected permission must be declared and requested, the
 * content provider must be exported and guarded by that permission, and the APK signature must
 * pass the injected checker. The four results are computed once, as properties, when getInstance
 * creates the shared instance. checkConfiguration shows a warning dialog only when the app is
 * validly signed but some SSO part is missing. The dialog's OK button sets okClicked, so later
 * calls go straight to the continuation.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider

class SsoConfigChecker(
    private val app: Application,
    private val verifier: SignatureChecker
) {
    /**
     * These run in order during construction, after app and verifier are set. Each check catches
     * its own failure and reports false.
     */
    val permissionDeclared: Boolean = isPermissionDeclared()
    val permissionRequested: Boolean = isPermissionRequested()
    val providerConfigured: Boolean = isProviderConfigured()
    val signatureValid: Boolean = isSignatureValid()
  
    /**
     * Never reset, so once the dialog is acknowledged, later checks skip it for this instance.
     */
    private var okClicked: Boolean = false
    interface SignatureChecker { fun isSignedByNetflix(packageInfo: PackageInfo): Boolean }

    private fun isSignatureValid(): Boolean {
        return try {
            val packageInfo: PackageInfo = app.packageManager.getPackageInfo(
                app.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            verifier.isSignedByNetflix(packageInfo)
        } catch (e: Exception) {
            Log.w(TAG, e, "Failed to verify Netflix signature.")
            false
        }
    }


    private fun isPermissionDeclared(): Boolean {
        return try {
            // protection is a bit mask, so the AND test still passes when other flags sit beside
            // the signature bit.
            app.packageManager.getPermissionInfo(
                NGPSTORE_PERMISSION,
                PackageManager.GET_META_DATA
            ).protection.let { protection ->
                // Ensure the permission is declared with "signature" protection level
                protection and PermissionInfo.PROTECTION_SIGNATURE != 0
            }
        } catch (e: Exception) {
            Log.w(TAG, e, "SSO permission not declared.")
            false
        }
    }
    private fun isPermissionRequested(): Boolean =
        try {
            val info = app.packageManager.getPackageInfo(
                app.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // A null requestedPermissions array means nothing is requested and yields false.
            info.requestedPermissions?.contains(NGPSTORE_PERMISSION) ?: false
        } catch (e: Exception) {
            Log.w(TAG, e, "SSO permission not requested.")
            false
        }

    private fun isProviderConfigured(): Boolean =
        try {
            val pi = app.packageManager.getProviderInfo(
                ComponentName(app.packageName, NgpContentProvider::class.java.name),
                PackageManager.GET_META_DATA
            )
            // All five conditions must hold; for example, an exported provider whose
            // readPermission differs still fails.
            pi.enabled &&
                pi.exported &&
                pi.grantUriPermissions &&
                pi.readPermission == NGPSTORE_PERMISSION &&
                pi.writePermission == NGPSTORE_PERMISSION
        } catch (e: Exception) {
            Log.w(TAG, e,
                "SSO content provider misconfigured."
            )
            false
        }
    
    companion object {
        internal const val TAG = "nf_GameConfigurationChecks"
        private const val NGPSTORE_PERMISSION = "com.netflix.nfgsdk.permission.ngpstore"

        private var instance: SsoConfigChecker? = null
  
        fun getInstance(
            context: Context,
            checker: SignatureChecker = defaultChecker(),
        ): SsoConfigChecker {
            // The unlocked read returns an existing instance quickly, and the second check inside
            // the lock stops two threads from each building one. A checker passed after the first
            // call is ignored.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // The cast throws if the application context is not an Application.
                    val app: Application = context.applicationContext as Application
                    instance = SsoConfigChecker(app, checker)
                    instance!!
                }
            }
        }
        private fun defaultChecker(): SignatureChecker = CertificateVerifier()
    }


    private fun doContinuation(onContinue: () -> Unit) {
        okClicked = true
        onContinue()
    }

    fun checkConfiguration(activity: NetflixActivity, onContinue: () -> Unit) {
        // Builds that fail the signature check never see the warning. For example, a signed build
        // with the permission declared and requested but the provider not exported gets the
        // dialog.
        if (signatureValid && (!permissionDeclared || !permissionRequested || !providerConfigured) && !okClicked) {

            val issues: List<String> = listOf("❌ SSO Configuration is missing or incorrect. SSO will not work as expected.")
            val title = "Game configuration issues"
            val message = buildString {
                append("This game is not acceptable for publication.\n")
                append(issues.joinToString(separator = "\n"))
            }
            val positiveLabel = activity.getString(R.string.label_ok)
            activity.displayServiceAgentDialog(
                title,
                message,
                positiveLabel,
                { doContinuation(onContinue) },
                false)
        } else {
            onContinue()
        }
    }
}
