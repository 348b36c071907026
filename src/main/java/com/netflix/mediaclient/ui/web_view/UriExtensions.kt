/*
 * Checks a Uri's host against a domain and its subdomains, and checks the first path segment for
 * specific Google and Netflix pages.
 */
package com.netflix.mediaclient.ui.web_view

import android.net.Uri

fun Uri.isGooglePrivacy(): Boolean = this.isDomain("google.com") && this.pathSegments.firstOrNull()?.equals("privacy", ignoreCase = true) ?: false
fun Uri.isGoogleTerms(): Boolean = this.isDomain("google.com") && this.pathSegments.firstOrNull()?.equals("terms", ignoreCase = true) ?: false
fun Uri.isNetflixLoginHelp(): Boolean = this.isDomain("netflix.com") && this.pathSegments.firstOrNull()?.equals("LoginHelp", ignoreCase = true) ?: false
fun Uri.isDomain(domain: String): Boolean = this.host == domain || (this.host?.endsWith(".$domain") ?: false)
