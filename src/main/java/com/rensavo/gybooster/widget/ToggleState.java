package com.rensavo.gybooster.widget;

/** The three states of the boost toggle (BoostToggleView). */
public enum ToggleState {
    DISCONNECT,
    CONNECTING,
    CONNECTED
}
