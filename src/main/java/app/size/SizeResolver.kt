/*
 * Defines a suspending lookup of a Size, implemented by the display, view and fixed resolvers.
 */
package app.size

interface SizeResolver {

    suspend fun size(): Size
}
