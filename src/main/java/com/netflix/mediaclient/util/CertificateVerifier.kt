/*
 * Decides whether a package is signed by the expected party by parsing each APK contents signer as
 * an X.509 certificate. It returns true as soon as one issuer name contains "netflix" in any
 * letter case.
 */
package com.netflix.mediaclient.util

import android.content.pm.PackageInfo
import com.netflix.mediaclient.Log
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class CertificateVerifier : SsoConfigChecker.SignatureChecker {
    private val certificateFactory = CertificateFactory.getInstance("X.509")

    override fun isSignedByNetflix(packageInfo: PackageInfo): Boolean {
        // A null signingInfo throws here, and SsoConfigChecker.isSignatureValid catches that and
        // returns false.
        val contentsSigners = packageInfo.signingInfo!!.apkContentsSigners
        val isNetflix = contentsSigners.any { signature ->
            val inputStream = ByteArrayInputStream(signature.toByteArray())
            val cert = certificateFactory.generateCertificate(inputStream) as X509Certificate
            val certificateIssuerName: String = cert.issuerDN.name
            Log.d(SsoConfigChecker.TAG, "Certificate Issuer Name: $certificateIssuerName")
            certificateIssuerName.lowercase().contains("netflix")
        }
        return isNetflix        
    }

}
