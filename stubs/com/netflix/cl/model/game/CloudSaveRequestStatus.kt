/* Stand-in for the client-logging library's cloud-save request stage (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class CloudSaveRequestStatus { sent, received }
