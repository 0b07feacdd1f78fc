/*
 * onCreateView themes the views before it calls bindViews, so colours a subclass sets there win;
 * the setters need onCreateView to have run, setTitle and setTimerText also show their views, and
 * the close button defaults to a back press.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in for the face SDK's missing step-screen base (missing from the bundled SDK parts): one
 * screen with an icon, a header, a message, a timer with its title, an action button and a close
 * button. A subclass fills the views in bindViews; the buttons call onPrimaryAction and
 * onSecondaryAction.
 */
abstract class BaseStepFragment extends Fragment {
    TextView iconView;
    TextView headerView;
    Button actionButton;
    View contentView;
    private TextView messageView;
    private TextView titleView;
    private TextView timerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zoom_step, container, false);
        contentView = view.findViewById(R.id.zoomStepContent);
        iconView = view.findViewById(R.id.zoomStepIcon);
        headerView = view.findViewById(R.id.zoomStepHeader);
        messageView = view.findViewById(R.id.zoomStepMessage);
        titleView = view.findViewById(R.id.zoomStepTitle);
        timerView = view.findViewById(R.id.zoomStepTimer);
        actionButton = view.findViewById(R.id.zoomStepAction);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrimaryAction();
            }
        });
        view.findViewById(R.id.zoomStepClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondaryAction();
            }
        });
        ThemeColorApplier.applyMainBackground(contentView);
        for (TextView text : new TextView[]{iconView, headerView, messageView, titleView, timerView, view.findViewById(R.id.zoomStepInput)}) {
            ThemeColorApplier.applyMainForeground(text);
        }
        ThemeColorApplier.applyButtonNormalBackground(actionButton);
        bindViews();
        return view;
    }

    void setTitle(int resource) {
        titleView.setText(resource);
        titleView.setVisibility(View.VISIBLE);
    }

    void setTimerText(String text) {
        timerView.setText(text);
        timerView.setVisibility(View.VISIBLE);
    }

    void setMessageResource(int resource) {
        messageView.setText(resource);
    }

    protected abstract void bindViews();

    protected void onPrimaryAction() {
    }

    protected void onSecondaryAction() {
        getActivity().onBackPressed();
    }
}
