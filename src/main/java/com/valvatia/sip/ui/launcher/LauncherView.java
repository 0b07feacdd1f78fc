/*
 * Callbacks LauncherPresenter uses to navigate and to report messages and errors from the launcher
 * screen.
 */
package com.valvatia.sip.ui.launcher;

import com.valvatia.sip.common.base.BaseView;

interface LauncherView extends BaseView {
    void openNextScreen(Class screenClass);

    void showMessage(int message);

    void openBackupRestore();

    void showFatalError(String message);
}
