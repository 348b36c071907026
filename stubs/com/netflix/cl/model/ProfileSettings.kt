// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the settings of a profile
// that an edit carries. The only caller (the handle screen) fills the third, the public handle, and leaves the
// other seven empty, so they carry no name of their own here.
package com.netflix.cl.model

data class ProfileSettings(
    val setting1: Any?,
    val setting2: Any?,
    val publicHandle: String?,
    val setting4: Any?,
    val setting5: Any?,
    val setting6: Any?,
    val setting7: Any?,
    val setting8: Any?,
)
