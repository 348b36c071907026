/*
 * Converts the JSON response of the login-configuration query to and from its Kotlin data classes,
 * with one adapter object per nested object type. DataAdapter reads the root fields and hands each
 * nested object to the adapter for that type. Each of these calls is wrapped by obj(), so the
 * object's braces are opened and closed around the inner call, and by nullable() or list() where
 * the field may be null or is an array. Every fromJson collects fields into local nulls in a loop
 * driven by selectName against the adapter's FIELD_NAMES, so key order in the input does not
 * matter, then builds the data class and forces the required fields with !!. Every toJson writes
 * its keys in FIELD_NAMES order without opening or closing the object, so an obj() wrapper or the
 * caller must do that.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.NgpLoginConfigurationQuery

/** JSON adapters for the response data of [NgpLoginConfigurationQuery]. */
public object DeviceBatteryMetricsCollector {
  /**
   * Reads one entry of the countries array. Only code is required, so an entry without it fails
   * when the object is built, while the other two fields default to null.
   */
  public object CountryAdapter : Adapter<NgpLoginConfigurationQuery.Country> {
    /**
     * The position of each key here is the index selectName returns, so the when branches below
     * depend on this order; for example "code" is index 1 and lands in the code branch.
     */
    public val FIELD_NAMES: List<String> = listOf("phoneCodePrefix", "code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Country {
      var phoneCodePrefix: String? = null
      var code: String? = null
      var name: NgpLoginConfigurationQuery.Name? = null
      // Each pass reads one key and its value, and a repeated key overwrites the earlier value.
      // The loop ends once selectName returns anything outside 0..2, which the else branch treats
      // as the end of the object.
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> phoneCodePrefix = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // name is a nested object that may be null: nullable() maps a JSON null to null, and
          // obj() opens and closes the braces around NameAdapter, which itself only reads the
          // value key.
          2 -> name = NameAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // code!! turns a missing code key into a NullPointerException; for {"code":"X"} alone, the
      // result has phoneCodePrefix and name set to null.
      return NgpLoginConfigurationQuery.Country(
        phoneCodePrefix = phoneCodePrefix,
        code = code!!,
        name = name
      )
    }

    /**
     * Writes the three keys but no braces; for each list element, the obj() in DataAdapter's
     * CountryAdapter chain supplies them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Country
    ) {
      writer.name("phoneCodePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Root adapter for the query result. In this file it is used without obj(), so its caller must
   * already have the reader positioned inside the root object before fromJson starts calling
   * selectName.
   */
  public object DataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    public val FIELD_NAMES: List<String> = listOf("ngpLoginConfiguration", "countries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Data {
      var ngpLoginConfiguration: NgpLoginConfigurationQuery.NgpLoginConfiguration? = null
      var countries: List<NgpLoginConfigurationQuery.Country>? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          // Both root fields are optional, so a response missing either one still yields a Data
          // with that field null.
          0 -> ngpLoginConfiguration = NgpLoginConfigurationAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // From the outside in: nullable() accepts a JSON null, list() walks the array, and obj()
          // wraps each element as an object before CountryAdapter fills it.
          1 -> countries = CountryAdapter.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Data(
        ngpLoginConfiguration = ngpLoginConfiguration,
        countries = countries
      )
    }

