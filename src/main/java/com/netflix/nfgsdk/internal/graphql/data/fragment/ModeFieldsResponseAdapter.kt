/*
 * Converts the ModeFields GraphQL fragment, and every object nested under it, between Apollo
 * JsonReader/JsonWriter streams and the ModeFields Kotlin classes. ModeFieldsAdapter reads
 * __typename and then rewinds the reader before each of five type checks. Only the mode adapter
 * whose type name matches parses the same object, so the other results stay null. The mode
 * adapters walk their listed keys and hand each nested object to a smaller adapter. The adapters
 * that wrap a shared fragment read __typename, rewind, and let ConsentFieldsResponseAdapter,
 * TextFieldsResponseAdapter, TextInputFieldsAdapters or CpuMetricsCollector parse that object a
 * second time, so inside this object every call to such an adapter goes through obj(true). Writing
 * mirrors reading: names and values go into an object that the caller or an obj wrapper has
 * already opened, with fragment fields flattened beside __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFieldsAdapters as ConsentFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuMetrics as TextFieldsResponseAdapter

/**
 * Response adapters for the [ModeFields] fragment and its nested types.
 */
public object ModeFieldsResponseAdapter {
  /**
   * Maps an object whose only key is "label" to ModeFields.Accept. It never calls rewind itself,
   * so OnNGPSignupAccountConfirmModeAdapter can wrap it in unbuffered obj(). The label child still
   * needs buffering because AcceptLabelAdapter rewinds.
   */
  public object AcceptAdapter : Adapter<ModeFields.Accept> {
    /**
     * selectName returns the index of the matched key in this list, and that index picks the when
     * branch in read. Reordering the list without renumbering the branches would put values into
     * the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("label")

    /**
     * Only forwards to read. Keeping read public lets sibling adapters call it directly while the
     * Adapter interface still has its entry point.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Accept
        = read(reader, customScalarAdapters)

    /**
     * The loop keeps asking selectName for the next listed key until it gets a value no branch
     * handles. If "label" is absent, label stays null; if it appears twice, the later value
     * overwrites the earlier one.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Accept {
      var label: ModeFields.AcceptLabel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the label object so AcceptLabelAdapter can rewind inside it.
          // nullable() turns a JSON null into a Kotlin null without calling the inner adapter.
          0 -> label = AcceptLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Accept has no required field, so an empty object {} yields Accept(label = null) rather
      // than an error.
      return ModeFields.Accept(
        label = label
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Accept,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes only the key and value; beginning and ending the enclosing object is left to the
     * obj() wrapper or the caller.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Accept,
    ) {
      // The key is written even when label is null, so the output contains "label": null instead
      // of leaving the key out.
      writer.name("label")
      AcceptLabelAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.label)
    }
  }

  /**
   * Maps an account object with one required string and one optional boolean. This is the only
   * nested adapter in this object whose result has a non-null field enforced by read.
   */
  public object AccountAdapter : Adapter<ModeFields.Account> {
    /**
     * Index 0 is ownerGuid and index 1 is isNonMember, matching the two branches in read.
     */
    public val RESPONSE_NAMES: List<String> = listOf("ownerGuid", "isNonMember")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Account = read(reader, customScalarAdapters)

