/*
 * Overlay with a spinning wheel, a check mark and an optional close button that attaches itself to
 * a parent passed in by the caller. showWithDuration adds it to that parent, starts the wheel
 * rotation and fades the whole view in; completeAndHide cross-fades wheel to check and, through a
 * callback, reports completion and may fade the view out with hide. The three listener interfaces
 * carry these events back to the caller.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvatia.sip.config.R;

public class LoadingView extends LinearLayout {

    /**
     * Fade-in length, in milliseconds, used by show and showCancellable.
     */
    private static final int DEFAULT_DURATION = 500;

    @ColorInt
    private int tintColor;

    ImageView wheelView;
    ImageView checkView;
    private ImageView closeView;

    public LoadingView(Context context) {
        this(context, null);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout with this view as its root; the layout must contain the ids wheel,
        // check and close, or findViewById returns null and later calls fail.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_loading, this, true);

        wheelView = findViewById(R.id.wheel);
        checkView = findViewById(R.id.check);

        closeView = findViewById(R.id.close);
    }

    /**
     * Resets the images each time: the wheel fully opaque and the check hidden through image
     * alpha, while the view itself stays visible.
     */
    private void startSpinner() {
        wheelView.setImageAlpha(255);
        checkView.setImageAlpha(0);
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.animation_rotate);
        wheelView.startAnimation(rotateAnim);
    }

    /**
     * Both 500 ms fades run together; the caller's callback is handed to the wheel's fade-out
     * listener rather than run here.
     */
    private void animateCompletion(LoadingCompletedAnimationListener loadingCompletedAnimationListener) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        checkView.startAnimation(fadeIn);

        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(500);
        wheelView.startAnimation(fade);

        fadeIn.setAnimationListener(new CheckFadeInListener(this));
        fade.setAnimationListener(new WheelFadeOutListener(this, loadingCompletedAnimationListener));
    }


    /**
     * Hides the close button; showCancellable does not make it visible again, so it stays as last
     * set.
     */
    public void show(final ViewGroup view) {
        closeView.setVisibility(GONE);
        showWithDuration(view, DEFAULT_DURATION, null);
    }

    public void showCancellable(final ViewGroup view, final UserHasCancelledListener closeListener){
        showWithDuration(view, DEFAULT_DURATION, closeListener);
    }

    /**
     * A null parent makes this return with nothing shown. The view must not already have a parent,
     * since ViewGroup.addView throws for such a child. Tapping close does nothing when
     * closeListener is null.
     */
    public void showWithDuration(final ViewGroup view, final long duration, final UserHasCancelledListener closeListener) {
        if (view == null) {
            return;
        }

        view.addView(this);
        startSpinner();
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(duration);
        startAnimation(alphaAnimation);
        closeView.setOnClickListener(v -> {
            if(closeListener != null) {
                closeListener.onCancelled();
            }
        });
    }

    public void hide(final HideViewAnimationListener hideViewAnimationListener) {
        fadeOut(500, hideViewAnimationListener);
    }

    protected final void fadeOut(final long duration, final HideViewAnimationListener hideViewAnimationListener) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(duration);
        startAnimation(alphaAnimation);

        // The listener is attached right after the animation starts and receives this view and the
        // caller's callback.
        alphaAnimation.setAnimationListener(new HideAnimationListener(this, hideViewAnimationListener));
    }

    /**
     * The completion listener may be null; the hide listener is passed to hide unchanged and used
     * only when fadeOut is true.
     */
    public void completeAndHide(final LoadingCompletedAnimationListener loadingCompletedAnimationListener, final boolean fadeOut, final HideViewAnimationListener hideViewAnimationListener){
        final LoadingView loadingCompleteView = LoadingView.this;

        animateCompletion(() -> {
            if(loadingCompletedAnimationListener != null) loadingCompletedAnimationListener.onCompleted();
            if(fadeOut) loadingCompleteView.hide(hideViewAnimationListener);
        });
    }

    public interface HideViewAnimationListener{
        void onHidden();
    }

    public interface LoadingCompletedAnimationListener{
        void onCompleted();
    }

    public interface UserHasCancelledListener{
        void onCancelled();
    }
}
