/*
 * Names the action "acc_mode_show" and adds no fields beyond the ones BaseEvent fills in.
 */
package app.log

class AccModeShowEvent :
    BaseEvent("acc_mode_show")
