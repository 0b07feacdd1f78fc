package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Stand-in for the face SDK's missing engine: its result screen (missing from the bundled SDK
 * parts), with only the callback that Code runs when the screen is done.
 */
public class ResultFragment extends Fragment {
    interface ResultCallback {
        void onComplete();
    }

    ResultCallback resultCallback;
}
