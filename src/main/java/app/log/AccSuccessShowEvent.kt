/*
 * Names the action "acc_success_show" and adds no fields beyond the ones BaseEvent fills in.
 */
package app.log

class AccSuccessShowEvent :
    BaseEvent("acc_success_show")
