/*
 * Converts the profile fragment and its nested objects between Apollo JSON streams and
 * ProfileFragment model objects, with one stateless adapter object for each nested type.
 * ProfileFragmentAdapter is the entry point: its read and write walk the profile's fields by name
 * and hand each nested object to that type's adapter. Each nested adapter is wrapped with obj() to
 * open and close the JSON object and with nullable() to carry JSON null through as Kotlin null.
 * The handle configuration and the public identity configuration read __typename first, rewind,
 * and replay the same object through one adapter per type condition, so their callers wrap them
 * with the buffered obj(true). Reads end in an exception when a required field or __typename is
 * absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Groups the adapters so callers reach them as ProfileFragmentAdapters.X; each holds only its
 * constant names list, so the same instances serve every read and write.
 */
object ProfileFragmentAdapters {
    /**
     * Reads and writes the handle object, whose only field fullHandle may be null or absent;
     * PublicIdentityAdapter reaches it through obj().nullable().
     */
    object HandleAdapter : Adapter<ProfileFragment.Handle> {
        /**
         * Field names in the order that read's when branches index them: a selectName result of 0
         * means fullHandle, so adding a field means appending here and adding the matching branch.
         */
        val names: List<String> = listOf<String>("fullHandle")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Handle = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.Handle) = write(writer,
                adapters, value)

        /**
         * Writes only the name and value; the enclosing braces come from the obj() wrapper the
         * caller applies, so the writer must already be inside an object.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters,
                `value`: ProfileFragment.Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, adapters, value.fullHandle)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Handle {
            var fullHandle: String? = null

            // Reads names until selectName gives a result that is not a listed index; a missing
            // fullHandle stays null rather than failing, since the field is nullable.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return ProfileFragment.Handle(fullHandle)
        }
    }


    /**
     * Interface-typed object: it holds __typename plus one optional sub-object per type condition,
     * and read fills only the conditions that match.
     */
    object HandleConfigurationAdapter : Adapter<ProfileFragment.HandleConfiguration> {
        val names: List<String> = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.HandleConfiguration = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.HandleConfiguration) = write(writer, adapters,
                value)

