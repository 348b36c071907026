/*
 * Epoxy models for the achievements list. The card model keeps its attributes in plain mutable
 * fields, and bind copies them onto the views of its Holder. The offline model is a bare layout
 * with nothing to bind. Every bind sets each view, including hiding or clearing the parts a card
 * lacks, so a recycled holder never keeps an earlier card's status, highlight or image. Holder
 * looks up its views once in onViewBound, and bind reads those fields afterwards.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * One achievement card: its icon (the [fallbackImage] until [achievementImageUrl] loads), title,
 * description and status line on its [background]; a highlighted card is a recent unlock.
 * [sublistType] and [posInSublist] place the sublist titles above it.
 */
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    var fallbackImage: Drawable? = null
    var achievementImageUrl: String? = null
    var title: String = ""
    var description: String = ""
    /** The raw status text and the string that shows it, or null for no status line. */
    var statusText: Pair<String, String>? = null
    var background: Drawable? = null
    var highlight: Boolean = false
    var sublistType: SublistType? = null
    var posInSublist: Int = 0
    /**
     * Becomes the whole card's alpha in bind. GlowShadowItemDecoration scales its glow by that
     * alpha when it decorates the card's list.
     */
    var opacity: Float = 1f
    /**
     * Told Success at the end of every bind. For a URL image this happens before the image has
     * loaded, because Glide finishes that load later.
     */
    var renderCompletionListener: RenderCompletionListener? = null

    override fun getDefaultLayout() = R.layout.achievement_card

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        holder.itemView.background = background
        holder.itemView.alpha = opacity
        holder.title.text = title
        holder.description.text = description
        // With a null statusText the line is GONE and takes no space. The next line then sets its
        // text to null as well.
        holder.status.visibility = if (statusText == null) View.GONE else View.VISIBLE
        holder.status.text = statusText?.second
        holder.highlight.visibility = if (highlight) View.VISIBLE else View.GONE
        val url = achievementImageUrl
        // Clearing first cancels any Glide request still running for this view from an earlier
        // card. Otherwise that request could finish later and replace the fallback.
        if (url == null) {
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageDrawable(fallbackImage)
        } else {
            // The fallback shows both while the URL loads and if the load fails.
            Glide.with(holder.image).load(url).placeholder(fallbackImage).error(fallbackImage).into(holder.image)
        }
        renderCompletionListener?.onRenderEnded(RenderCompletionReason.Success)
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var image: ImageView
        lateinit var title: TextView
        lateinit var description: TextView
        lateinit var status: TextView
        lateinit var highlight: View

        override fun onViewBound(itemView: View) {
            // The `!!` on each lookup makes a layout that lacks one of these ids fail here with a
            // NullPointerException.
            image = itemView.findViewById<ImageView>(R.id.achievement_card_image)!!
            title = itemView.findViewById<TextView>(R.id.achievement_card_title)!!
            description = itemView.findViewById<TextView>(R.id.achievement_card_description)!!
            status = itemView.findViewById<TextView>(R.id.achievement_card_status)!!
            highlight = itemView.findViewById<View>(R.id.achievement_card_highlight)!!
        }
    }
}

/** The offline notice above the cards. */
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {
    /**
     * The offline notice has no attributes, so the default bind leaves its layout as inflated.
     */
    override fun getDefaultLayout() = R.layout.achievement_offline_card

    override fun createNewHolder(parent: ViewParent) = Holder()

    /**
     * Holds no views, because nothing in the offline card is bound.
     */
    class Holder : KotlinEpoxyHolder()
}
