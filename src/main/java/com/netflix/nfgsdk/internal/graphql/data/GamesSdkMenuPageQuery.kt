/*
 * Describes one GraphQL query operation for a paged menu and the typed result it is parsed into.
 * The query object carries the variables, and serializeVariables hands the object itself to the
 * variables adapter to write them as JSON. adapter() supplies the response adapter that builds a
 * Data from the reply. Data holds a nullable page Node, which may carry a PageFragment, and a
 * nullable list of Entity items whose artwork is a Url. Each class writes equals, hashCode and
 * toString by hand over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SectionAdapters as GamesSdkMenuPageQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SectionAdapter as GamesSdkMenuPageQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError as PageFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.GamesSdkHomePageSelections as GamesSdkMenuPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryRepo as MenuPageInput
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as MenuPageOption
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class GamesSdkMenuPageQuery(
  val discoveryRepo: MenuPageInput?,
  val cursor: String?,
  val primary: MenuPageOption,
  val secondary: MenuPageOption
) : Query<GamesSdkMenuPageQuery.Data> {
  /**
   * first and pageSize are fixed at 10, and label, hint and note are fixed at null; equals and
   * hashCode still read them, but only discoveryRepo, cursor, primary and secondary can make two
   * queries differ.
   */
  val first: Int = 10

  val pageSize: Int = 10

  val label: String? = null

  val hint: String? = null

  val note: String? = null

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Throws IllegalStateException with this message on every call, so the query text is not
   * available at run time and only id() and name() identify the operation.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = GamesSdkMenuPageQuery_ResponseAdapter.PagesAdapter.obj()

  /**
   * Takes the field list from root() and builds a new CompiledField named data over the root Query
   * type on each call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type()
  )
      .selections(GamesSdkMenuPageQuerySelections.root())
      .build()

  /**
   * Passes the whole query, so the adapter reads the variable values straight from these
   * properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GamesSdkMenuPageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GamesSdkMenuPageQuery) return false
    return discoveryRepo == other.discoveryRepo && first == other.first && pageSize == other.pageSize && cursor == other.cursor && label == other.label && hint == other.hint && note == other.note && primary == other.primary && secondary == other.secondary
  }

  /**
   * Folds in each field with the 31 multiplier, and a null counts as 0; with discoveryRepo null
   * the steps give 0, then 31*0+10 = 10, then 31*10+10 = 320 before cursor is mixed in.
   */
  override fun hashCode(): Int {
    var result = discoveryRepo?.hashCode() ?: 0
    result = 31 * result + first.hashCode()
    result = 31 * result + pageSize.hashCode()
    result = 31 * result + (cursor?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (hint?.hashCode() ?: 0)
    result = 31 * result + (note?.hashCode() ?: 0)
    result = 31 * result + primary.hashCode()
    result = 31 * result + secondary.hashCode()
    return result
  }

  override fun toString(): String = "logReflectionException(getMetric=$discoveryRepo, CompositeMetrics=$first, putMetric=$pageSize, diff=$cursor, set=$label, setIsValid=$hint, toString=$note, getMetrics=$primary, isValid=$secondary)"

  /**
   * One global asset, keyed by unifiedEntityId; artwork is optional, so logo() may return null.
   */
  class Entity(
    val unifiedEntityId: String,
    val artwork: Url?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entity) return false
      return unifiedEntityId == other.unifiedEntityId && artwork == other.artwork
    }

    override fun hashCode(): Int {
      var result = unifiedEntityId.hashCode()
      result = 31 * result + (artwork?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(getMetric=$unifiedEntityId, CompositeMetrics=$artwork)"

    /** The asset's artwork, as the menu reads the games logo. */
    fun logo(): Url? = artwork
  }

  /**
   * fragment holds the PinotSectionListPage fragment; it is null when the page is of no section-list
   * page type, and only the typename remains.
   */
  class Node(
    val __typename: String,
    val fragment: PageFragment?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      return __typename == other.__typename && fragment == other.fragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(set=$__typename, CompositeMetrics=$fragment)"

    fun fragment(): PageFragment? = fragment

    companion object {
      const val COUNT: Int = 8
    }
  }

  class Url(
    val url: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Url) return false
      return url == other.url
    }

    /**
     * A Url whose url is null hashes to 0 and equals any other Url whose url is null.
     */
    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = "diff(getMetric=$url)"

    fun url(): String? = url
  }

  /**
   * Both the list and each element may be null, so a reader checks both before using an Entity.
   */
  class Data(
    val pinotGamesSdkHomePage: Node?,
    val globalAssets: List<Entity?>?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return pinotGamesSdkHomePage == other.pinotGamesSdkHomePage && globalAssets == other.globalAssets
    }

    override fun hashCode(): Int {
      var result = pinotGamesSdkHomePage?.hashCode() ?: 0
      result = 31 * result + (globalAssets?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(getMetric=$pinotGamesSdkHomePage, putMetric=$globalAssets)"

    /** The home page and the global assets (the games logo first), as the menu reads them. */
    fun page(): Node? = pinotGamesSdkHomePage
    /**
     * Returns the same list reference as globalAssets, so both accessors see one list.
     */
    fun gameLogos(): List<Entity?>? = globalAssets

    companion object {
      const val COUNT: Int = 8
    }
  }

  companion object {
    const val OPERATION_ID: String = "102f93bc-0bff-480e-9b2d-8d949b7094cd"

    const val OPERATION_NAME: String = "pinotGamesSdkMenuPageNew"
  }
}
