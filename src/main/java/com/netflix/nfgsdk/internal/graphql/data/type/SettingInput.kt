package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The input of the privacy setting update: the setting and the scope it is set to, as its input adapter
 * (type/adapter/AddAdapter.kt) writes them.
 */
data class SettingInput(
  val setting: String,
  val scope: Event,
)
