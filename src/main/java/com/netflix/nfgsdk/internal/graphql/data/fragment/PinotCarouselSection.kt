/*
 * Holds a carousel section's fragment data, which is an optional Entity pairing a type name with a
 * PinotEntityConnection. Equality and hashing compare by value, going down through Entity to the
 * connection's own equals and hashCode.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PinotCarouselSection(
    val entities: Entity?
) : Fragment.Data 
{
    /** The entities, under the names the section data and the scroll tracking read them. */
    val content: Entity? get() = entities
    // Returns the same reference as entities and content.
    fun carouselContent(): Entity? = entities

    class Entity(
        val typename: String,
        val connection: PinotEntityConnection
    ) 
    {
        val entityList: PinotEntityConnection get() = connection

        override fun equals(other: Any?): Boolean 
        {
            if(this === other)
            {
                return true
            }

            if(other !is Entity)
            {
                return false
            }

            if(typename != other.typename) 
            {
                return false
            }

            if(connection != other.connection) 
            {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Int multiplication wraps on overflow; for example, a typename hash of 1 and a
            // connection hash of 2 give 1 * 31 + 2 = 33.
            return typename.hashCode() * 31 + connection.hashCode()
        }

        override fun toString(): String {
            return "diff(set=$typename, putMetric=$connection)"
        }
    }

    override fun equals(other: Any?): Boolean 
    {
        if(this === other)
        {
            return true
        }

        if(other !is PinotCarouselSection)
        {
            return false
        }

        // Delegates to Entity.equals, so two sections whose entities are both null are equal.
        if(entities != other.entities) 
        {
            return false
        }


        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 when entities is null, which keeps it
        // consistent with equals above.
        return entities.hashCode()
    }

    override fun toString(): String {
        return "PinotCarouselSection(entities=$entities)"
    }
}
