/*
 * Logs the "mainland_ip_i_know_click" event and adds no fields of its own.
 */
package app.log

class MainlandIpKnownClickEvent() : BaseEvent("mainland_ip_i_know_click")
