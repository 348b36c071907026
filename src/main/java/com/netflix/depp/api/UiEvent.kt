package com.netflix.depp.api

/**
 * A user's action on, or a view of, an element of a server-driven page: [element] is the page, section or
 * entity model it concerns. Actions (clicks, plays) go to a handler's intents, views (impressions, a list
 * scrolled to its end) to its views.
 */
class UiEvent(val element: Any, val type: EventType) {
    /** The kind of an event: an [ActionType] or a [ViewType]. */
    sealed interface EventType

    enum class ActionType : EventType { Click, Play }

    enum class ViewType : EventType { Impression, ScrollToEnd }

    /** The kinds under the names the entity treatments and sections use. */
    object Type {
        val Click = ActionType.Click
        val Impression = ViewType.Impression
    }

    /** An action on an element, as a handler's intents take it. */
    class ActionEvent(val element: Any, val type: ActionType)

    /** A view of an element, as a handler's views take it. */
    class ViewEvent(val element: Any, val type: ViewType)

    /** The kinds under the names the scroll tracking uses. */
    object Kind {
        val ScrollToEnd = ViewType.ScrollToEnd
    }
}

/** Takes a page's UI events: actions go to [onIntent], views to [onView]. */
class UiEventHandler(
    private val onIntent: (UiEvent.ActionEvent) -> Unit,
    private val onView: (UiEvent.ViewEvent) -> Unit,
) {
    fun handle(event: UiEvent) =
        when (val type = event.type) {
            is UiEvent.ActionType -> onIntent(UiEvent.ActionEvent(event.element, type))
            is UiEvent.ViewType -> onView(UiEvent.ViewEvent(event.element, type))
        }
}
