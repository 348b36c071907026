package com.netflix.mediaclient.util

import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** The portrait profile gate's name for a discovery page's sections. */
fun ServerElementPageData.PageData.putMetric(): List<ServerElementSectionData> = sections
