/*
 * Inflates the profile card and resolves the card view, then the avatar and name inside the
 * R.id.inner subtree only. Any missing id throws NullPointerException from inflate.
 */
package com.netflix.nfgsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/** Binds R.layout.profile_card, the interstitial's profile card: the [card] and its [inner] avatar and name. */
class ProfileCardBinding private constructor(val root: View, val card: View, val inner: Inner) {
    /** Binds R.layout.profile_card_inner. */
    class Inner(val avatar: NetflixImageView, val name: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileCardBinding {
            val root = inflater.inflate(R.layout.profile_card, parent, false)
            // Looked up first so that avatar and name are searched within inner rather than across
            // the whole card.
            val inner = root.findViewById<View>(R.id.inner)!!
            return ProfileCardBinding(root, root.findViewById(R.id.card)!!, Inner(inner.findViewById(R.id.avatar)!!, inner.findViewById(R.id.name)!!))
        }
    }
}
