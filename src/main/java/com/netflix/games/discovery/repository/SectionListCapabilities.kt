/*
 * Describes to the server, as one nested GraphQL input value, which page sections and items this
 * client can display and the limits on them. The public capabilities method assembles the whole
 * tree. It uses two private helpers for the game and video item descriptions that the main list
 * and row sections share. Every field that is set is wrapped in Optional.Present, so Apollo
 * serializes it, and fields left out of a constructor call keep their generated defaults. The
 * object holds no state, and each call builds a fresh tree that later calls never change.
 */
package com.netflix.games.discovery.repository

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.data.type.ActionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ClickAction
import com.netflix.nfgsdk.internal.graphql.data.type.ClickActionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ClickActionList
import com.netflix.nfgsdk.internal.graphql.data.type.EntityType
import com.netflix.nfgsdk.internal.graphql.data.type.EntityTypeCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.GameActionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.GameEntityCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ItemCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ItemListCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ListSection
import com.netflix.nfgsdk.internal.graphql.data.type.ListSections
import com.netflix.nfgsdk.internal.graphql.data.type.MainSections
import com.netflix.nfgsdk.internal.graphql.data.type.PageCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.RowSection
import com.netflix.nfgsdk.internal.graphql.data.type.SectionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.SectionListPageCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.SectionTypeCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ShelfSection
import com.netflix.nfgsdk.internal.graphql.data.type.ShelfSections
import com.netflix.nfgsdk.internal.graphql.data.type.VideoEntityCapabilities

/**
 * Builds the section list page capabilities sent with the discovery home query.
 */
object SectionListCapabilities : LogTag("PinotSectionListPageCapabilities") {

    /**
     * Declares that game items in main list and row sections may be of type GAME only and may
     * carry three click actions: NAVIGATE_TO_APP_STORE, NAVIGATE_TO_DISPLAY_PAGE and
     * NAVIGATE_TO_NETFLIX_APP. Both section types call this helper, so a change here applies to
     * list and row sections alike. To let them differ, replace the call in one branch of
     * capabilities. A new instance is returned on every call, so the two branches never share one
     * object.
     */
    private fun gameEntityCapabilities() = GameEntityCapabilities(
        entityTypes = Optional.Present(
            EntityTypeCapabilities(
                supportedTypes = Optional.Present(
                    listOf(
                        EntityType.GAME
                    )
                )
            )
        ),
        supportedClickActions = Optional.Present(
            listOf(
                ClickAction.NAVIGATE_TO_APP_STORE,
                ClickAction.NAVIGATE_TO_DISPLAY_PAGE,
                ClickAction.NAVIGATE_TO_NETFLIX_APP,
            )
        ),
    )

    /**
     * Declares video items of type VIDEO for the same two main section types. Unlike the game
     * helper, it passes no supportedClickActions, so that field keeps its constructor default and
     * no click actions are declared for videos. To add actions, pass that argument here, which
     * again affects list and row sections together.
     */
    private fun videoEntityCapabilities() = VideoEntityCapabilities(
        entityTypes = Optional.Present(
            EntityTypeCapabilities(
                supportedTypes = Optional.Present(
                    listOf(
                        EntityType.VIDEO
                    )
                )
            )
        ),
    )

