package com.netflix.mediaclient.service.deviceauth.esn

/** The device's ESN, and the one saved before, if any (see DrmUtils.saveEsn). */
class EsnProvider(val esn: String, val savedEsn: String?)
