/*
 * Reads and writes the notifications configuration query's response as a chain of adapters: Data
 * takes the root field, Configuration its firebaseConfig, and FirebaseConfig decides by __typename
 * between the configuration variant, built from ClientInfo and ProjectInfo, and the not-found
 * variant. Every object is read in one forward pass through plain obj() wrappers, so no adapter
 * rewinds the reader. The not-found field's name is looked up once from the compiled selections
 * and then shared by FirebaseConfig's reading and writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.selections.GameNotificationsConfigurationSelections

/**
 * The response adapters of NotificationsConfiguration, read as GameNotificationsConfigurationSelections
 * selects. The not-found error's one field has a name that the selections hide; it is taken from them, so
 * reading a not-found error needs the hidden name (see README, hidden strings).
 */
object NotificationsConfigurationQuery_ResponseAdapter {
  object Data : Adapter<NotificationsConfigurationQuery.Data> {
    private val names = listOf("ngpCurrentGameNotificationsConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfigurationQuery.Data {
      var configuration: NotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration? = null
      while (true) {
        // Only index 0 is handled; any other result, including the end of the object, ends the
        // loop, and an absent field leaves configuration null.
        when (reader.selectName(names)) {
          0 -> configuration = Configuration.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NotificationsConfigurationQuery.Data(configuration)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfigurationQuery.Data) {
      writer.name("ngpCurrentGameNotificationsConfiguration")
      // The field name is always written, with JSON null when there is no configuration.
      Configuration.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentGameNotificationsConfiguration)
    }
  }

  object Configuration : Adapter<NotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration> {
    private val names = listOf("firebaseConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration {
      var firebaseConfig: NotificationsConfigurationQuery.FirebaseConfig? = null
      while (true) {
        when (reader.selectName(names)) {
          // A null or absent firebaseConfig is allowed and yields a null value.
          0 -> firebaseConfig = FirebaseConfig.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration(firebaseConfig)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration) {
      writer.name("firebaseConfig")
      FirebaseConfig.obj().nullable().toJson(writer, customScalarAdapters, value.firebaseConfig)
    }
  }

  /** Reads __typename, then the fields of the fragment that it names. */
  object FirebaseConfig : Adapter<NotificationsConfigurationQuery.FirebaseConfig> {
    /**
     * The order here fixes the indices 0 to 2 used in fromJson; the not-found field is appended
     * after them as index 3.
     */
    private val names = listOf("__typename", "clientInfo", "projectInfo")

    /** The not-found error's field, as the selections name it. */
    private val notFoundField: String by lazy {
      // Each single() throws if its list does not hold exactly one element, so the selections must
      // keep one root field with one selection and exactly one fragment on the not-found type with
      // one field; lazy computes this once, on first use.
      val configuration = GameNotificationsConfigurationSelections.root().single() as CompiledField
      val firebaseConfig = configuration.selections.single() as CompiledField
      val notFound = firebaseConfig.selections.filterIsInstance<CompiledFragment>()
        .single { it.typeCondition == "NGPMessaging_FirebaseConfigNotFoundError" }
      (notFound.selections.single() as CompiledField).name
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfigurationQuery.FirebaseConfig {
      var typename: String? = null
      var clientInfo: NotificationsConfigurationQuery.ClientInfo? = null
      var projectInfo: NotificationsConfigurationQuery.ProjectInfo? = null
      var notFound: String? = null
      // Built on each call; with the three fixed names first, the not-found field lands at index
      // 3, which the fourth branch below reads.
      val allNames = names + notFoundField
      while (true) {
        when (reader.selectName(allNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> clientInfo = ClientInfo.obj().fromJson(reader, customScalarAdapters)
          2 -> projectInfo = ProjectInfo.obj().fromJson(reader, customScalarAdapters)
          // Read whenever the field is present, but used only when __typename names the not-found
          // type.
          3 -> notFound = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(typename) { "__typename is missing" }
      // The configuration variant needs both clientInfo and projectInfo; if either was missing, !!
      // throws NullPointerException.
      val config = if (typename == "NGPMessaging_FirebaseConfig") {
        NotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig(clientInfo!!, projectInfo!!)
      } else null
      // Likewise the not-found variant needs its field. Any other typename leaves both variants
      // null while keeping the typename.
      val notFoundError = if (typename == "NGPMessaging_FirebaseConfigNotFoundError") {
        NotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError(notFound!!)
      } else null
      return NotificationsConfigurationQuery.FirebaseConfig(typename, config, notFoundError)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfigurationQuery.FirebaseConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the variants that are set are written; a value holding both would write the fields of
      // both into the same object.
      value.onNGPMessaging_FirebaseConfig?.let {
        writer.name("clientInfo")
        ClientInfo.obj().toJson(writer, customScalarAdapters, it.clientInfo)
        writer.name("projectInfo")
        ProjectInfo.obj().toJson(writer, customScalarAdapters, it.projectInfo)
      }
      value.onNGPMessaging_FirebaseConfigNotFoundError?.let {
        // Uses the name taken from the selections, so that writing matches what fromJson expects
        // at index 3.
        writer.name(notFoundField)
        StringAdapter.toJson(writer, customScalarAdapters, it.value)
      }
    }
  }

  object ClientInfo : Adapter<NotificationsConfigurationQuery.ClientInfo> {
    private val names = listOf("currentApiKey", "mobileSdkAppId", "androidPackageName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfigurationQuery.ClientInfo {
      // Indexed by the selectName result, so the slots follow the order of names: 0 currentApiKey,
      // 1 mobileSdkAppId, 2 androidPackageName.
      val values = arrayOfNulls<String>(3)
      while (true) {
        val index = reader.selectName(names)
        // Any index outside 0..2, such as the end of the object, stops reading.
        if (index !in 0..2) break
        values[index] = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // All three strings are required; a missing one throws NullPointerException.
      return NotificationsConfigurationQuery.ClientInfo(values[0]!!, values[1]!!, values[2]!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfigurationQuery.ClientInfo) {
      writer.name("currentApiKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.currentApiKey)
      writer.name("mobileSdkAppId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mobileSdkAppId)
      writer.name("androidPackageName")
      // Fields are written in the same order as names.
      StringAdapter.toJson(writer, customScalarAdapters, value.androidPackageName)
    }
  }

  object ProjectInfo : Adapter<NotificationsConfigurationQuery.ProjectInfo> {
    private val names = listOf("projectId", "projectNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfigurationQuery.ProjectInfo {
      var projectId: String? = null
      var projectNumber: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> projectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> projectNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; a missing one throws NullPointerException.
      return NotificationsConfigurationQuery.ProjectInfo(projectId!!, projectNumber!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfigurationQuery.ProjectInfo) {
      writer.name("projectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.projectId)
      writer.name("projectNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.projectNumber)
    }
  }
}
