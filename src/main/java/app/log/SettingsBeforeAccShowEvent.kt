/*
 * Names the action "settings_before_acc_show" and adds no fields beyond the ones BaseEvent fills
 * in.
 */
package app.log

class SettingsBeforeAccShowEvent :
    BaseEvent("settings_before_acc_show")
