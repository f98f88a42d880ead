/*
 * Logs an "acc_success" event and adds no fields of its own.
 */
package app.log

class AccSuccessEvent() : BaseEvent("acc_success")
