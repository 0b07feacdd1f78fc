/*
 * Screens implement both methods with a string resource id; BaseActivity shows a Toast or a
 * dialog.
 */
package com.valvatia.sip.common.base;

/**
 * What every screen's view offers its presenter besides its own callbacks: a message by string
 * resource, as a short note or as a dialog, optionally copied to the clipboard.
 */
public interface BaseView {
    void showMessage(int messageId, boolean copyToClipboard);

    void showMessageDialog(int messageId, boolean copyToClipboard);
}
