/* Stand-in for the client-logging library's cloud-save write kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class CloudSaveWriteType { saveSlot, deleteSlot, resolveSlotLocal, resolveSlotRemote }