    /**
     * Assembles the capabilities tree on every call, and DiscoveryHomeQuery calls it once per home
     * query. The top-level limits are maxSections 100 and maxRows 3, and each of the three item
     * lists beneath sets maxItems 100. The three page areas are mainSections, shelfSections and
     * listSections. Each wraps a SectionCapabilities whose SectionTypeCapabilities names the
     * section kinds it accepts. Every field is typed Optional, so a bare value without its
     * Optional.Present wrapper does not compile. To omit a field, leave its argument out or pass
     * Optional.Absent.
     */
    fun capabilities(): SectionListPageCapabilities {
        // Main sections accept list and row sections, each with up to 100 game or video items from
        // the helpers. Shelf sections accept only shelf sections whose items are declared as
        // gameAction rather than gameEntity, limited to GAME and capped at 100. Their click
        // actions are NAVIGATE_TO_ACHIEVEMENTS, START_GAME, RESUME_GAME and NAVIGATE_TO_FRIENDS.
        // List sections pass ListSection() with no arguments, so that section type is declared
        // present while its item list keeps its default and carries no item capabilities or
        // maxItems.
        return SectionListPageCapabilities(
            pageCapabilities = Optional.Present(
                PageCapabilities(
                    mainSections = Optional.Present(
                        MainSections(
                            sectionCapabilities = Optional.Present(
                                SectionCapabilities(
                                    sectionTypes = Optional.Present(
                                        SectionTypeCapabilities(
                                            listSection = Optional.Present(
                                                ListSection(
                                                    itemList = Optional.Present(
                                                        ItemListCapabilities(
                                                            itemCapabilities = Optional.Present(
                                                                ItemCapabilities(
                                                                    gameEntity = Optional.Present(gameEntityCapabilities()),
                                                                    videoEntity = Optional.Present(videoEntityCapabilities()),
                                                                )
                                                            ),
                                                            maxItems = Optional.Present(100),
                                                        )
                                                    )
                                                )
                                            ),
                                            rowSection = Optional.Present(
                                                RowSection(
                                                    itemList = Optional.Present(
                                                        ItemListCapabilities(
                                                            itemCapabilities = Optional.Present(
                                                                ItemCapabilities(
                                                                    gameEntity = Optional.Present(gameEntityCapabilities()),
                                                                    videoEntity = Optional.Present(videoEntityCapabilities()),
                                                                )
                                                            ),
                                                            maxItems = Optional.Present(100),
                                                        )
                                                    )
                                                )
                                            ),
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    shelfSections = Optional.Present(
                        ShelfSections(
                            sectionCapabilities = Optional.Present(
                                SectionCapabilities(
                                    sectionTypes = Optional.Present(
                                        SectionTypeCapabilities(
                                            shelfSection = Optional.Present(
                                                ShelfSection(
                                                    itemList = Optional.Present(
                                                        ItemListCapabilities(
                                                            itemCapabilities = Optional.Present(
                                                                ItemCapabilities(
                                                                    gameAction = Optional.Present(
                                                                        GameActionCapabilities(
                                                                            entityTypes = Optional.Present(
                                                                                EntityTypeCapabilities(
                                                                                    supportedTypes = Optional.Present(
                                                                                        listOf(EntityType.GAME)
                                                                                    )
                                                                                )
                                                                            ),
                                                                            actionCapabilities = Optional.Present(
                                                                                ActionCapabilities(
                                                                                    clickActionCapabilities = Optional.Present(
                                                                                        ClickActionCapabilities(
                                                                                            clickActionList = Optional.Present(
                                                                                                ClickActionList(
                                                                                                    supportedClickActions = Optional.Present(
                                                                                                        listOf(
                                                                                                            ClickAction.NAVIGATE_TO_ACHIEVEMENTS,
                                                                                                            ClickAction.START_GAME,
                                                                                                            ClickAction.RESUME_GAME,
                                                                                                            ClickAction.NAVIGATE_TO_FRIENDS,
                                                                                                        )
                                                                                                    )
                                                                                                )
                                                                                            )
                                                                                        )
                                                                                    )
                                                                                )
                                                                            ),
                                                                        )
                                                                    )
                                                                )
                                                            ),
                                                            maxItems = Optional.Present(100),
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    listSections = Optional.Present(
                        ListSections(
                            sectionCapabilities = Optional.Present(
                                SectionCapabilities(
                                    sectionTypes = Optional.Present(
                                        SectionTypeCapabilities(
                                            listSection = Optional.Present(ListSection())
                                        )
                                    )
                                )
                            )
                        )
                    ),
                )
            ),
            maxSections = Optional.Present(100),
            maxRows = Optional.Present(3),
        )
    }

}
