/*
 * Keeps one floating title view per achievement sublist positioned over an Epoxy-backed
 * RecyclerView. attach registers scroll, child-attach and model-build listeners. Each model build
 * recreates the title views from the width map, and each scroll or child attach/detach re-runs
 * updateTitles. That method hides all titles, then shows and places the title of the first visible
 * card and of any visible card that starts a sublist, shifting it back to where that sublist's
 * first card sits. attach calls detach itself, so re-attaching to another RecyclerView needs no
 * separate cleanup.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.util.l10n.LocaleContextHelper
import com.netflix.nfgsdk.R

/**
 * Controller that displays sublist titles ("Unlocked", "Locked") above the Achievements Epoxy
 * recyclerview, repositioning them on scroll.
 *
 * To work, it needs to have [SublistWidthProvider] set containing desired width for each of the
 * sublists.
 *
 * It will no-op if attached rv doesn't have the needed data.
 */
class SublistTitlesController(
    private val container: ViewGroup,
    private val widthProvider: SublistWidthProvider,
) {
    /**
     * Decides which sublists get a title at all and how wide each title view is; a null map yields
     * no titles.
     */
    interface SublistWidthProvider {
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }

    /**
     * Captured from the RecyclerView in attach; it is not re-read if the RecyclerView's adapter is
     * later replaced.
     */
    private var adapter: EpoxyControllerAdapter? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds at most one title per sublist type; rebuildTitles fills it, and both each rebuild and
     * detach empty it.
     */
    private val titleViews: MutableMap<SublistType, TextView> = mutableMapOf()

    private val context: Context = container.context

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                updateTitles()
            }
        }

    /**
     * Fires after each Epoxy model build, so titles are recreated whenever the model list changes.
     */
    private val modelBuildListener: OnModelBuildFinishedListener =
        OnModelBuildFinishedListener { result -> rebuildTitles(result) }

    /**
     * Cards attaching or detaching change which items are visible even without a scroll event, so
     * titles are refreshed then too.
     */
    private val attachStateListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                updateTitles()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                updateTitles()
            }
        }

    fun attach(rv: RecyclerView) {
        // Clearing first keeps listeners from being registered twice and drops titles built for a
        // previous RecyclerView.
        detach()
        adapter = rv.adapter as? EpoxyControllerAdapter
            ?: throw IllegalStateException(
                "This class only works with RecyclerView that has " +
                        "EpoxyControllerAdapter set as its adapter"
            )
        rv.addOnScrollListener(scrollListener)
        rv.addOnChildAttachStateChangeListener(attachStateListener)
        recyclerView = rv
        adapter?.addModelBuildListener(modelBuildListener)
    }

    fun detach() {
        titleViews.clear()
        container.removeAllViews()

        recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.removeOnChildAttachStateChangeListener(attachStateListener)
            recyclerView = null
        }

        adapter?.let {
            it.removeModelBuildListener(modelBuildListener)
            adapter = null
        }
    }

    private fun rebuildTitles(@Suppress("UNUSED_PARAMETER") result: DiffResult) {
        titleViews.clear()
        container.removeAllViews()

        // Only types present in the width map get a view; a null or empty map leaves the container
        // empty.
        widthProvider
            .sublistTypeWidthMap
            ?.forEach { (type, width) ->
                val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.achievement_card_list_title, container, false)
                // Index -1 appends after any title added earlier in this loop.
                container.addView(view, -1)
                titleViews[type] = (view as TextView)
                    .apply {
                        val (visibleText, contentDescription) = when (type) {
                            SublistType.LOCKED -> Pair(
                                context.getString(R.string.achievement_list_title_locked),
                                context.getString(R.string.achievement_list_title_locked_a11y)
                            )
                            SublistType.UNLOCKED -> Pair(
                                context.getString(R.string.achievement_list_title_unlocked),
                                context.getString(R.string.achievement_list_title_unlocked_a11y)
                            )
                        }
                        text = visibleText
                        setContentDescription(contentDescription)
                        setWidth(width)
                    }
            }

        // Places the fresh views at once instead of waiting for the next scroll.
        updateTitles()
    }

    private fun updateTitles() {
        val rv = recyclerView ?: return
        val adapter = adapter ?: return

        // Hides every title first so that only those re-shown below for visible cards remain on
        // screen.
        titleViews.forEach { (_, titleView) ->
            titleView.visibility = View.INVISIBLE
        }

        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        // Both calls return NO_POSITION (-1) when nothing is visible; the loop range 0..-1 is then
        // empty and updateTitleAt ignores -1.
        val fistVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Always try to display first visible item title first
        updateTitleAt(adapter = adapter, itemPosition = fistVisible, checkForPosition = false)

        // Later positions show a title only for a card that starts its sublist; with one view per
        // type, a later call for the same type overwrites the earlier x.
        for (i in (fistVisible + 1)..lastVisible) {
            updateTitleAt(adapter = adapter, itemPosition = i, checkForPosition = true)
        }
    }

    private fun updateTitleAt(
        adapter: EpoxyControllerAdapter,
        itemPosition: Int,
        checkForPosition: Boolean,
    ) {
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Positions holding any other model type are skipped.
        val model = adapter.getModelAtPosition(itemPosition) as? AchievementCardModel_
            ?: return
        if (model.posInSublist == 0 || !checkForPosition) {
            positionTitle(adapter = adapter, model = model)
        }
    }

    private fun positionTitle(
        adapter: EpoxyControllerAdapter,
        model: AchievementCardModel_,
    ) {
        // Skips cards with no currently bound view holder, since there is no itemView to measure.
        val holder = adapter.boundViewHolders.getHolderForModel(model)
            ?.let { it.holder as? AchievementCardModel.Holder }
            ?: return
        val type = model.sublistType
            ?: return
        val text = titleViews[type]
            ?: return

        text.visibility = View.VISIBLE

        val pos = model.posInSublist
        // Card pitch times index within the sublist: for example, posInSublist 2, width 100 and
        // margins 8 and 8 give 2 * 116 = 232 px.
        val distance = pos * (holder.itemView.width + ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0))

        val mirror =
            TextUtils.getLayoutDirectionFromLocale(
                LocaleContextHelper.wrap(context).getResources().getConfiguration().getLocales().get(0),
            ) == View.LAYOUT_DIRECTION_RTL

        // In LTR the title starts distance px left of the card, where card 0 of the sublist would
        // be; in RTL it is right-aligned to the card and shifted right, e.g. card x 300, width
        // 100, title 80, distance 232 gives 552.
        text.x =
            (holder.itemView.x + if (mirror) holder.itemView.width - text.width + distance else -distance)

        // While the card is translated, the title animates toward the card's layout left, which
        // excludes translationX, rather than staying at the translated x set above.
        if (holder.itemView.translationX != 0f) {
            with(text.animate()) {
                // Cancelling keeps an earlier title animation from competing with this one.
                cancel()

                setInterpolator(AccelerateDecelerateInterpolator())
                    .x(holder.itemView.left + (if (mirror) holder.itemView.width - text.width + distance else -distance).toFloat())
            }
        }
    }

    enum class SublistType {
        UNLOCKED, LOCKED
    }
}
