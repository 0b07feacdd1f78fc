package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the face SDK's missing tab bar of authentication (missing from the bundled SDK
 * parts): one tab per authenticator ("Pin", "Finger", "Zoom"), the current one selected and the
 * completed ones marked.
 */
public class TabFragment extends Fragment {
    private final Map<String, TextView> tabs = new LinkedHashMap<>();
    private final Set<String> completed = new HashSet<>();
    private String selected;

    static TabFragment newInstance(boolean pin, boolean finger) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putBoolean("pin", pin);
        args.putBoolean("finger", finger);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(getActivity());
        addTab(bar, "Pin", R.string.zoom_tab_pin, getArguments().getBoolean("pin"));
        addTab(bar, "Finger", R.string.zoom_tab_finger, getArguments().getBoolean("finger"));
        addTab(bar, "Zoom", R.string.zoom_tab_face, true);
        refresh();
        return bar;
    }

    private void addTab(LinearLayout bar, String name, int label, boolean shown) {
        if (shown) {
            TextView tab = new TextView(getActivity());
            tab.setText(label);
            tab.setGravity(Gravity.CENTER);
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.put(name, tab);
        }
    }

    private void refresh() {
        for (Map.Entry<String, TextView> tab : tabs.entrySet()) {
            if (completed.contains(tab.getKey())) {
                ThemeColorApplier.applyTabSuccessForeground(tab.getValue());
                ThemeColorApplier.applyTabSuccessBackground(tab.getValue());
            } else if (tab.getKey().equals(selected)) {
                ThemeColorApplier.applyTabSelectedForeground(tab.getValue());
                ThemeColorApplier.applyTabSelectedBackground(tab.getValue());
            } else {
                ThemeColorApplier.applyTabUnselectedForeground(tab.getValue(), 0);
                tab.getValue().setBackground(null);
            }
        }
    }

    void selectInitialTab(String name) {
        selectTab(name);
    }

    void selectTab(String name) {
        selected = name;
        refresh();
    }

    void markCompleted(String name) {
        completed.add(name);
        refresh();
    }
}
