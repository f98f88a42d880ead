/*
 * Names the action "acc_mode_entrance_click" and adds no fields beyond the ones BaseEvent fills
 * in.
 */
package app.log

class AccModeEntranceClickEvent :
    BaseEvent("acc_mode_entrance_click")
