/*
 * Converts AlertFields and its nested title, content, action and label objects between Apollo JSON
 * readers and writers and model instances. AlertFieldsAdapter reads up to five named fields in any
 * order and hands each nested object to its own adapter. The action adapters pass their label on
 * to a label adapter. Title, content and both label adapters first read __typename, rewind the
 * buffered object, and let CpuMetrics.TextFieldsAdapter read the rest of that same object; writing
 * emits __typename and then those fields into one object. The second AlertFields name is not a
 * literal: decode builds it at run time, stepping a DecoderState through methods fetched from
 * MethodCache.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.graphics.PointF
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.decoder.state.DecoderState
import com.netflix.mediaclient.reflect.MethodCache
import java.lang.reflect.Method

object AlertFieldsAdapters {
    /**
     * Adapter for the top-level AlertFields object; fromJson and toJson only forward to readValue
     * and writeValue, which do the work.
     */
    object AlertFieldsAdapter : Adapter<AlertFields> {
        // 0xa8b2dc3d99c13659 as a signed long
        private const val KEY_MASK = -0x574d23c2663ec9a7L

        /**
         * The three key fields are mixed into every char that decode produces. They hold their
         * zero defaults until initKeys runs from the init block.
         */
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'

        /**
         * Object initialization runs top to bottom: the key fields get their defaults, this block
         * overwrites them, and only then does the fieldNames initializer call decode. If
         * fieldNames were moved above this block, decode would run with the zero keys.
         */
        init {
            initKeys()
        }

        /**
         * The list order sets the indices that selectName returns in readValue: 0 title, 1
         * content, 2 errorCode, 3 dismissAction, 4 secondaryAction. Element 1 is whatever decode
         * returns, interned so equal text shares one String instance.
         */
        val fieldNames: kotlin.collections.List<kotlin.String> = listOf(
            "title",
            decode(
                Color.rgb(0, 0, 0) - 17219814,
                AndroidCharacter.getMirror('0') - 48,
                "\u0000\u0000\u0000\u0000",
                "\ue7b7\u97e2\u16c7\u33ed\u55b0\u29e0\u6a87",
                "\u1acc\uf93f\uc7fd\u25ca"
            ).intern(),
            "errorCode",
            "dismissAction",
            "secondaryAction"
        )

        /**
         * Sets the key fields that decode XORs with KEY_MASK and folds into each output char, so
         * it must run before any decode call.
         */
        private fun initKeys() {
            longKey = -6290723572352469415L
            intKey = -1715390887
            charKey = '\uc120'
        }

        // Decodes an encoded string literal; the cipher steps are looked up by reflection at run time
        private fun decode(key: Int, mask: Char, seed: String, data: String, table: String): String {
            // keyStream and seedStream are working copies that the loop rewrites. The output gets
            // exactly one char per data char, so the seven-char data strings used here yield
            // seven-char results.
            val tableChars = table.toCharArray()
            val dataChars = data.toCharArray()
            val seedChars = seed.toCharArray()
            val state = DecoderState()
            val keyStream = CharArray(tableChars.size)
            val seedStream = CharArray(seedChars.size)
            System.arraycopy(tableChars, 0, keyStream, 0, tableChars.size)
            System.arraycopy(seedChars, 0, seedStream, 0, seedChars.size)
            // Before the loop, mask is XORed into the first key char, and key, cut to 16 bits by
            // toChar, is added to the third seed char. This requires a seed of at least three
            // chars; the index % 4 below also requires a table of at least four chars.
            keyStream[0] = (keyStream[0].code xor mask.code).toChar()
            seedStream[2] = (seedStream[2].code + key.toChar().code).toChar()
            val output = CharArray(dataChars.size)
            // state.index is the loop counter and is also carried inside the DecoderState object
            // passed to the reflective steps.
            state.index = 0
            while (state.index < dataChars.size) {
                // Each step looks up its Method in MethodCache by id and calls load only when
                // lookup returns null. invoke gets a null receiver, so these are static methods.
                // Reflection wraps a thrown exception in InvocationTargetException, and the catch
                // rethrows its cause so callers see the original error.
                val first = try {
                    var method = MethodCache.lookup(-86422017)
                    if (method == null) {
                        // The first load argument is 1, 0 or -1 as a char, chosen by the sign of
                        // the computed length.
                        val length = PointF.length(0.0f, 0.0f)
                        method = MethodCache.load(
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 109,
                            TextUtils.getCapsMode("", 0, 0) + 48, -2135895070, false, "n",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Like first, second is used as an index, into keyStream and seedStream, so both
                // values must lie in 0..3 for the four-char tables and seeds passed in here, or
                // the array access throws.
                val second = try {
                    var method = MethodCache.lookup(-720474756)
                    if (method == null) {
                        method = MethodCache.load(
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            109 - TextUtils.getCapsMode("", 0, 0), 48 - View.combineMeasuredStates(0, 0),
                            -1352141983, false, "k", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Char codes are at most 65535, and 65535 × 32718 = 2,144,174,130, which is below
                // Int.MAX_VALUE, so this product never overflows.
                val scaledKey = keyStream[state.index % 4].code * 32718
                val seedChar = seedStream[first]
                // This step's return value is discarded. Anything it changes reaches this loop
                // only through state, whose current field is copied into keyStream after the next
                // step.
                try {
                    var method = MethodCache.lookup(1296130845)
                    if (method == null) {
                        method = MethodCache.load(
                            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                            Color.blue(0) + 109, AndroidCharacter.getMirror('0').code, 925433088, false, "l",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, scaledKey, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaledNext = keyStream[second].code * 32718
                // Reads the same seed element as seedChar; nothing between the two reads writes
                // seedStream.
                val nextSeedChar = seedStream[first]
                // This step takes only ints and returns the char that replaces seedStream[second].
                val next = try {
                    var method = MethodCache.lookup(1398310197)
                    if (method == null) {
                        method = MethodCache.load(
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            109 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            48 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 691084072, false, "t",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, scaledNext, nextSeedChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Both streams are updated at index second before the output char is formed, so
                // the key char used below is state.current and not the original table char.
                seedStream[second] = next
                keyStream[second] = state.current
                val position = state.index
                val dataChar = dataChars[state.index]
                // The output char is the key char XOR the data char, further XORed with three
                // terms, each being one key field XOR KEY_MASK. The int term is cut to 32 bits and
                // the char term to 16 bits before widening, and the final toInt().toChar() keeps
                // only the low 16 bits.
                output[position] = ((keyStream[second].code xor dataChar.code).toLong() xor
                        (longKey xor KEY_MASK) xor
                        (intKey.toLong() xor KEY_MASK).toInt().toLong() xor
                        (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            return String(output)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        /**
         * Each field starts null and stays null if its name never appears, and a repeated name
         * overwrites the earlier value. The loop stops on the first selectName result outside
         * 0..4.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            var title: AlertFields.Title? = null
            var content: AlertFields.Content? = null
            var errorCode: kotlin.String? = null
            var dismissAction: AlertFields.DismissAction? = null
            var secondaryAction: AlertFields.SecondaryAction? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    // Title and content use obj(true), a buffered object adapter, because their
                    // readers call rewind after reading __typename. nullable() turns a JSON null
                    // into a null field.
                    0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    1 -> content = ContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The action adapters never rewind, so plain obj() is enough for them.
                    3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No field is required: an empty JSON object yields AlertFields with all five
            // properties null.
            return AlertFields(
                title = title,
                content = content,
                errorCode = errorCode,
                dismissAction = dismissAction,
                secondaryAction = secondaryAction
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        /**
         * Writes all five names in the same order as fieldNames and always emits a name, even when
         * its value is null; the nullable() wrapper then writes JSON null.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
            writer.name("title")
            TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            // The name for content comes from a separate decode call. It uses the same seed, data
            // and table as fieldNames element 1, but its key and mask come from different
            // platform-call expressions.
            writer.name(
                decode(
                    TextUtils.indexOf("", "", 0) - 33997030,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    "\u0000\u0000\u0000\u0000",
                    "\ue7b7\u97e2\u16c7\u33ed\u55b0\u29e0\u6a87",
                    "\u1acc\uf93f\uc7fd\u25ca"
                ).intern()
            )
            ContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("dismissAction")
            DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
            writer.name("secondaryAction")
            SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
        }
    }

    /**
     * Reads only the __typename of a title object and leaves every other field to
     * CpuMetrics.TextFieldsAdapter, which reads the same object after a rewind.
     */
    object TitleAdapter : Adapter<AlertFields.Title> {
        /**
         * A single-name list, so selectName can match only __typename, at index 0.
         */
        val typenameField = listOf("__typename")

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A title without __typename fails here with an IllegalStateException carrying this
            // message. checkNotNull also lets __typename be passed on as non-null below.
            checkNotNull(__typename) { "__typename was not found" }

            // Rewinding returns to the start of the object, so TextFieldsAdapter sees every field,
            // including those passed while looking for __typename. This needs the buffered reader
            // that obj(true) provides.
            reader.rewind()
            return AlertFields.Title(
                __typename = __typename,
                textFields = CpuMetrics.TextFieldsAdapter.read(reader, customScalarAdapters)
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Title) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        /**
         * No name is written before the TextFieldsAdapter call, so its fields land in the same
         * JSON object as __typename.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Title) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CpuMetrics.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
        }
    }

    /**
     * Follows the same read and write path as TitleAdapter, applied to the content object.
     */
    object ContentAdapter : Adapter<AlertFields.Content> {
        val typenameField = listOf("__typename")

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Content {
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            checkNotNull(__typename) { "__typename was not found" }

            reader.rewind()
            return AlertFields.Content(
                __typename = __typename,
                textFields = CpuMetrics.TextFieldsAdapter.read(reader, customScalarAdapters)
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Content {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Content) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Content) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CpuMetrics.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
        }
    }

    /**
     * Holds only the label; DismissActionLabelAdapter does the __typename and text-field work.
     */
    object DismissActionAdapter : Adapter<AlertFields.DismissAction> {
        val names = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        /**
         * A missing or null label gives a DismissAction whose label is null; nothing here is
         * required.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
            var label: AlertFields.DismissActionLabel? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) is needed because DismissActionLabelAdapter rewinds the reader
                    // after reading __typename.
                    0 -> label = DismissActionLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AlertFields.DismissAction(
                label = label
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissAction) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissAction) {
            writer.name("label")
            DismissActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
        }
    }

    /**
     * Reads like TitleAdapter, with __typename, then a rewind, then the text fields, and writes
     * those fields flattened into the label object.
     */
    object DismissActionLabelAdapter : Adapter<AlertFields.DismissActionLabel> {
        val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissActionLabel {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissActionLabel) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissActionLabel {
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A label object that lacks __typename is rejected here, even if its text fields are
            // present.
            checkNotNull(__typename) { "__typename was not found" }

            reader.rewind()
            return AlertFields.DismissActionLabel(
                __typename = __typename,
                textFields = CpuMetrics.TextFieldsAdapter.read(reader, customScalarAdapters)
            )
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissActionLabel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CpuMetrics.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
        }
    }

    /**
     * Mirrors DismissActionAdapter, except that its label goes through LabelAdapter and becomes a
     * SecondaryActionLabel.
     */
    object SecondaryActionAdapter : Adapter<AlertFields.SecondaryAction> {
        val names = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
            var label: AlertFields.SecondaryActionLabel? = null

            while (true) {
                when (reader.selectName(names)) {
                    // The buffered obj(true) wrapper is required because LabelAdapter calls
                    // rewind.
                    0 -> label = LabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AlertFields.SecondaryAction(
                label = label
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryAction) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryAction) {
            writer.name("label")
            LabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
        }
    }

    /**
     * Label adapter for secondary actions, using the same __typename-then-rewind read and
     * flattened write as the dismiss label adapter.
     */
    object LabelAdapter : Adapter<AlertFields.SecondaryActionLabel> {
        val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryActionLabel {
            return readValue(
                reader = reader,
                customScalarAdapters = customScalarAdapters
            )
        }

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryActionLabel {
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws here, so the secondary label cannot be built from its
            // text fields alone.
            checkNotNull(__typename) { "__typename was not found" }

            reader.rewind()
            return AlertFields.SecondaryActionLabel(
                __typename = __typename,
                textFields = CpuMetrics.TextFieldsAdapter.read(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryActionLabel) {
            writeValue(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value
            )
        }

        /**
         * __typename goes out first and the text fields follow in the same object. On reading, the
         * rewind makes that order irrelevant.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryActionLabel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CpuMetrics.TextFieldsAdapter.write(writer, customScalarAdapters, value.textFields)
        }
    }
}