    /**
     * Both locals start null, and each assignment keeps the last occurrence of its key.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Account {
      var ownerGuid: String? = null
      var isNonMember: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter; unlike the boolean on the next branch,
          // it has no nullable wrapper here.
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter accepts either a JSON boolean or null, so "isNonMember": null
          // and a missing key both leave the value null.
          1 -> isNonMember = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // ownerGuid!! throws NullPointerException when the key never appeared. For example,
      // {"isNonMember": true} fails here, while {"ownerGuid": "g"} gives Account("g", null).
      return ModeFields.Account(
        ownerGuid = ownerGuid!!,
        isNonMember = isNonMember
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Account,
    ): Unit = write(writer, customScalarAdapters, value)

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Account,
    ) {
      // Both keys are written in RESPONSE_NAMES order, and isNonMember is written as a JSON null
      // when it is absent.
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("isNonMember")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isNonMember)
    }
  }

  /**
   * Parses one element of the registration consents list in two passes over the same buffered
   * object. The first pass looks only for __typename; the second, after rewind, gives the whole
   * object to the consent fragment adapter.
   */
  public object RegistrationConsentAdapter : Adapter<ModeFields.RegistrationConsent> {
    /**
     * Only __typename is listed, so the first pass stores nothing else from the object; every
     * other field is taken in the second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationConsent = read(reader, customScalarAdapters)

    /**
     * The reader must support rewind. OnNGPSignupRegistrationModeAdapter arranges this by calling
     * this adapter through obj(true).list().
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.RegistrationConsent {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // checkNotNull throws IllegalStateException with this message when the object had no
      // __typename, so the whole parse fails instead of returning a partial consent. It also
      // smart-casts __typename to String for the constructor.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // ConsentFieldsAdapter starts again from the first key of the object. The __typename seen
      // above may be read a second time there if that adapter lists it.
      val consentFields = ConsentFieldsResponseAdapter.ConsentFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.RegistrationConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationConsent,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Write order matches read order: __typename first, then the consent fragment's fields.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationConsent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into the current object with no key of their own. The
      // output is one flat object, the same shape read took both parts from.
      ConsentFieldsResponseAdapter.ConsentFieldsAdapter.write(writer, customScalarAdapters, value.consentFields)
    }
  }

  /**
   * Same two-pass shape as RegistrationConsentAdapter, but it produces AccountConfirmConsent and
   * serves the consents list of the account-confirm mode.
   */
  public object AccountConfirmConsentAdapter : Adapter<ModeFields.AccountConfirmConsent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmConsent = read(reader, customScalarAdapters)

    /**
     * Depends on the reader from AccountConfirmConsentAdapter.obj(true).list() being rewindable
     * for each element.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.AccountConfirmConsent {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Missing __typename aborts with IllegalStateException before the consent fragment is
      // parsed.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The consent fragment is parsed from the start of the same object, not from a child key.
      val consentFields = ConsentFieldsResponseAdapter.ConsentFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.AccountConfirmConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmConsent,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename followed by the flattened consent fields, which is the inverse of read.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmConsent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConsentFieldsResponseAdapter.ConsentFieldsAdapter.write(writer, customScalarAdapters, value.consentFields)
    }
  }

  /**
   * Maps the object found under the JSON key "continue" in the returning-account mode; its only
   * key, "label", holds a ContinueLabel.
   */
  public object ContinueAdapter : Adapter<ModeFields.Continue> {
    public val RESPONSE_NAMES: List<String> = listOf("label")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Continue = read(reader, customScalarAdapters)

    /**
     * Like AcceptAdapter.read: no rewind and no required field, so an empty object yields
     * Continue(label = null).
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Continue
        {
      var label: ModeFields.ContinueLabel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because ContinueLabelAdapter reads __typename and then rewinds within this
          // child object.
          0 -> label = ContinueLabelAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ModeFields.Continue(
        label = label
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Continue,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes "label" unconditionally, as a JSON null when absent.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Continue,
    ) {
      writer.name("label")
      ContinueLabelAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.label)
    }
  }

  /**
   * Reads a registration description as __typename plus the text fragment, parsing the same object
   * twice with a rewind between passes.
   */
  public object RegistrationDescriptionAdapter : Adapter<ModeFields.RegistrationDescription> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationDescription = read(reader, customScalarAdapters)

    /**
     * Called through obj(true).nullable() from OnNGPSignupRegistrationModeAdapter, which supplies
     * the rewindable reader and handles a JSON null before this runs.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.RegistrationDescription {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Throws IllegalStateException when the description object lacks __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // TextFieldsResponseAdapter.TextFieldsAdapter reads from the object's first key after the
      // rewind and builds textFields.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.RegistrationDescription(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationDescription,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * __typename first, then the text fragment fields written flat into the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationDescription,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Same two-pass pattern, but the description fragment is handled by
   * CpuMetricsCollector.CpuMetricsCollectorAdapter through readValue and writeValue instead of
   * read and write.
   */
  public object ReturningAccountDescriptionAdapter : Adapter<ModeFields.ReturningAccountDescription> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountDescription = read(reader, customScalarAdapters)