        /**
         * Emits __typename and then the fields of every non-null type condition into the same JSON
         * object, so a UPIHandleConfiguration value comes out flat as __typename, handleMinLength,
         * handleMaxLength, handlePattern and isHandleRequired.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.HandleConfiguration) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            if (value.asUPIHandleConfiguration != null) {
                OnUPIHandleConfigurationAdapter.write(writer, adapters, value.asUPIHandleConfiguration)
            }

            if (value.asFeatureConfigurationUnavailable != null) {
                OnFeatureConfigurationUnavailableAdapter.write(writer, adapters, value.asFeatureConfigurationUnavailable)
            }
        }

        /**
         * The reader must be buffered, as obj(true) in the callers provides, because the object is
         * read once for __typename and then again after each rewind.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.HandleConfiguration {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // __typename is mandatory: without it no type condition can be chosen, so the read
            // stops here with IllegalStateException instead of returning an empty configuration.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // The same object is read again for each type condition that matches __typename
            reader.rewind()
            // With __typename "UPIHandleConfiguration" this test is true and the handle fields are
            // read; the FeatureConfigurationUnavailable test below is false, so the result is
            // HandleConfiguration("UPIHandleConfiguration", handle fields, null). A typename
            // matching neither condition leaves both sub-objects null.
            val asUPIHandleConfiguration = if (possibleTypes("UPIHandleConfiguration").evaluate(
                            adapters.variables(), __typename)) {
                OnUPIHandleConfigurationAdapter.read(reader, adapters)
            } else {
                null
            }

            // The rewind is repeated because the previous condition's read consumed the fields;
            // without it the second condition would find nothing left to read.
            reader.rewind()
            val asFeatureConfigurationUnavailable = if (possibleTypes("FeatureConfigurationUnavailable").evaluate(
                            adapters.variables(), __typename)) {
                OnFeatureConfigurationUnavailableAdapter.read(reader, adapters)
            } else {
                null
            }

            return ProfileFragment.HandleConfiguration(__typename, asUPIHandleConfiguration, asFeatureConfigurationUnavailable)
        }
    }


    /**
     * Reads and writes the icon wrapper, whose single field image is itself a nested object
     * handled by ImageAdapter.
     */
    object IconAdapter : Adapter<ProfileFragment.Icon> {
        val names: List<String> = listOf<String>("image")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Icon = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.Icon) = write(writer, adapters,
                value)

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.Icon) {
            writer.name("image")
            // obj() opens and closes the image object around ImageAdapter.write, and nullable()
            // writes JSON null when image is null instead of calling write.
            ImageAdapter.obj().nullable().toJson(writer, adapters, value.image)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Icon {
            var image: ProfileFragment.Image? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> {
                        // The same wrapper pair on the read side turns a JSON null image into a
                        // null Image and otherwise enters the nested object before
                        // ImageAdapter.read runs.
                        image =
                            ImageAdapter.obj().nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }

            return ProfileFragment.Icon(image)
        }
    }


    /**
     * url is nullable, so an image object with no url, or with url null, reads as Image(null).
     */
    object ImageAdapter : Adapter<ProfileFragment.Image> {
        val names: List<String> = listOf<String>("url")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Image = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.Image) = write(writer,
                adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.Image {
            var url: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return ProfileFragment.Image(url)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.Image) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, adapters, value.url)
        }
    }


    /**
     * Both language fields are required inside the object, yet the ngpPlayer object itself may
     * still be null through the caller's nullable() wrapper.
     */
    object NgpPlayerAdapter : Adapter<ProfileFragment.NgpPlayer> {
        val names: List<String> = listOf<String>("preferredLanguageForGame",
        "defaultLanguageForGame")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.NgpPlayer = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.NgpPlayer) = write(writer, adapters,
                value)

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters,
                `value`: ProfileFragment.NgpPlayer) {
            writer.name("preferredLanguageForGame")
            // The non-null StringAdapter is used on write as well, matching the non-null fields
            // that read builds with !!.
            StringAdapter.toJson(writer, adapters, value.preferredLanguageForGame)
            writer.name("defaultLanguageForGame")
            StringAdapter.toJson(writer, adapters, value.defaultLanguageForGame)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.NgpPlayer {
            var preferredLanguageForGame: String? = null
            var defaultLanguageForGame: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    // The non-null StringAdapter is used here, unlike the nullable strings
                    // elsewhere in this file, so a JSON null in either language field fails during
                    // the read.
                    0 ->
                        preferredLanguageForGame = StringAdapter.fromJson(reader, adapters)

                    1 -> defaultLanguageForGame = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // !! turns an absent language field into an exception here, after the whole object has
            // been consumed, rather than yielding a partly filled NgpPlayer.
            return ProfileFragment.NgpPlayer(
                    preferredLanguageForGame = preferredLanguageForGame!!,
                    defaultLanguageForGame = defaultLanguageForGame!!)
        }
    }


    /**
     * Fields for the FeatureConfigurationUnavailable condition of the handle configuration;
     * HandleConfigurationAdapter.read calls read directly after a rewind, without obj(), because
     * the reader is already inside the object.
     */
    object OnFeatureConfigurationUnavailableAdapter : Adapter<ProfileFragment.OnFeatureConfigurationUnavailable> {
        val names: List<String> = listOf<String>("reason")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnFeatureConfigurationUnavailable = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.OnFeatureConfigurationUnavailable) = write(writer, adapters,
                value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnFeatureConfigurationUnavailable {
            var reason: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return ProfileFragment.OnFeatureConfigurationUnavailable(reason)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.OnFeatureConfigurationUnavailable) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, adapters, value.reason)
        }
    }


    /**
     * Same shape as OnFeatureConfigurationUnavailableAdapter, but for the FeatureUnavailable
     * condition of the public identity configuration, filling its own model class.
     */
    object OnFeatureUnavailableAdapter : Adapter<ProfileFragment.OnFeatureUnavailable> {
        val names: List<String> = listOf<String>("reason")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnFeatureUnavailable = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.OnFeatureUnavailable) = write(writer,
                adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnFeatureUnavailable {
            var reason: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return ProfileFragment.OnFeatureUnavailable(reason)
        }

        /**
         * Called directly from PublicIdentityConfigurationAdapter.write, so reason lands in the
         * same object as __typename.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.OnFeatureUnavailable) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, adapters, value.reason)
        }
    }


    /**
     * Fields for the UPIConfiguration condition; its handleConfiguration is itself
     * interface-typed, so reading it performs a second, nested rewind sequence inside the outer
     * one.
     */
    object OnUPIConfigurationAdapter : Adapter<ProfileFragment.OnUPIConfiguration> {
        val names: List<String> = listOf<String>("handleConfiguration")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnUPIConfiguration = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.OnUPIConfiguration) = write(writer, adapters, value)

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.OnUPIConfiguration) {
            writer.name("handleConfiguration")
            // obj(true) here and in read gives HandleConfigurationAdapter a buffered object, which
            // its read needs for its rewinds.
            HandleConfigurationAdapter.obj(
                    true).nullable().toJson(writer, adapters, value.handleConfiguration)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnUPIConfiguration {
            var handleConfiguration: ProfileFragment.HandleConfiguration? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> {
                        handleConfiguration = HandleConfigurationAdapter.obj(
                                true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }

            return ProfileFragment.OnUPIConfiguration(handleConfiguration)
        }
    }


    /**
     * Handle rules for the UPIHandleConfiguration condition: the minimum and maximum lengths and
     * the pattern may be null, but isHandleRequired may not.
     */
    object OnUPIHandleConfigurationAdapter : Adapter<ProfileFragment.OnUPIHandleConfiguration> {
        val names: List<String> = listOf<String>("handleMinLength",
        "handleMaxLength", "handlePattern", "isHandleRequired")

        /**
         * fromJson and toJson only delegate; HandleConfigurationAdapter calls read and write
         * directly, so both entry points must stay in step.
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnUPIHandleConfiguration = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.OnUPIHandleConfiguration) = write(writer, adapters,
                value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.OnUPIHandleConfiguration {
            var handleMinLength: Int? = null
            var handleMaxLength: Int? = null
            var handlePattern: String? = null
            var isHandleRequired: Boolean? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> handleMinLength = NullableIntAdapter.fromJson(reader, adapters)
                    1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, adapters)
                    2 -> handlePattern = NullableStringAdapter.fromJson(reader, adapters)
                    // isHandleRequired uses the non-null BooleanAdapter, and the !! below makes an
                    // object without it throw, while the three fields above may be absent.
                    3 -> isHandleRequired = BooleanAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            return ProfileFragment.OnUPIHandleConfiguration(
                    handleMinLength = handleMinLength,
                    handleMaxLength = handleMaxLength,
                    handlePattern = handlePattern,
                    isHandleRequired = isHandleRequired!!)
        }

        /**
         * Writes all four fields, including null lengths and pattern as JSON null, so the output
         * always carries every key.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.OnUPIHandleConfiguration) {
            writer.name("handleMinLength")
            NullableIntAdapter.toJson(writer, adapters, value.handleMinLength)
            writer.name("handleMaxLength")
            NullableIntAdapter.toJson(writer, adapters, value.handleMaxLength)
            writer.name("handlePattern")
            NullableStringAdapter.toJson(writer, adapters, value.handlePattern)
            writer.name("isHandleRequired")
            BooleanAdapter.toJson(writer, adapters, value.isHandleRequired)
        }
    }



    /**
     * Entry adapter for the whole fragment; guid and userId are the only required fields, and
     * everything else may be null.
     */
    object ProfileFragmentAdapter : Adapter<ProfileFragment> {
        /**
         * Indices 0 to 10 here must match read's when branches one for one; inserting a name in
         * the middle shifts every later index.
         */
        val names: List<String> = listOf<String>("guid",
                "userId",
                "name", "isAccountOwner", "isKids", "isPinLocked", "primaryLanguage",
            "icon",
                "publicIdentity", "publicIdentityConfiguration", "ngpPlayer")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment {
            var guid: String? = null
            var userId: String? = null
            var name: String? = null
            var isAccountOwner: Boolean? = null
            var isKids: Boolean? = null
            var isPinLocked: Boolean? = null
            var primaryLanguage: String? = null
            var icon: ProfileFragment.Icon? = null
            var publicIdentity: ProfileFragment.PublicIdentity? = null
            var publicIdentityConfiguration: ProfileFragment.PublicIdentityConfiguration? = null
            var ngpPlayer: ProfileFragment.NgpPlayer? = null

            // For {"guid":"g1","userId":"u1","isKids":true} the loop takes branches 0, 1 and 4 and
            // then stops; name, icon and the other fields stay null, and the result has isKids
            // true.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> guid = StringAdapter.fromJson(reader, adapters)
                    1 -> userId = StringAdapter.fromJson(reader, adapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, adapters)
                    3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, adapters)
                    4 -> isKids = NullableBooleanAdapter.fromJson(reader, adapters)
                    5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, adapters)
                    6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, adapters)
                    7 -> icon = IconAdapter.obj().nullable().fromJson(reader, adapters)
                    8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, adapters)
                    // Only publicIdentityConfiguration gets obj(true), because its adapter rewinds
                    // to test type conditions; the other nested objects are read in one pass.
                    9 ->
                        publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(
                                true).nullable().fromJson(reader, adapters)

                    10 -> ngpPlayer = NgpPlayerAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            // guid and userId are unwrapped with !!, so a profile without them fails here instead
            // of producing a ProfileFragment with null ids.
            return ProfileFragment(
                    guid = guid!!,
                    userId = userId!!,
                    name = name,
                    isAccountOwner = isAccountOwner,
                    isKids = isKids,
                    isPinLocked = isPinLocked,
                    primaryLanguage = primaryLanguage,
                    icon = icon,
                    publicIdentity = publicIdentity,
                    publicIdentityConfiguration = publicIdentityConfiguration,
                    ngpPlayer = ngpPlayer)
        }

        /**
         * Writes all eleven fields in the order of names, including null ones, so every key
         * appears in the output even when its value is null.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment) {
            writer.name("guid")
            StringAdapter.toJson(writer, adapters, value.guid)
            writer.name("userId")
            StringAdapter.toJson(writer, adapters, value.userId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, adapters, value.name)
            writer.name("isAccountOwner")
            NullableBooleanAdapter.toJson(writer, adapters, value.isAccountOwner)
            writer.name("isKids")
            NullableBooleanAdapter.toJson(writer, adapters, value.isKids)
            writer.name("isPinLocked")
            NullableBooleanAdapter.toJson(writer, adapters, value.isPinLocked)
            writer.name("primaryLanguage")
            NullableStringAdapter.toJson(writer, adapters, value.primaryLanguage)
            writer.name("icon")
            IconAdapter.obj().nullable().toJson(writer, adapters, value.icon)
            writer.name("publicIdentity")
            PublicIdentityAdapter.obj().nullable().toJson(writer, adapters, value.publicIdentity)
            writer.name("publicIdentityConfiguration")
            // The buffered obj(true) is used on write too, matching read; the adapter's write
            // itself emits __typename and the matching condition fields flat.
            PublicIdentityConfigurationAdapter.obj(
                    true).nullable().toJson(writer, adapters, value.publicIdentityConfiguration)
            writer.name("ngpPlayer")
            NgpPlayerAdapter.obj().nullable().toJson(writer, adapters, value.ngpPlayer)
        }
    }


    /**
     * Wraps the optional handle object; a null handle is read from and written as JSON null
     * through nullable().
     */
    object PublicIdentityAdapter : Adapter<ProfileFragment.PublicIdentity> {
        val names: List<String> = listOf<String>("handle")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.PublicIdentity = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.PublicIdentity) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.PublicIdentity {
            var handle: ProfileFragment.Handle? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> {
                        handle = HandleAdapter.obj().nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            return ProfileFragment.PublicIdentity(handle)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.PublicIdentity) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, adapters, value.handle)
        }
    }


    /**
     * Same typename, rewind and replay scheme as HandleConfigurationAdapter, with UPIConfiguration
     * and FeatureUnavailable as the type conditions; a UPIConfiguration match reaches
     * HandleConfigurationAdapter through OnUPIConfigurationAdapter.
     */
    object PublicIdentityConfigurationAdapter : Adapter<ProfileFragment.PublicIdentityConfiguration> {
        val names: List<String> = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.PublicIdentityConfiguration = read(reader, adapters)

        override fun toJson(writer: JsonWriter,
                adapters: CustomScalarAdapters, `value`: ProfileFragment.PublicIdentityConfiguration) = write(writer, adapters,
                value)

        /**
         * Like HandleConfigurationAdapter.write, this merges __typename and the fields of each
         * present condition into one JSON object.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: ProfileFragment.PublicIdentityConfiguration) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            if (value.asUPIConfiguration != null) {
                OnUPIConfigurationAdapter.write(writer, adapters, value.asUPIConfiguration)
            }

            if (value.asFeatureUnavailable != null) {
                OnFeatureUnavailableAdapter.write(writer, adapters, value.asFeatureUnavailable)
            }
        }

        /**
         * Requires a buffered reader from obj(true), since the object is scanned for __typename
         * and then replayed once per type condition.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): ProfileFragment.PublicIdentityConfiguration {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Without __typename neither condition can be tested, so the read fails here rather
            // than returning a configuration with both sub-objects null.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // The same object is read again for each type condition that matches __typename
            reader.rewind()
            // For __typename "UPIConfiguration" this is true and the nested handleConfiguration is
            // read; the FeatureUnavailable test below is then false, leaving asFeatureUnavailable
            // null.
            val asUPIConfiguration = if (possibleTypes("UPIConfiguration").evaluate(
                            adapters.variables(), __typename)) {
                OnUPIConfigurationAdapter.read(reader, adapters)
            } else {
                null
            }

            // Needed again because the UPIConfiguration read above may have consumed the object's
            // fields.
            reader.rewind()
            // __typename "FeatureUnavailable" fails the UPIConfiguration test and passes this one,
            // giving PublicIdentityConfiguration("FeatureUnavailable", null, reason).
            val asFeatureUnavailable = if (possibleTypes("FeatureUnavailable").evaluate(
                            adapters.variables(), __typename)) {
                OnFeatureUnavailableAdapter.read(reader, adapters)
            } else {
                null
            }

            return ProfileFragment.PublicIdentityConfiguration(__typename, asUPIConfiguration, asFeatureUnavailable)
        }
    }

}
