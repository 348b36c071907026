/*
 * Reads and writes the responses of the set-handle mutation and the handle-availability query, and
 * builds their selections. Each root field is read through a buffered adapter (obj(true)).
 * readTypename reads __typename first, then readField rewinds and pulls out just the field that
 * outcome type needs. SetHandleAdapter puts a success's player identity, or an error's alert, into
 * the one slot for that typename. CheckHandleAdapter does the same for the unavailable case only.
 * AlertAdapter reads alerts the same way: __typename, then the AlertFields fragment from the same
 * buffered object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.StatRecord as UnavailableError
import com.netflix.nfgsdk.internal.graphql.data.type.StatsApi as ValidationError
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.type.UPISetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.getPlayerCentricLeaderboardEntries as ModerationError
import com.netflix.nfgsdk.internal.graphql.data.type.getPlayerLeaderboardEntry as SetHandleOutcome

/**
 * The response adapters and selections of SetHandleMutation and CheckHandleAvailabilityQuery, as their callers
 * read the response: the nullable root field, its `__typename`, then the fields
 * of the outcome type that came back (the player identity's handle on success, the AlertFields fragment of an
 * error's alert).
 */
object HandleAdapters {
  private val typenameName = listOf("__typename")

  /**
   * Reads the whole object and skips other fields, so the reader ends at the object's end; callers
   * must rewind before reading more. Throws if __typename is absent.
   */
  private fun readTypename(reader: JsonReader, adapters: CustomScalarAdapters): String {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameName)) {
        0 -> typename = StringAdapter.fromJson(reader, adapters)
        else -> return checkNotNull(typename) { "__typename was not found" }
      }
    }
  }

  /** Reads the one field [name] of the buffered object from its start; null when it is absent. */
  private fun <T> readField(reader: JsonReader, adapters: CustomScalarAdapters, name: String, adapter: Adapter<T?>): T? {
    // The rewind needs a buffered reader, which the obj(true) wrappers provide. If name occurs
    // more than once, the last value wins.
    reader.rewind()
    var value: T? = null
    while (true) {
      when (reader.selectName(listOf(name))) {
        0 -> value = adapter.fromJson(reader, adapters)
        else -> return value
      }
    }
  }

  object PlayerIdentityAdapter : Adapter<SetHandleMutation.PlayerIdentity> {
    /**
     * handle may be null or absent. Other fields are skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.PlayerIdentity {
      var handle: String? = null
      while (true) {
        when (reader.selectName(listOf("handle"))) {
          0 -> handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return SetHandleMutation.PlayerIdentity(handle)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.PlayerIdentity) {
      writer.name("handle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /** An error's alert: its `__typename`, then the AlertFields fragment read from the same object. */
  object AlertAdapter : Adapter<SetHandleMutation.Alert> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.Alert {
      val typename = readTypename(reader, customScalarAdapters)
      // The rewind after reading __typename lets AlertFieldsAdapter read the same object from its
      // start.
      reader.rewind()
      return SetHandleMutation.Alert(typename, AlertFieldsAdapters.AlertFieldsAdapter.readValue(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.Alert) {
      writer.name("__typename").value(value.__typename)
      AlertFieldsAdapters.AlertFieldsAdapter.writeValue(writer, customScalarAdapters, value.alertFields)
    }
  }

  /**
   * Buffered so that AlertAdapter can rewind, and nullable so that an absent or null alert becomes
   * null.
   */
  private val alert = AlertAdapter.obj(true).nullable()

  object SetHandleAdapter : Adapter<SetHandleMutation.SetHandle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.SetHandle {
      val typename = readTypename(reader, customScalarAdapters)
      // All three error types carry their alert under the same field name, so one local reader
      // serves them all.
      fun error() = SetHandleMutation.OnError(readField(reader, customScalarAdapters, "alert", alert))
      // The slots are success, moderation, unavailable and validation, in that order. For example,
      // a typename equal to UnavailableError's name fills only the third with an OnError holding
      // the alert. A typename not listed leaves all four null.
      return when (typename) {
        UPISetHandleSuccess.type.name -> SetHandleMutation.SetHandle(typename, SetHandleMutation.OnSetHandleSuccess(
          readField(reader, customScalarAdapters, "playerIdentity", PlayerIdentityAdapter.obj().nullable())), null, null, null)
        ModerationError.type().name -> SetHandleMutation.SetHandle(typename, null, error(), null, null)
        UnavailableError.objectType.name -> SetHandleMutation.SetHandle(typename, null, null, error(), null)
        ValidationError.objectType.name -> SetHandleMutation.SetHandle(typename, null, null, null, error())
        else -> SetHandleMutation.SetHandle(typename, null, null, null, null)
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.SetHandle) {
      writer.name("__typename").value(value.__typename)
      // After __typename, this writes either the success's playerIdentity or the alert of the
      // first error slot that is set.
      value.onSetHandleSuccess?.let {
        writer.name("playerIdentity")
        PlayerIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, it.playerIdentity)
      }
      (value.onModerationError ?: value.onUnavailableError ?: value.onValidationError)?.let {
        writer.name("alert")
        alert.toJson(writer, customScalarAdapters, it.alert)
      }
    }
  }

  object SetHandleDataAdapter : Adapter<SetHandleMutation.Data> {
    private val RESPONSE_NAMES = listOf("setHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.Data {
      var setHandle: SetHandleMutation.SetHandle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent setHandle field leaves setHandle null.
          0 -> setHandle = SetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return SetHandleMutation.Data(setHandle)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.Data) {
      writer.name("setHandle")
      SetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.setHandle)
    }
  }

  object CheckHandleAdapter : Adapter<CheckHandleAvailabilityQuery.CheckHandleAvailability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckHandleAvailabilityQuery.CheckHandleAvailability {
      val typename = readTypename(reader, customScalarAdapters)
      // Only UnavailableError carries a field here. Any other typename keeps just __typename and a
      // null onUnavailable.
      val onUnavailable = if (typename == UnavailableError.objectType.name) {
        CheckHandleAvailabilityQuery.OnUnavailable(readField(reader, customScalarAdapters, "alert", alert))
      } else null
      return CheckHandleAvailabilityQuery.CheckHandleAvailability(typename, onUnavailable)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckHandleAvailabilityQuery.CheckHandleAvailability) {
      writer.name("__typename").value(value.__typename)
      value.onUnavailable?.let {
        writer.name("alert")
        alert.toJson(writer, customScalarAdapters, it.alert)
      }
    }
  }

  object CheckHandleDataAdapter : Adapter<CheckHandleAvailabilityQuery.Data> {
    private val RESPONSE_NAMES = listOf("checkHandleAvailability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckHandleAvailabilityQuery.Data {
      var outcome: CheckHandleAvailabilityQuery.CheckHandleAvailability? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent checkHandleAvailability field leaves the outcome null.
          0 -> outcome = CheckHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return CheckHandleAvailabilityQuery.Data(outcome)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckHandleAvailabilityQuery.Data) {
      writer.name("checkHandleAvailability")
      CheckHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkHandleAvailability)
    }
  }

  /**
   * Both root fields take their handle argument from the $handle variable.
   */
  private fun handleArgument() = listOf(CompiledArgument("handle", CompiledVariable("handle")))

  private val typenameField = CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()

  /**
   * Builds one inline fragment on exactly one type, selecting the one field fieldName with the
   * type GraphQLString.
   */
  private fun fragment(type: String, fieldName: String) = CompiledFragment.Builder(type, listOf(type))
    .selections(listOf(CompiledField.Builder(name = fieldName, type = GraphQLString.type).build()))
    .build()

  /**
   * The fragments follow the typenames that SetHandleAdapter switches on: the success with
   * playerIdentity, then the three error types with alert.
   */
  val setHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "setHandle", type = SetHandleOutcome.type())
      .arguments(handleArgument())
      .selections(listOf(typenameField, fragment(UPISetHandleSuccess.type.name, "playerIdentity"),
        fragment(ModerationError.type().name, "alert"), fragment(UnavailableError.objectType.name, "alert"),
        fragment(ValidationError.objectType.name, "alert")))
      .build()
  )

  /** The outcome union UPIHandleAvailabilityOutcome stays out of the build (type/getMoreLeaderboardEntries.kt). */
  val checkHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "checkHandleAvailability", type = UPIHandleAvailable.type)
      .arguments(handleArgument())
      .selections(listOf(typenameField, fragment(UnavailableError.objectType.name, "alert")))
      .build()
  )
}
