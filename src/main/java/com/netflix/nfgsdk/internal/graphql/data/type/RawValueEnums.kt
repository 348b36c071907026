package com.netflix.nfgsdk.internal.graphql.data.type

/*
 * The enums that the enum adapters of type/adapter read and write. No file names one of their
 * values, so each carries the raw value that is read or written, as LegacyNetflixAccessTokenGetEnd
 * does, under the lookup its adapter calls.
 */
data class AddItselfType(val rawValue: String) {
  companion object {
    fun safeValueOf(rawValue: String): AddItselfType = AddItselfType(rawValue)
  }
}

data class RawValueEnum(val rawValue: String) {
  companion object {
    fun fromRawValue(rawValue: String): RawValueEnum = RawValueEnum(rawValue)
  }
}

data class RawValueType(val rawValue: String) {
  companion object {
    fun safeValueOf(rawValue: String): RawValueType = RawValueType(rawValue)
  }
}

data class ReadCoreStatsType(val rawValue: String) {
  companion object {
    fun safeValueOf(rawValue: String): ReadCoreStatsType = ReadCoreStatsType(rawValue)
  }
}

data class ReadFieldEnum(private val rawValue: String) {
  fun rawValue(): String = rawValue

  companion object {
    fun fromRawValue(rawValue: String): ReadFieldEnum = ReadFieldEnum(rawValue)
  }
}
