/*
 * Timer task that sets the scanner's ready flag to true when it fires.
 */
package app.barcode;

import java.util.TimerTask;

public final class FlagTimerTask extends TimerTask {
    final BarcodeScanner controller;

    FlagTimerTask(BarcodeScanner controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.ready.set(true);
    }
}
