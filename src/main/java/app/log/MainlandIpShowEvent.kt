/*
 * Logs the "mainland_ip_show" event and adds no fields of its own.
 */
package app.log

class MainlandIpShowEvent() : BaseEvent("mainland_ip_show")