    /**
     * Reached from FragmentAdapters through a buffered obj(true) wrapper, which is what makes the
     * later rewind possible.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.ReturningAccountDescription {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Fails with IllegalStateException if __typename was absent, so no description is built
      // without it.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // descriptionFields is parsed from the rewound start of the same object, so this adapter
      // sees every key, __typename included.
      val descriptionFields = CpuMetricsCollector.CpuMetricsCollectorAdapter.readValue(reader, customScalarAdapters)
      return ModeFields.ReturningAccountDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ReturningAccountDescription,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Mirrors read: __typename, then whatever writeValue emits, without a nested key.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ReturningAccountDescription,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetricsCollector.CpuMetricsCollectorAdapter.writeValue(writer, customScalarAdapters, value.descriptionFields)
    }
  }

  /**
   * Identical in logic to ReturningAccountDescriptionAdapter; only the result type differs, and it
   * serves the account-confirm mode.
   */
  public object AccountConfirmDescriptionAdapter : Adapter<ModeFields.AccountConfirmDescription> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmDescription = read(reader, customScalarAdapters)

    /**
     * Requires a rewindable reader, supplied by the obj(true) wrapper in
     * OnNGPSignupAccountConfirmModeAdapter.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.AccountConfirmDescription {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // A description object without __typename throws IllegalStateException here.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Second pass over the same object through
      // CpuMetricsCollector.CpuMetricsCollectorAdapter.readValue.
      val descriptionFields = CpuMetricsCollector.CpuMetricsCollectorAdapter.readValue(reader, customScalarAdapters)
      return ModeFields.AccountConfirmDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmDescription,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * writeValue appends the description fragment's fields after __typename in the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmDescription,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetricsCollector.CpuMetricsCollectorAdapter.writeValue(writer, customScalarAdapters, value.descriptionFields)
    }
  }

  /**
   * Reads the account-confirm disclaimer as __typename plus the text fragment, using a rewind to
   * parse one object twice.
   */
  public object DisclaimerAdapter : Adapter<ModeFields.Disclaimer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Disclaimer = read(reader, customScalarAdapters)

    /**
     * The disclaimer value may be JSON null; the nullable() wrapper in the caller returns null
     * before this method is entered.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Disclaimer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Missing __typename ends the parse with IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Text fields come from the whole object after the rewind, not from a nested key.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.Disclaimer(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Disclaimer,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename and then the flattened text fragment fields.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Disclaimer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the registration email input as __typename plus the text-input fragment, calling that
   * fragment's fromJson and toJson rather than read and write.
   */
  public object EmailAdapter : Adapter<ModeFields.Email> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Email = read(reader, customScalarAdapters)

    /**
     * Relies on EmailAdapter.obj(true) in the registration mode to give a reader that rewind works
     * on.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Email {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // An email object without __typename throws IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // After the rewind, the text-input fragment adapter sees the object from its first key and
      // builds inputFields.
      val inputFields = TextInputFieldsAdapters.TextInputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.Email(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Email,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Output is __typename followed by the input fragment's fields in the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Email,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextInputFieldsAdapters.TextInputFieldsAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * One element of the registration footerLines list, read as __typename plus the text fragment
   * from the same object.
   */
  public object RegistrationFooterLineAdapter : Adapter<ModeFields.RegistrationFooterLine> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationFooterLine = read(reader, customScalarAdapters)

    /**
     * Called once per array element through obj(true).list(), so each element is buffered on its
     * own and the rewind stays within that element.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.RegistrationFooterLine {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // A footer element lacking __typename throws IllegalStateException, failing the whole list.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Text fields are parsed from the rewound start of this element.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.RegistrationFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationFooterLine,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Each element is written as __typename plus flattened text fields; the list adapter adds the
     * array brackets.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationFooterLine,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Same as RegistrationFooterLineAdapter, producing AccountConfirmFooterLine for the
   * account-confirm mode's footerLines.
   */
  public object AccountConfirmFooterLineAdapter :
      Adapter<ModeFields.AccountConfirmFooterLine> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmFooterLine = read(reader, customScalarAdapters)

    /**
     * Each list element arrives buffered through obj(true).list(), so the rewind returns to that
     * element's start only.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmFooterLine {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // IllegalStateException here when an element has no __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Second pass over the element for the text fragment.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.AccountConfirmFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmFooterLine,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename, then the text fragment's fields, for one list element.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmFooterLine,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The label inside Submit, read as __typename plus the text fragment.
   */
  public object SubmitLabelAdapter : Adapter<ModeFields.SubmitLabel> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.SubmitLabel = read(reader, customScalarAdapters)