    /**
     * Writes the same two keys through the same wrapper chains, so the output has the shape that
     * fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Data
    ) {
      writer.name("ngpLoginConfiguration")
      NgpLoginConfigurationAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.ngpLoginConfiguration)
      writer.name("countries")
      CountryAdapter.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.countries)
    }
  }

  /**
   * Holds one optional string under the key value; StartGuestModeAdapter uses it for its label
   * field.
   */
  public object ValueAdapter : Adapter<NgpLoginConfigurationQuery.Value> {
    public val FIELD_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Value {
      var `value`: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Value(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Value
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same shape as ValueAdapter but builds a Label. SignInAdapter uses it for its label, so an edit
   * to one of these two adapters does not reach the other.
   */
  public object LabelAdapter : Adapter<NgpLoginConfigurationQuery.Label> {
    public val FIELD_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Label {
      var `value`: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Label(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Label
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same single-key shape, used here only for the nested name of a country; an empty object gives
   * a Name whose value is null.
   */
  public object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
    public val FIELD_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Name {
      var `value`: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Name(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Name
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the nested login configuration. flowKey is its one required field, and each of the other
   * seven is delegated to its own adapter or to a nullable scalar adapter.
   */
  public object NgpLoginConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.NgpLoginConfiguration> {
    /**
     * Indices 0 to 7 here match the when branches in fromJson, so inserting a key means
     * renumbering every branch after it.
     */
    public val FIELD_NAMES: List<String> = listOf("flowKey", "recaptchaConfiguration",
        "userLoginId", "password", "supportsSignup", "startGuestMode", "welcomeDescription",
        "signIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.NgpLoginConfiguration {
      var flowKey: String? = null
      var recaptchaConfiguration: NgpLoginConfigurationQuery.RecaptchaConfiguration? = null
      var userLoginId: NgpLoginConfigurationQuery.UserLoginId? = null
      var password: NgpLoginConfigurationQuery.Password? = null
      var supportsSignup: Boolean? = null
      var startGuestMode: NgpLoginConfigurationQuery.StartGuestMode? = null
      var welcomeDescription: NgpLoginConfigurationQuery.WelcomeDescription? = null
      var signIn: NgpLoginConfigurationQuery.SignIn? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          // StringAdapter is not the nullable variant, so a JSON null for flowKey fails inside the
          // adapter while reading, not at the !! below.
          0 -> flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> recaptchaConfiguration = RecaptchaConfigurationAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> userLoginId = UserLoginIdAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> password = PasswordAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Absent and JSON null both leave supportsSignup null, so the built object does not tell
          // these two cases apart.
          4 -> supportsSignup = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> startGuestMode = StartGuestModeAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> welcomeDescription = WelcomeDescriptionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> signIn = SignInAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // flowKey!! throws when the key never appeared, while every other field simply stays null
      // when its key is missing.
      return NgpLoginConfigurationQuery.NgpLoginConfiguration(
        flowKey = flowKey!!,
        recaptchaConfiguration = recaptchaConfiguration,
        userLoginId = userLoginId,
        password = password,
        supportsSignup = supportsSignup,
        startGuestMode = startGuestMode,
        welcomeDescription = welcomeDescription,
        signIn = signIn
      )
    }

    /**
     * The eight keys are written in FIELD_NAMES order, with the nullable wrappers writing JSON
     * null for sub-objects that are unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.NgpLoginConfiguration
    ) {
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
      writer.name("recaptchaConfiguration")
      RecaptchaConfigurationAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.recaptchaConfiguration)
      writer.name("userLoginId")
      UserLoginIdAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.userLoginId)
      writer.name("password")
      PasswordAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.password)
      writer.name("supportsSignup")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.supportsSignup)
      writer.name("startGuestMode")
      StartGuestModeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.startGuestMode)
      writer.name("welcomeDescription")
      WelcomeDescriptionAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.welcomeDescription)
      writer.name("signIn")
      SignInAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.signIn)
    }
  }

  /**
   * Length limits and a pattern for the password, all optional; the values are carried exactly as
   * read, with no check between minLength and maxLength.
   */
  public object PasswordAdapter : Adapter<NgpLoginConfigurationQuery.Password> {
    public val FIELD_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.Password {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          // A missing or null number gives null; for {"minLength":6}, the result has minLength 6
          // and the other two fields null.
          0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> validationPattern = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Password(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern
      )
    }

    /**
     * Writes every key, using JSON null for an unset limit rather than leaving the key out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.Password
    ) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * Both fields are required: siteKey and timeoutMs use non-nullable adapters and are forced with
   * !! when the object is built.
   */
  public object RecaptchaConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.RecaptchaConfiguration> {
    public val FIELD_NAMES: List<String> = listOf("siteKey", "timeoutMs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.RecaptchaConfiguration {
      var siteKey: String? = null
      var timeoutMs: Int? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with only siteKey fails at timeoutMs!!. The whole recaptchaConfiguration may
      // still be null, since NgpLoginConfigurationAdapter reads it through nullable().
      return NgpLoginConfigurationQuery.RecaptchaConfiguration(
        siteKey = siteKey!!,
        timeoutMs = timeoutMs!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.RecaptchaConfiguration
    ) {
      writer.name("siteKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
      writer.name("timeoutMs")
      IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
    }
  }

  /**
   * Wraps an optional label object that LabelAdapter reads and obj() encloses in braces.
   */
  public object SignInAdapter : Adapter<NgpLoginConfigurationQuery.SignIn> {
    public val FIELD_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.SignIn {
      var label: NgpLoginConfigurationQuery.Label? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> label = LabelAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.SignIn(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.SignIn
    ) {
      writer.name("label")
      LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Its label key is read through ValueAdapter and stored as a Value rather than a Label, so its
   * type differs from SignInAdapter's even though the JSON shape is the same.
   */
  public object StartGuestModeAdapter : Adapter<NgpLoginConfigurationQuery.StartGuestMode> {
    public val FIELD_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.StartGuestMode {
      var label: NgpLoginConfigurationQuery.Value? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> label = ValueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.StartGuestMode(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.StartGuestMode
    ) {
      writer.name("label")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Same keys and handling as PasswordAdapter but builds a UserLoginId; the two adapters are
   * separate, so a change meant for both limit sets has to be made in each.
   */
  public object UserLoginIdAdapter : Adapter<NgpLoginConfigurationQuery.UserLoginId> {
    public val FIELD_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.UserLoginId {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> validationPattern = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.UserLoginId(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.UserLoginId
    ) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * A single optional string under value, read for the welcomeDescription field of the
   * configuration.
   */
  public object WelcomeDescriptionAdapter : Adapter<NgpLoginConfigurationQuery.WelcomeDescription> {
    public val FIELD_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLoginConfigurationQuery.WelcomeDescription {
      var `value`: String? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.WelcomeDescription(
        value = value
      )
    }

    /**
     * Writes only the value key; the braces come from the obj() wrapper in
     * NgpLoginConfigurationAdapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLoginConfigurationQuery.WelcomeDescription
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
