/*
 * Contract the intro screen implements: the presenter hands it either a ScanIntroConfig to display
 * or a ScanFlow for the generic flow.
 */
package com.valvatia.sip.ui.scanflow.intro;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.documents.ScanFlow;

import org.jetbrains.annotations.NotNull;

public interface ScanIntroView extends BaseView {

    public void showConfig (@NotNull ScanIntroConfig scanIntroConfig);
    public void showGenericFlow (@NotNull ScanFlow scanFlow);

}