    /**
     * Reached only through SubmitAdapter's buffered obj(true) call in the shown code; that
     * buffering is what allows the rewind.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.SubmitLabel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Throws IllegalStateException for a label object without __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The text fragment is read from the start of the same label object.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.SubmitLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.SubmitLabel,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Emits __typename and the text fragment's fields into the label object that the obj wrapper
     * opened.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.SubmitLabel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The label inside Continue, read as __typename plus the text fragment.
   */
  public object ContinueLabelAdapter : Adapter<ModeFields.ContinueLabel> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ContinueLabel = read(reader, customScalarAdapters)

    /**
     * Its caller, ContinueAdapter, uses obj(true) for this child, so the reader here can rewind.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.ContinueLabel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // A ContinueLabel without __typename fails with IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // textFields comes from rereading this label object after the rewind.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.ContinueLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ContinueLabel,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes the typename and then the flattened text fields.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ContinueLabel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * The label inside Accept, read as __typename plus the text fragment.
   */
  public object AcceptLabelAdapter : Adapter<ModeFields.AcceptLabel> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AcceptLabel = read(reader, customScalarAdapters)

    /**
     * AcceptAdapter buffers this child with obj(true) even though AcceptAdapter itself is
     * unbuffered.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.AcceptLabel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // IllegalStateException when the label lacks __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Text fields are read from the rewound start of the label object.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.AcceptLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AcceptLabel,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename, then the text fragment fields flat in the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AcceptLabel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Entry point for the whole fragment. It picks which of five mode shapes to parse by comparing
   * the object's __typename with each mode's type name.
   */
  public object ModeFieldsAdapter : Adapter<ModeFields> {
    /**
     * Only __typename is listed; every mode-specific key is left for the inline-fragment adapters
     * to find after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields = read(reader, customScalarAdapters)

    /**
     * The reader given here must support rewind, because this method rewinds up to five times.
     * Nothing in this object wraps ModeFieldsAdapter in obj(true), so the caller must provide that
     * reader.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Without __typename no mode can be chosen. The method throws IllegalStateException before
      // any inline fragment is tried.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind before each inline fragment so it reads the same object
      reader.rewind()
      // possibleTypes builds a condition that holds when __typename is in its set of names. For
      // example, with __typename "NGPSignupRegistrationMode" only this check passes; the other
      // four name different types and stay null. With an unrecognised typename such as "Other",
      // all five stay null and only __typename is kept.
      val onNGPSignupRegistrationMode =
          if (possibleTypes("NGPSignupRegistrationMode").evaluate(
          customScalarAdapters.variables(), __typename)) {
        OnNGPSignupRegistrationModeAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }
      // This rewind runs whether or not the registration branch read anything. Each check starts
      // at the object's first key, and without it the adapter after a match would begin at the end
      // of the object.
      reader.rewind()
      // Holds a value only when __typename is "NGPSignupOrderConfirmMode"; the order-confirm
      // adapter then reads "title" from the rewound object.
      val onNGPSignupOrderConfirmMode =
          if (possibleTypes("NGPSignupOrderConfirmMode").evaluate(
          customScalarAdapters.variables(), __typename)) {
        OnNGPSignupOrderConfirmModeAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      // A match here runs OnNGPSignupMembershipActiveModeAdapter, whose read throws if "account"
      // is missing, so a typename match without that key fails the whole ModeFields parse.
      val onNGPSignupMembershipActiveMode =
          if (possibleTypes("NGPSignupMembershipActiveMode").evaluate(
          customScalarAdapters.variables(), __typename)) {
        OnNGPSignupMembershipActiveModeAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      // The returning-account inline fragment is parsed by FragmentAdapters, which reads "title",
      // "description" and "continue".
      val onNGPSignupReturningAccountMode =
          if (possibleTypes("NGPSignupReturningAccountMode").evaluate(
          customScalarAdapters.variables(), __typename)) {
        FragmentAdapters.read(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      // Last check; no rewind follows it because nothing reads the object after this branch.
      val onNGPSignupAccountConfirmMode =
          if (possibleTypes("NGPSignupAccountConfirmMode").evaluate(
          customScalarAdapters.variables(), __typename)) {
        OnNGPSignupAccountConfirmModeAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }
      // The constructor receives every inline-fragment field. Because the five type names differ
      // and __typename is a single string, a ModeFields built by read has at most one of them
      // non-null.
      return ModeFields(
        __typename = __typename,
        onNGPSignupRegistrationMode = onNGPSignupRegistrationMode,
        onNGPSignupOrderConfirmMode = onNGPSignupOrderConfirmMode,
        onNGPSignupMembershipActiveMode = onNGPSignupMembershipActiveMode,
        onNGPSignupReturningAccountMode = onNGPSignupReturningAccountMode,
        onNGPSignupAccountConfirmMode = onNGPSignupAccountConfirmMode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename, then appends the fields of each non-null inline-fragment value directly
     * into the same object; null ones contribute nothing. For example, order-confirm with a null
     * title writes {"__typename": "NGPSignupOrderConfirmMode", "title": null}, given that the
     * caller opens and closes the object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // let runs the fragment writer only for a non-null value, so an absent mode writes no keys
      // at all, not even nulls.
      value.onNGPSignupRegistrationMode?.let { OnNGPSignupRegistrationModeAdapter.write(writer, customScalarAdapters, it) }
      value.onNGPSignupOrderConfirmMode?.let { OnNGPSignupOrderConfirmModeAdapter.write(writer, customScalarAdapters, it) }
      value.onNGPSignupMembershipActiveMode?.let { OnNGPSignupMembershipActiveModeAdapter.write(writer, customScalarAdapters, it) }
      // Like read, the returning-account mode goes through FragmentAdapters rather than an
      // On-named adapter.
      value.onNGPSignupReturningAccountMode?.let { FragmentAdapters.write(writer, customScalarAdapters, it) }
      value.onNGPSignupAccountConfirmMode?.let { OnNGPSignupAccountConfirmModeAdapter.write(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the account-confirm inline fragment: nine optional keys, five of them nested objects or
   * lists whose adapters rewind.
   */
  public object OnNGPSignupAccountConfirmModeAdapter : Adapter<ModeFields.OnNGPSignupAccountConfirmMode> {
    /**
     * selectName indexes run from 0 for "title" to 8 for "accept", in this order; the when
     * branches in read follow the same numbering.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "description",
      "disclaimer",
      "primaryConsent",
      "consents",
      "termsOfUseURL",
      "privacyStatementURL",
      "footerLines",
      "accept"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupAccountConfirmMode = read(reader, customScalarAdapters)

    /**
     * Every local starts null and is only overwritten when its key is seen. No key is required, so
     * {} yields an instance with all nine fields null.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupAccountConfirmMode {
      var title: ModeFields.AccountConfirmTitle? = null
      var description: ModeFields.AccountConfirmDescription? = null
      var disclaimer: ModeFields.Disclaimer? = null
      var primaryConsent: ModeFields.PrimaryConsent? = null
      var consents: List<ModeFields.AccountConfirmConsent>? = null
      var termsOfUseURL: String? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.AccountConfirmFooterLine>? = null
      var accept: ModeFields.Accept? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // title, description, disclaimer and primaryConsent are buffered with obj(true) because
          // each of those adapters rewinds after reading __typename.
          0 -> title = AccountConfirmTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> description = AccountConfirmDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> disclaimer = DisclaimerAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> primaryConsent = PrimaryConsentAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array and calls the buffered element adapter once per element.
          // Only the whole list may be null, because the element adapter has no nullable()
          // wrapper.
          4 -> consents = AccountConfirmConsentAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Both URLs are taken as nullable strings as given; nothing here checks their form.
          5 -> termsOfUseURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> privacyStatementURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Footer lines follow the same rule as consents: the array may be null, and each element
          // is buffered so its adapter can rewind.
          7 -> footerLines = AccountConfirmFooterLineAdapter.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough because AcceptAdapter never rewinds; it
          // buffers its own label child itself.
          8 -> accept = AcceptAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fields are passed in by name, so the constructor's parameter order does not depend on the
      // order keys appeared in the JSON.
      return ModeFields.OnNGPSignupAccountConfirmMode(
        title = title,
        description = description,
        disclaimer = disclaimer,
        primaryConsent = primaryConsent,
        consents = consents,
        termsOfUseURL = termsOfUseURL,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines,
        accept = accept
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupAccountConfirmMode,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Every key is written in RESPONSE_NAMES order, each through the same wrapper chain used in
     * read, and an absent value becomes a JSON null. This is unlike ModeFieldsAdapter.write, which
     * leaves out absent fragments entirely.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupAccountConfirmMode,
    ) {
      writer.name("title")
      AccountConfirmTitleAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
      writer.name("description")
      AccountConfirmDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("disclaimer")
      DisclaimerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.disclaimer)
      writer.name("primaryConsent")
      PrimaryConsentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.primaryConsent)
      writer.name("consents")
      AccountConfirmConsentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.consents)
      writer.name("termsOfUseURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsOfUseURL)
      writer.name("privacyStatementURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementURL)
      writer.name("footerLines")
      AccountConfirmFooterLineAdapter.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.footerLines)
      writer.name("accept")
      // Uses the same unbuffered obj() as read, which opens and closes the accept object around
      // AcceptAdapter.write.
      AcceptAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accept)
    }
  }

  /**
   * Reads the membership-active inline fragment, which holds a single required "account" object.
   */
  public object OnNGPSignupMembershipActiveModeAdapter : Adapter<ModeFields.OnNGPSignupMembershipActiveMode> {
    public val RESPONSE_NAMES: List<String> = listOf("account")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupMembershipActiveMode = read(reader, customScalarAdapters)

