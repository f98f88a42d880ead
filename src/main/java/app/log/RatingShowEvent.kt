/*
 * Logs the "rating_show" event and adds no fields of its own.
 */
package app.log

class RatingShowEvent : BaseEvent("rating_show")
