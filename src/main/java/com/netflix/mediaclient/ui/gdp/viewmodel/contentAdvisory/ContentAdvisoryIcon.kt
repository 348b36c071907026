/*
 * Pairs an optional label text with an optional advisory icon id.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

data class ContentAdvisoryIcon(val text: String?, val iconId: String?)