    /**
     * Unlike the other mode adapters, this one has a field that is required: the result cannot be
     * built without an account.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.OnNGPSignupMembershipActiveMode {
      var account: ModeFields.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, so "account": null is not turned into a Kotlin null; the
          // object adapter is handed the JSON null directly. obj() is unbuffered because
          // AccountAdapter does not rewind.
          0 -> account = AccountAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // account!! throws NullPointerException when the "account" key never appeared. The
      // ModeFieldsAdapter parse then fails even though __typename matched.
      return ModeFields.OnNGPSignupMembershipActiveMode(
        account = account!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupMembershipActiveMode,
    ): Unit = write(writer, customScalarAdapters, value)

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupMembershipActiveMode,
    ) {
      // Writes the account object through the same unbuffered obj() wrapper, with no null branch,
      // since the field is non-null.
      writer.name("account")
      AccountAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Reads the order-confirm inline fragment, whose only key is an optional "title".
   */
  public object OnNGPSignupOrderConfirmModeAdapter : Adapter<ModeFields.OnNGPSignupOrderConfirmMode> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupOrderConfirmMode = read(reader, customScalarAdapters)

    /**
     * {} gives a title of null; a title object is handed to OrderConfirmTitleAdapter through a
     * buffered wrapper.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.OnNGPSignupOrderConfirmMode {
      var title: ModeFields.OrderConfirmTitle? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because OrderConfirmTitleAdapter rewinds to reread the title for its text
          // fragment.
          0 -> title = OrderConfirmTitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ModeFields.OnNGPSignupOrderConfirmMode(
        title = title
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupOrderConfirmMode,
    ): Unit = write(writer, customScalarAdapters, value)

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupOrderConfirmMode,
    ) {
      // Writes "title" even when it is null, so the key is present in every order-confirm output.
      writer.name("title")
      OrderConfirmTitleAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
    }
  }

  /**
   * Reads the registration inline fragment: eight optional keys covering title, description, two
   * text inputs, a consents list, a submit button, a URL and footer lines.
   */
  public object OnNGPSignupRegistrationModeAdapter : Adapter<ModeFields.OnNGPSignupRegistrationMode> {
    /**
     * The position of each name is the branch number in read; "submit" is index 5 and
     * "privacyStatementURL" index 6.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "description",
      "email",
      "password",
      "consents",
      "submit",
      "privacyStatementURL",
      "footerLines"
    )

    /**
     * Forwards to read, which ModeFieldsAdapter also calls directly, so both paths share one
     * implementation.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupRegistrationMode = read(reader, customScalarAdapters)

    /**
     * All eight locals stay null unless their key appears, so a registration object with only
     * "title" yields nulls for the other seven fields.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupRegistrationMode {
      var title: ModeFields.RegistrationTitle? = null
      var description: ModeFields.RegistrationDescription? = null
      var email: ModeFields.Email? = null
      var password: ModeFields.Password? = null
      var consents: List<ModeFields.RegistrationConsent>? = null
      var submit: ModeFields.Submit? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.RegistrationFooterLine>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // title, description, email and password use obj(true) because their adapters reread the
          // same object after a rewind.
          0 -> title = RegistrationTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> description = RegistrationDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> email = EmailAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> password = PasswordAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Each consent element is buffered separately; the list may be null, but its elements
          // have no nullable wrapper.
          4 -> consents = RegistrationConsentAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // SubmitAdapter does not rewind, so obj() without buffering is used; it buffers its own
          // label child.
          5 -> submit = SubmitAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Only the privacy statement URL is present in this mode; the terms-of-use URL read by
          // the account-confirm mode has no counterpart here.
          6 -> privacyStatementURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> footerLines = RegistrationFooterLineAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ModeFields.OnNGPSignupRegistrationMode(
        title = title,
        description = description,
        email = email,
        password = password,
        consents = consents,
        submit = submit,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupRegistrationMode,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes the eight keys in RESPONSE_NAMES order, each with the same wrapper chain used by
     * read, so a value round-trips to the same keys with nulls made explicit.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupRegistrationMode,
    ) {
      writer.name("title")
      RegistrationTitleAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
      writer.name("description")
      RegistrationDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("email")
      EmailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.email)
      writer.name("password")
      PasswordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.password)
      writer.name("consents")
      RegistrationConsentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.consents)
      writer.name("submit")
      SubmitAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.submit)
      writer.name("privacyStatementURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementURL)
      writer.name("footerLines")
      RegistrationFooterLineAdapter.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.footerLines)
    }
  }

  /**
   * Despite its name, this is the adapter for the returning-account inline fragment. It reads
   * "title", "description" and "continue" into ModeFields.OnNGPSignupReturningAccountMode.
   */
  public object FragmentAdapters : Adapter<ModeFields.OnNGPSignupReturningAccountMode> {
    /**
     * Index 2 is the JSON key "continue", which is a Kotlin keyword, so read stores it under
     * another local name.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "description", "continue")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupReturningAccountMode = read(reader, customScalarAdapters)

    /**
     * No key is required here; {} gives a value with title, description and `continue` all null.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupReturningAccountMode {
      var title: ModeFields.ReturningAccountTitle? = null
      var description: ModeFields.ReturningAccountDescription? = null
      // The local uses a different name because continue is reserved in Kotlin. The constructor
      // parameter and property are spelled with backticks instead.
      var continueButton: ModeFields.Continue? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = ReturningAccountTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Buffered because ReturningAccountDescriptionAdapter rewinds to pass the same object to
          // readValue.
          1 -> description = ReturningAccountDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Unbuffered obj() is enough because ContinueAdapter never rewinds; its label child is
          // buffered inside ContinueAdapter.
          2 -> continueButton = ContinueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The backticked `continue` argument is how the keyword-named property is set.
      return ModeFields.OnNGPSignupReturningAccountMode(
        title = title,
        description = description,
        `continue` = continueButton
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupReturningAccountMode,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes the three keys in list order, with the property `continue` emitted under the plain
     * JSON name "continue".
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OnNGPSignupReturningAccountMode,
    ) {
      writer.name("title")
      ReturningAccountTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("description")
      ReturningAccountDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("continue")
      ContinueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.`continue`)
    }
  }

  /**
   * Reads the registration password input as __typename plus the text-input fragment, in the same
   * way as EmailAdapter.
   */
  public object PasswordAdapter : Adapter<ModeFields.Password> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Password = read(reader, customScalarAdapters)

