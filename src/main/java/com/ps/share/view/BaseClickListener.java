package com.ps.share.view;

/**
 * Base of the platform and action items of the share sheet.
 */
public abstract class BaseClickListener extends OnSingleClickListener {
}
