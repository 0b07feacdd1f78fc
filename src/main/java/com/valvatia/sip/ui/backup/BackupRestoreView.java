/*
 * Lists the callbacks that BackupRestorePresenter uses to drive the backup screen, which
 * BackupRestoreActivity implements.
 */
package com.valvatia.sip.ui.backup;

import com.valvatia.sip.common.base.BaseView;

interface BackupRestoreView extends BaseView {
    void showLoading();

    void hideLoading();

    void onSuccess();

    void showDiscardDialog();
}