    /**
     * Needs the rewindable reader supplied by PasswordAdapter.obj(true) in the registration mode.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Password {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Throws IllegalStateException for a password object without __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // inputFields comes from the text-input fragment's fromJson run over the whole rewound
      // object.
      val inputFields = TextInputFieldsAdapters.TextInputFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ModeFields.Password(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Password,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Mirrors read: __typename first, then the text-input fragment's toJson output in the same
     * object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Password,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextInputFieldsAdapters.TextInputFieldsAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * Reads the single primary consent of the account-confirm mode as __typename plus the consent
   * fragment. Its logic matches the list-element consent adapters, but it is used for one object.
   */
  public object PrimaryConsentAdapter : Adapter<ModeFields.PrimaryConsent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PrimaryConsent = read(reader, customScalarAdapters)

    /**
     * Reached through obj(true).nullable(), so a JSON null primary consent never gets here and the
     * reader can rewind.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PrimaryConsent {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // IllegalStateException when the primary consent lacks __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The consent fragment rereads the same object from its first key.
      val consentFields = ConsentFieldsResponseAdapter.ConsentFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.PrimaryConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.PrimaryConsent,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename, then the consent fragment's fields flattened alongside it.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.PrimaryConsent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConsentFieldsResponseAdapter.ConsentFieldsAdapter.write(writer, customScalarAdapters, value.consentFields)
    }
  }

  /**
   * Maps the registration "submit" object, whose only key is "label"; it has the same shape as
   * AcceptAdapter and ContinueAdapter.
   */
  public object SubmitAdapter : Adapter<ModeFields.Submit> {
    public val RESPONSE_NAMES: List<String> = listOf("label")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Submit = read(reader, customScalarAdapters)

