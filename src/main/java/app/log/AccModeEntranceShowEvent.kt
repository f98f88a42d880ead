/*
 * Names the action "acc_mode_entrance_show" and adds no fields beyond the ones BaseEvent fills in.
 */
package app.log

class AccModeEntranceShowEvent :
    BaseEvent("acc_mode_entrance_show")
