/*
 * Logs an "enter_app" event and adds no fields of its own.
 */
package app.log

class EnterAppEvent() : BaseEvent("enter_app")