    /**
     * No rewind and no required field: an empty submit object gives Submit(label = null).
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Submit {
      var label: ModeFields.SubmitLabel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The label child is buffered because SubmitLabelAdapter reads __typename and then
          // rewinds.
          0 -> label = SubmitLabelAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ModeFields.Submit(
        label = label
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Submit,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes "label" unconditionally, emitting JSON null when the label is absent.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.Submit,
    ) {
      writer.name("label")
      SubmitLabelAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.label)
    }
  }

  /**
   * Reads the registration title as __typename plus the text fragment, parsing one buffered object
   * twice.
   */
  public object RegistrationTitleAdapter : Adapter<ModeFields.RegistrationTitle> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationTitle = read(reader, customScalarAdapters)

    /**
     * The rewindable reader comes from RegistrationTitleAdapter.obj(true) in
     * OnNGPSignupRegistrationModeAdapter.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.RegistrationTitle {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // A title without __typename throws IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Text fields are read from the rewound start of the title object.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.RegistrationTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationTitle,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename and then the flattened text fields.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.RegistrationTitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the order-confirm title as __typename plus the text fragment.
   */
  public object OrderConfirmTitleAdapter : Adapter<ModeFields.OrderConfirmTitle> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmTitle = read(reader, customScalarAdapters)

