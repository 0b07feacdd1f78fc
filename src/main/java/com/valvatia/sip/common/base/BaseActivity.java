/*
 * Shared base for screens. getActivityComponent builds the ActivityComponent on its first call
 * from the SipApplication's factory and caches it, and the three other accessors return that same
 * instance. Messages go to a long Toast or to a dialog with only an OK button, and either can be
 * copied to the clipboard under the screen's class name.
 */
package com.valvatia.sip.common.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.di.component.ActivityComponent;
import com.valvatia.sip.di.module.ActivityModule;
import com.valvatia.sip.repository.EventBus;

import javax.inject.Inject;

/**
 * Base of every screen: the settings (DataManager) and the EventBus injected by
 * BaseActivityInjector, and this activity's ActivityComponent, made once from the application's
 * ActivityComponentFactory.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Package-private so BaseActivityInjector, in this package, can assign it directly.
     */
    @Inject
    DataManager dataManager;

    @Inject
    EventBus eventBus;

    private ActivityComponent activityComponent;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // The application must be a SipApplication, otherwise this cast throws
            // ClassCastException. The cache lives on the activity instance, so a recreated
            // activity builds a new component.
            activityComponent = ((SipApplication) getApplication()).getActivityComponentFactory()
                    .create(new ActivityModule(this));
        }
        return activityComponent;
    }

    public ActivityComponent activityComponent() {
        return getActivityComponent();
    }

    public ActivityComponent getComponent() {
        return getActivityComponent();
    }

    public ActivityComponent component() {
        return getActivityComponent();
    }

    public String getScreenName() {
        // Gives the simple name of the runtime subclass, not of BaseActivity, so each screen gets
        // its own label.
        return getClass().getSimpleName();
    }

    @Override
    public void showMessage(int messageId, boolean copyToClipboard) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
        if (copyToClipboard) {
            copyToClipboard(messageId);
        }
    }

    @Override
    public void showMessageDialog(int messageId, boolean copyToClipboard) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        if (copyToClipboard) {
            copyToClipboard(messageId);
        }
    }

    private void copyToClipboard(int messageId) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the screen name, and its text is the resolved string for messageId.
        clipboard.setPrimaryClip(ClipData.newPlainText(getScreenName(), getString(messageId)));
    }
}
