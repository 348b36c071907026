/*
 * Text row that can act as a sticky header through its own flag. It sets text, a click listener
 * and link handling on a text view, found by ID or taken as the row view itself. The listener is
 * cleared on unbind so that a recycled view drops it.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {
    var text: CharSequence? = null
    @StringRes
    var stringId : Int = -1
    var linksClickable: Boolean = false
    var onClick: View.OnClickListener? = null
    private var sticky = false

    override fun bind(holder: Holder) {
        // A positive stringId takes precedence over text; the default -1, or 0, falls back to
        // text.
        holder.textView.text = if (stringId > 0) holder.textView.resources.getString(stringId) else text
        holder.textView.setOnClickListener(onClick)
        holder.textView.isFocusable = true
        holder.textView.movementMethod = when {
            // LinkMovementMethod makes link spans in the text respond to taps; null removes that
            // handling.
            linksClickable -> LinkMovementMethod.getInstance()
            else -> null
        }
    }

    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_text_model
    }

    override fun isSticky(): Boolean {
        return sticky
    }

    override fun setSticky(isSticky: Boolean) {
        sticky = isSticky
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }
}