    /**
     * Reached from OnNGPSignupOrderConfirmModeAdapter through obj(true).nullable(), which buffers
     * the object and absorbs a JSON null.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmTitle {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // Missing __typename throws IllegalStateException, which also fails the enclosing ModeFields
      // parse.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The text fragment reads the title object again from its first key.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.OrderConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OrderConfirmTitle,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * __typename first, then the text fragment fields in the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.OrderConfirmTitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the returning-account title as __typename plus the text fragment.
   */
  public object ReturningAccountTitleAdapter : Adapter<ModeFields.ReturningAccountTitle> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountTitle = read(reader, customScalarAdapters)

    /**
     * FragmentAdapters calls this through obj(true), which makes the rewind below possible.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.ReturningAccountTitle {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // IllegalStateException if the title has no __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // Second pass over the title object to build textFields.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.ReturningAccountTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ReturningAccountTitle,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Writes the typename followed by the flattened text fields.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.ReturningAccountTitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the account-confirm title as __typename plus the text fragment; it is the last of the
   * four title adapters, all built the same way.
   */
  public object AccountConfirmTitleAdapter : Adapter<ModeFields.AccountConfirmTitle> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmTitle = read(reader, customScalarAdapters)

    /**
     * Reached through the buffered obj(true) wrapper in OnNGPSignupAccountConfirmModeAdapter.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmTitle {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // A title lacking __typename throws IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // textFields is parsed from the rewound title object.
      val textFields = TextFieldsResponseAdapter.TextFieldsAdapter.read(reader, customScalarAdapters)
      return ModeFields.AccountConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmTitle,
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Emits __typename and then the text fragment fields, the inverse of read.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ModeFields.AccountConfirmTitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldsResponseAdapter.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
    }
  }
}
