/*
 * Converts a SignupFlowState tree to and from GraphQL JSON, with one Apollo Adapter object for
 * each nested type. SignupFlowStateAdapter reads flowKey and mode and passes the optional status
 * to StatusAdapter. StatusAdapter hands its alert to AlertAdapter, which calls the title, text and
 * action adapters, so parsing walks down the object graph one adapter at a time. Adapters whose
 * types carry a __typename read that name first, rewind the reader, and let a separate fragment
 * adapter read the same JSON object again; their callers wrap them with obj(true) so that the
 * reader can be rewound. Two adapters build one of their response names at runtime through a
 * decode routine, using keys that their init blocks set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.cipher.state.TableCursor
import com.cipher.state.XorCursor
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.b.DeviceLocale
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFieldsResponseAdapter as ModeFieldsAdapters
import java.lang.reflect.Method

public object SignupFlowStateAdapters {
  /**
   * Top-level adapter. fromJson requires flowKey and mode and leaves status null when it is
   * absent.
   */
  public object SignupFlowStateAdapter : Adapter<SignupFlowState> {
    /**
     * The three key fields start at zero and are overwritten by initCipherKeys from the init block
     * before responseNames is built, because decode reads all three of them.
     */
    private var longKey: Long = 0L

    private var intKey: Int = 0

    private var charKey: Char = '\u0000'

    /**
     * This init block is declared above responseNames, so it runs first; moving it below would
     * make the decode call in the list initializer run with zeroed keys.
     */
    init {
      initCipherKeys()
    }

    /**
     * fromJson maps the index returned by selectName onto this list, so 0 selects flowKey, 1
     * selects mode and the runtime-built third name selects status.
     */
    public val responseNames: List<String> = listOf(
      "flowKey",
      "mode",
      run {
        // decode returns its result through this one-slot holder; the string is interned so that
        // repeated builds share one instance.
        val decoded = arrayOfNulls<Any>(1)
        decode(321415918 - KeyEvent.normalizeMetaState(0),
            (13223 - TextUtils.getOffsetAfter("", 0)).toChar(), "", "", "", decoded)
        (decoded[0] as String).intern()
      }
    )

    /**
     * Sets the three keys that decode mixes into every output char; calling decode before this
     * runs gives different text.
     */
    internal fun initCipherKeys() {
      longKey = -7766027061888863020L
      intKey = -1715390887
      charKey = '\u3659'
    }

    // Decodes an obfuscated field name and stores it in out[0].
    private fun decode(
      seed: Int,
      mask: Char,
      table: String?,
      data: String?,
      keyText: String?,
      out: Array<Any?>
    ) {
      // A null table, data or keyText fails with NullPointerException at the !! below. The loop
      // also needs at least four key chars, because it indexes keyCopy by cursor.index % 4, and at
      // least three table chars, for tableCopy[2].
      val keyChars = keyText?.toCharArray()
      val dataChars = data?.toCharArray()
      val tableChars = table?.toCharArray()
      val cursor = TableCursor()
      val keyLength = keyChars!!.size
      val keyCopy = CharArray(keyLength)
      val tableLength = tableChars!!.size
      val tableCopy = CharArray(tableLength)
      // Later steps change only these copies, never keyChars or tableChars.
      System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
      System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
      // Before the loop, the first key char is XORed with mask and the third table char is shifted
      // by the low 16 bits of seed, so both arguments affect every output char.
      keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
      tableCopy[2] = (tableCopy[2].code + seed.toChar().code).toChar()
      val outputLength = dataChars!!.size
      val output = CharArray(outputLength)
      cursor.index = 0
      // Produces one output char per data char; cursor.index serves both as the loop counter and
      // as state passed to the reflective helpers.
      while(cursor.index < outputLength) {
        val tableIndex: Int
        val keyIndex: Int
        try {
          // Each helper is fetched from MethodCache by id and resolved only when the lookup
          // returns null. Its Int result on the cursor becomes tableIndex, and the next helper
          // yields keyIndex the same way.
          var method: Any? = MethodCache.lookup(-86422017)
          if (method == null) {
            val length = PointF.length(0.0f, 0.0f)
            method = MethodCache.resolve(
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                109 - TextUtils.indexOf("", "", 0, 0),
                48 - (ViewConfiguration.getJumpTapTimeout() shr 16), -2135895070, false, "",
                arrayOf<Class<*>>(Any::class.java))
          }
          // Both indices are read before the table or key changes in this step, so later writes in
          // this step use the same slots.
          tableIndex = (method as Method).invoke(null, cursor) as Int
          var nextMethod: Any? = MethodCache.lookup(-720474756)
          if (nextMethod == null) {
            val complexToFloat = TypedValue.complexToFloat(0)
            nextMethod = MethodCache.resolve(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                ImageFormat.getBitsPerPixel(0) + 110,
                48 - TextUtils.indexOf("", ""), -1352141983, false, "",
                arrayOf<Class<*>>(Any::class.java))
          }
          keyIndex = (nextMethod as Method).invoke(null, cursor) as Int
        } catch (e: Throwable) {
          // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown to
          // give callers the helper's own exception; every reflective call below follows the same
          // pattern.
          throw e.cause ?: e
        }
        // The key slot cycles through the first four key chars; for example, cursor.index 6 uses
        // keyCopy[2]. Its scaled code and the table char are passed, with the cursor, to a helper
        // whose return value is ignored.
        val scaledKey = keyCopy[cursor.index % 4].code * 32718
        val tableChar = tableCopy[tableIndex]
        try {
          var method: Any? = MethodCache.lookup(1296130845)
          if (method == null) {
            method = MethodCache.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 109,
                48 - TextUtils.getTrimmedLength(""), 925433088, false, "",
                arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE))
          }
          (method as Method).invoke(null, cursor, scaledKey, tableChar.code)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // A second helper combines the scaled key char at keyIndex with the table char and returns
        // the char that is stored back into the table.
        val scaledValue = keyCopy[keyIndex].code * 32718
        val currentTableChar = tableCopy[tableIndex]
        val mixedChar = try {
          var method: Any? = MethodCache.lookup(1398310197)
          if (method == null) {
            method = MethodCache.resolve(Drawable.resolveOpacity(0, 0).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 109,
                48 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 691084072, false, "",
                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
          }
          (method as Method).invoke(null, scaledValue, currentTableChar.code) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        tableCopy[keyIndex] = mixedChar
        // Key and table are rewritten while output is produced, so each char depends on every
        // earlier step, and the steps cannot be reordered.
        keyCopy[keyIndex] = cursor.value
        val position = cursor.index
        val dataChar = dataChars[cursor.index]
        // The updated key char is XORed with the data char and then with the three key fields,
        // each first XORed with the same 64-bit constant. The Int and Char casts drop the high
        // bits of intKey and charKey, and only the low 16 bits of the final Long reach the output.
        val mixed = (keyCopy[keyIndex].code xor dataChar.code).toLong() xor
            (longKey xor 0xa8b2dc3d99c13659uL.toLong())
        output[position] = ((intKey.toLong() xor 0xa8b2dc3d99c13659uL.toLong()).toInt().toLong() xor
            mixed xor
            (charKey.code.toLong() xor 0xa8b2dc3d99c13659uL.toLong()).toInt().toChar().code.toLong())
            .toInt().toChar()
        cursor.index++
      }
      // The result is returned through out[0], not as a return value; callers cast it to String.
      out[0] = String(output)
    }

    /**
     * Reads fields in any order by index, and any selectName result outside 0..2 ends the loop. A
     * missing flowKey or mode throws NullPointerException at !!, while status may be absent or
     * null.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SignupFlowState {
      var flowKey: String? = null
      var mode: SignupFlowState.Mode? = null
      var status: SignupFlowState.Status? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> flowKey = StringAdapter.fromJson(reader, adapters)
          // obj(true) buffers the mode object because ModeAdapter rewinds the reader to read that
          // object a second time.
          1 -> mode = ModeAdapter.obj(true).fromJson(reader, adapters)
          2 -> status = StatusAdapter.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      // Status is passed through as read, so a status that is null or absent in JSON becomes null
      // here.
      return SignupFlowState(
        flowKey!!,
        mode!!,
        status
      )
    }

    /**
     * Writes the fields in responseNames order. The status name is rebuilt by decode on every
     * call, and a null status is written as JSON null by the nullable wrapper.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState
    ) {
      writer.name("flowKey")
      StringAdapter.toJson(writer, adapters, value.flowKey)
      writer.name("mode")
      ModeAdapter.obj(true).toJson(writer, adapters, value.mode)
      val complexToFloat = TypedValue.complexToFloat(0)
      val seed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 321415918
      val mask = (13223 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
      val decoded = arrayOfNulls<Any>(1)
      decode(seed, mask, "", "", "", decoded)
      writer.name((decoded[0] as String).intern())
      // StatusAdapter is wrapped with plain obj() because it never rewinds the reader.
      StatusAdapter.obj().nullable().toJson(writer, adapters, value.status)
    }
  }

  /**
   * Reads the __typename loop, then rewinds so that CpuMetrics.TextFieldsAdapter reads the
   * remaining fields of the same object.
   */
  public object TitleAdapter : Adapter<SignupFlowState.Title> {

    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.Title {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message instead of producing a
      // Title.
      checkNotNull(__typename) { "__typename was not found" }
      // Without the rewind, the fragment read would start after the fields already consumed.
      // Rewinding needs a buffered reader, which callers supply through obj(true).
      reader.rewind()
      val textFields = CpuMetrics.TextFieldsAdapter.read(reader, adapters)
      return SignupFlowState.Title(
        __typename,
        textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Fragment fields are written into the same JSON object right after __typename, so the
      // output stays flat rather than nested.
      CpuMetrics.TextFieldsAdapter.write(writer, adapters, value.textFields)
    }
  }

  /**
   * Holds only an optional label, whose adapter rewinds and is therefore wrapped with obj(true);
   * this adapter does not rewind itself, so callers use plain obj().
   */
  public object DismissActionAdapter : Adapter<SignupFlowState.DismissAction> {

    public val responseNames: List<String> = listOf("label")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.DismissAction {
      var label: SignupFlowState.DismissActionLabel? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // A missing or null label leaves label null; nothing here throws.
          0 -> label = DismissActionLabelAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return SignupFlowState.DismissAction(
        label
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.DismissAction
    ) {
      writer.name("label")
      DismissActionLabelAdapter.obj(true).nullable().toJson(writer, adapters, value.label)
    }
  }

  /**
   * Same shape as DismissActionAdapter, but bound to SecondaryActionLabelAdapter.
   */
  public object SecondaryActionAdapter : Adapter<SignupFlowState.SecondaryAction> {

    public val responseNames: List<String> = listOf("label")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.SecondaryAction {
      var label: SignupFlowState.SecondaryActionLabel? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> label = SecondaryActionLabelAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return SignupFlowState.SecondaryAction(
        label
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.SecondaryAction
    ) {
      writer.name("label")
      SecondaryActionLabelAdapter.obj(true).nullable().toJson(writer, adapters, value.label)
    }
  }

  /**
   * Follows the Title pattern but reads the remaining fields through
   * ModeFieldsAdapters.ModeFieldsAdapter, the imported alias.
   */
  public object ModeAdapter : Adapter<SignupFlowState.Mode> {

    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.Mode {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Resets the reader to the start of the mode object; this works only because
      // SignupFlowStateAdapter buffers mode with obj(true).
      reader.rewind()
      val modeFields = ModeFieldsAdapters.ModeFieldsAdapter.read(reader, adapters)
      return SignupFlowState.Mode(
        __typename,
        modeFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.Mode
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Writes the fragment fields after __typename into the same object, mirroring the read path.
      ModeFieldsAdapters.ModeFieldsAdapter.write(writer, adapters, value.modeFields)
    }
  }

  /**
   * Every one of the five fields is optional; the second response name is built by decode from
   * cipherKey.
   */
  public object AlertAdapter : Adapter<SignupFlowState.Alert> {
    private var cipherKey: Long = 0L

    /**
     * Runs before responseNames is initialized, because decode reads cipherKey, which is zero
     * until initCipherKey sets it.
     */
    init {
      initCipherKey()
    }

    /**
     * fromJson uses this index order: title, the runtime-built name for text, errorCode,
     * dismissAction and secondaryAction.
     */
    public val responseNames: List<String> = listOf(
      "title",
      run {
        val decoded = arrayOfNulls<Any>(1)
        decode(ViewConfiguration.getMaximumFlingVelocity() shr 16, "", decoded)
        (decoded[0] as String).intern()
      },
      "errorCode",
      "dismissAction",
      "secondaryAction"
    )

    internal fun initCipherKey() {
      cipherKey = 836761960099148957L
    }

    // Decodes an obfuscated field name and stores it in out[0].
    private fun decode(seed: Int, data: String?, out: Array<Any?>) {
      val chars = data?.toCharArray()
      val cursor = XorCursor()
      // XorCursor.prepare builds the working buffer from cipherKey XOR a constant, the data chars
      // and seed; the first four buffer chars act as the key and are left out of the result.
      val buffer = XorCursor.prepare(cipherKey xor 0x823da07c57521f4fuL.toLong(), chars, seed)
      // Decoding starts at index 4, and offset counts decoded chars from zero.
      cursor.index = 4
      while(cursor.index < buffer.size) {
        cursor.offset = cursor.index - 4
        val position = cursor.index
        // Each char is XORed with key char buffer[index % 4] (for example, index 9 uses
        // buffer[1]), and a helper then maps it, together with offset and cipherKey, to the
        // decoded char written in place.
        val mixed = (buffer[cursor.index].code xor buffer[cursor.index % 4].code).toLong()
        val offset = cursor.offset.toLong()
        val key = cipherKey
        val decodedChar = try {
          var method: Any? = MethodCache.lookup(1717068654)
          if (method == null) {
            method = MethodCache.resolve(Color.argb(0, 0, 0, 0).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 109,
                ExpandableListView.getPackedPositionGroup(0L) + 48, 473038195, false, "",
                arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE))
          }
          (method as Method).invoke(null, mixed, offset, key) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        buffer[position] = decodedChar
        // The loop has no increment of its own, so it ends only if this helper, given the cursor
        // twice, moves cursor.index forward.
        try {
          var method: Any? = MethodCache.lookup(996899577)
          if (method == null) {
            method = MethodCache.resolve((TextUtils.lastIndexOf("", '0') + 1).toChar(),
                108 - ImageFormat.getBitsPerPixel(0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 48, 1090708708, false, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Skips the four key chars; for example, a buffer of size 9 yields 5 chars from positions 4
      // through 8.
      out[0] = String(buffer, 4, buffer.size - 4)
    }

    /**
     * Every field is optional, so missing ones stay null and nothing here throws.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.Alert {
      var title: SignupFlowState.Title? = null
      var text: SignupFlowState.AlertText? = null
      var errorCode: String? = null
      var dismissAction: SignupFlowState.DismissAction? = null
      var secondaryAction: SignupFlowState.SecondaryAction? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // The title and text adapters rewind, so those objects are buffered with obj(true); the
          // two action adapters use plain obj().
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, adapters)
          1 -> text = AlertTextAdapter.obj(true).nullable().fromJson(reader, adapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, adapters)
          3 -> dismissAction =
              DismissActionAdapter.obj().nullable().fromJson(reader, adapters)
          4 -> secondaryAction =
              SecondaryActionAdapter.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return SignupFlowState.Alert(
        title,
        text,
        errorCode,
        dismissAction,
        secondaryAction
      )
    }

    /**
     * Writes fields in responseNames order. The name for text comes from decode on each call, and
     * each null field is written as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.Alert
    ) {
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, adapters, value.title)
      val decoded = arrayOfNulls<Any>(1)
      decode(-1 - KeyEvent.getModifierMetaStateMask().toByte(), "", decoded)
      writer.name((decoded[0] as String).intern())
      AlertTextAdapter.obj(true).nullable().toJson(writer, adapters, value.text)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, adapters, value.errorCode)
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, adapters, value.dismissAction)
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, adapters, value.secondaryAction)
    }
  }

  /**
   * reason is required: it is read by DeviceLocale.read with no nullable wrapper, and a missing
   * reason throws at !!. alert may be absent or null.
   */
  public object StatusAdapter : Adapter<SignupFlowState.Status> {

    public val responseNames: List<String> = listOf(
      "reason",
      "alert"
    )

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.Status {
      var reason: LeaderboardEntry? = null
      var alert: SignupFlowState.Alert? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> reason = DeviceLocale.read(reader, adapters)
          1 -> alert = AlertAdapter.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return SignupFlowState.Status(
        reason!!,
        alert
      )
    }

    /**
     * Writes reason and then alert; a null alert goes through the nullable wrapper and is written
     * as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.Status
    ) {
      writer.name("reason")
      DeviceLocale.write(writer, adapters, value.reason)
      writer.name("alert")
      AlertAdapter.obj().nullable().toJson(writer, adapters, value.alert)
    }
  }

  /**
   * DismissActionLabel, SecondaryActionLabel and AlertText follow the Title pattern exactly, so a
   * change to that pattern has to be repeated in each of them.
   */
  public object DismissActionLabelAdapter : Adapter<SignupFlowState.DismissActionLabel> {

    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.DismissActionLabel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinding works only because DismissActionAdapter wraps this adapter with obj(true).
      reader.rewind()
      val textFields = CpuMetrics.TextFieldsAdapter.read(reader, adapters)
      return SignupFlowState.DismissActionLabel(
        __typename,
        textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.DismissActionLabel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      CpuMetrics.TextFieldsAdapter.write(writer, adapters, value.textFields)
    }
  }

  public object SecondaryActionLabelAdapter : Adapter<SignupFlowState.SecondaryActionLabel> {

    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.SecondaryActionLabel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinding works only because SecondaryActionAdapter wraps this adapter with obj(true).
      reader.rewind()
      val textFields = CpuMetrics.TextFieldsAdapter.read(reader, adapters)
      return SignupFlowState.SecondaryActionLabel(
        __typename,
        textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.SecondaryActionLabel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      CpuMetrics.TextFieldsAdapter.write(writer, adapters, value.textFields)
    }
  }

  /**
   * AlertAdapter wraps this adapter with obj(true), which the rewind below requires.
   */
  public object AlertTextAdapter : Adapter<SignupFlowState.AlertText> {

    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SignupFlowState.AlertText {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      reader.rewind()
      val textFields = CpuMetrics.TextFieldsAdapter.read(reader, adapters)
      return SignupFlowState.AlertText(
        __typename,
        textFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupFlowState.AlertText
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Writes the text fields flat after __typename, matching what fromJson reads back after its
      // rewind.
      CpuMetrics.TextFieldsAdapter.write(writer, adapters, value.textFields)
    }
  }
}
