/*
 * Converts account JSON into AccountFragment objects and back through Apollo's Adapter interface.
 * AccountFragmentAdapter reads the top-level fields by name, requiring some with !!, and passes
 * the profiles array to ProfileAdapter as a list of buffered objects. ProfileAdapter reads
 * __typename first, then rewinds so ProfileFragmentAdapters can read the same object's own fields.
 * Writing emits the fields in RESPONSE_NAMES order and puts the profile fragment's fields into the
 * same JSON object as __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatusAdapters

object AccountFragmentAdapters {

  object ProfileAdapter : Adapter<AccountFragment.Profile> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFragment.Profile = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AccountFragment.Profile {
      var _typename: String? = null
      loop@ while (true) {
        // selectName gives the index of a name in RESPONSE_NAMES. Any other result ends the loop,
        // so reading stops once the object has no further known field.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // A missing __typename throws IllegalStateException with this message before the reader is
      // rewound.
      check(_typename != null, { "__typename was not found" })
      // The profile fragment reads the same object again from its start.
      reader.rewind()
      val profileFragment = ProfileFragmentAdapters.ProfileFragmentAdapter.read(reader, adapters)
      return AccountFragment.Profile(
        __typename = _typename,
        profileFragment = profileFragment
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFragment.Profile) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AccountFragment.Profile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Adds the fragment's fields to the object that already holds __typename instead of nesting
      // them. The enclosing obj adapter writes the surrounding braces.
      ProfileFragmentAdapters.ProfileFragmentAdapter.write(writer, adapters, value.profileFragment)
    }
    val RESPONSE_NAMES = listOf("__typename")

  }

  object AccountFragmentAdapter : Adapter<AccountFragment> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFragment = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AccountFragment {
      var _ownerGuid: String? = null
      var _isNonMember: Boolean? = null
      var _profiles: List<AccountFragment.Profile>? = null
      var _membershipStatus: MembershipStatus? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ownerGuid = StringAdapter.fromJson(reader, adapters)
          1 -> _isNonMember = NullableBooleanAdapter.fromJson(reader, adapters)
          // obj(true) buffers each profile object so ProfileAdapter can rewind it, and list()
          // reads the JSON array in order.
          2 -> _profiles = ProfileAdapter.obj(true).list().fromJson(reader, adapters) as List<AccountFragment.Profile>
          3 -> _membershipStatus = MembershipStatusAdapters.MembershipStatusAdapter.nullable().fromJson(reader, adapters) as MembershipStatus?
          else -> break@loop
        }
      }

      // ownerGuid and profiles are required, so if either field was absent, !! throws
      // NullPointerException. isNonMember and membershipStatus may stay null.
      return AccountFragment(
        ownerGuid = _ownerGuid!!,
        isNonMember = _isNonMember,
        profiles = _profiles!!,
        membershipStatus = _membershipStatus
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFragment) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AccountFragment) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, adapters, value.ownerGuid)
      writer.name("isNonMember")
      NullableBooleanAdapter.toJson(writer, adapters, value.isNonMember)
      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, adapters, value.profiles)
      writer.name("membershipStatus")
      MembershipStatusAdapters.MembershipStatusAdapter.nullable().toJson(writer, adapters, value.membershipStatus)
    }
    /**
     * The index order here matches the when branches in read. Reordering this list without
     * changing the branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES = listOf("ownerGuid", "isNonMember", "profiles", "membershipStatus")

  }
}
