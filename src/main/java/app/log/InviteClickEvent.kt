package app.log

/**
 * The invite entry was tapped; carries only the common fields.
 */
class InviteClickEvent : BaseEvent("invite_click")
