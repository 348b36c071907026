/* Stand-in for the client-logging library's cloud-save read kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class CloudSaveReadType { getIds, readId }
