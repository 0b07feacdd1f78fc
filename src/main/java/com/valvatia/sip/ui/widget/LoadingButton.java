/*
 * Button that morphs between a full-width idle shape and a narrow loading shape with a spinner.
 * setState drives two animation paths: startLoadingAnimation shrinks the background toward its
 * right edge, changes the corner radius, fades the label out and fades the spinner in, while
 * animateToIdle reverses each of these and restores the saved label colour. The fields
 * originalWidth, loadingWidth and idleTextColor are captured when loading starts and read back
 * when returning to idle, so idle relies on a loading transition having run first. The spinner is
 * built lazily on first draw and drawn over the button content on every draw.
 */
package com.valvatia.sip.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.valvatia.sip.config.R;
import com.valvatia.sip.util.Analytics;

import timber.log.Timber;

/**
 * The alpha animators below find the spinner's setAlpha by its property name at run time, which is
 * what this lint suppression covers.
 */
@SuppressLint("AnimatorKeep")
public class LoadingButton extends AppCompatButton {

    /**
     * Values held in state and handled by setState; any other value is stored but starts no
     * animation, as the switch has no default.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    private static final int DEFAULT_STATE = STATE_IDLE;

    private static final int CORNER_RADIUS_IDLE = R.dimen.loadingButton_CornerRadiusIdle;
    private static final int SPINNING_DRAWABLE = R.drawable.verifying_icon_grey;
    private static final int DEFAULT_COLOR = R.color.loadingButton_color;
    private static final int DEFAULT_DISABLED_COLOR = R.color.loadingButton_disabledColor;
    private static final int CORNER_RADIUS_LOADING = R.dimen.loadingButton_CornerRadiusLoading;

    /**
     * Created on the first draw rather than in init, sized to the view's bounds at that moment and
     * starting fully transparent.
     */
    RotatingDrawable spinner;
    private GradientDrawable background;
    /**
     * The transition currently running or last run; cancelled before a new one starts so two
     * transitions do not drive the background at once.
     */
    private AnimatorSet animatorSet;
    private String idleText;
    /**
     * The initial value comes from the state attribute and is stored without any animation, so a
     * later setState with that same value does nothing.
     */
    private int state;
    private int spinningDrawableRes;
    private String analyticsName;

    private int color;
    private int disabledColor;
    private float cornerRadius;
    private float cornerRadiusLoading;
    /**
     * Captured by startLoadingAnimation and read by animateToIdle to return to the pre-loading
     * width and label colour.
     */
    private int originalWidth;
    private int loadingWidth;
    private int idleTextColor;

    public LoadingButton(Context context) {
        super(context);
        init(context,null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * The spinner is drawn after the button's own content so it sits on top, and each draw posts
     * another invalidate, so every frame schedules the next.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawSpinner(canvas);
        postInvalidate();
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public int getState() {
        return state;
    }

    public void setAnalyticsName(final String analyticsName) {
        this.analyticsName = analyticsName;
    }

    @SuppressLint("NewApi")
    public void setBackgroundCompat(final Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * From loading, waits 400 ms, the width animation's length, before switching back; from any
     * other state it switches at once. The Handler binds to the calling thread's looper, so this
     * must be called from a thread that has one, normally the main thread.
     */
    public void setButtonStateIdle() {
        if(getState() == STATE_LOADING){
            final LoadingButton loadingButton = LoadingButton.this;
            new Handler().postDelayed(() -> {
                loadingButton.setState(STATE_IDLE);
                loadingButton.setClickable(true);
            }, 400);
        } else {
            setState(STATE_IDLE);
            setClickable(true);
        }
    }

    /**
     * Also logs analyticsName as an event and blocks clicks until setButtonStateIdle restores
     * them. The event is logged even when already loading, since setState ignores repeats but this
     * method does not.
     */
    public void setButtonStateLoading(){
        setState(STATE_LOADING);
        Analytics.logEvent(analyticsName);
        setClickable(false);
    }

    /**
     * Reapplies through setEnabled so the new colour shows only while enabled; a disabled button
     * keeps disabledColor.
     */
    public void setColor(final int color) {
        this.color = color;
        setEnabled(isEnabled());
    }

    /**
     * Tints the background directly rather than through a state list, which requires init to have
     * created background first.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            background.setColor(color);
        } else {
            background.setColor(disabledColor);
        }
    }

    /**
     * idleText must be non-null because toString is called on it.
     */
    public void setIdleText(final CharSequence idleText) {
        this.idleText = idleText.toString();
        setText(idleText);
    }

    /**
     * A value equal to the current state is ignored; otherwise it is stored and the matching
     * transition runs.
     */
    public void setState(final int state) {
        if(state == this.state) return;
        this.state = state;

        switch (state){
            case STATE_IDLE:
                animateToIdle();
                break;

            case STATE_LOADING:
                startLoadingAnimation();
                break;
        }
    }

    private void animateToIdle() {
        cancelAnimation();

        final ObjectAnimator drawableFadeAnimator = ObjectAnimator.ofInt(spinner,
                "alpha", 255, 0);
        drawableFadeAnimator.addListener(new IdleAnimationListener(this));

        // The background's right edge stays at the view's right and its left edge moves from width
        // − loadingWidth to width − originalWidth. For a 300 px button with a 24 px loading
        // radius, bounds go from [252,300] to [0,300] over 400 ms while the corners return to the
        // idle radius within the first 200 ms.
        final int left = getWidth();
        final int right = originalWidth;

        final ValueAnimator cornerAnimation = ValueAnimator.ofInt((int) cornerRadiusLoading, (int) cornerRadius);
        cornerAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        final ValueAnimator widthAnimation = ValueAnimator.ofInt(loadingWidth, right);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        final GradientDrawable background = this.background;
        final LoadingButton view = LoadingButton.this;
        widthAnimation.addUpdateListener(animator -> {
            final int val = (Integer) animator.getAnimatedValue();
            background.setBounds(left - val, 0, view.getWidth(), view.getHeight());
        });

        // Animates from the current, transparent label colour back to the colour saved when
        // loading began.
        final ValueAnimator textColorAnimator = ValueAnimator.ofArgb(getTextColors().getDefaultColor(), idleTextColor);
        textColorAnimator.setInterpolator(new DecelerateInterpolator());
        textColorAnimator.addUpdateListener(animation -> view.setTextColor((Integer) animation.getAnimatedValue()));

        cornerAnimation.addUpdateListener(animation -> {
            final Integer cornerRadius = (Integer) animation.getAnimatedValue();
            background.setCornerRadius(cornerRadius);
        });

        animatorSet = new AnimatorSet();

        // Spinner fade, width and corner animations start together; the 50 ms label colour change
        // starts only after the width animation ends, so the label reappears once the shape is
        // full width. The fade keeps the animator's default duration.
        animatorSet.play(drawableFadeAnimator).with(widthAnimation);
        animatorSet.play(textColorAnimator).after(widthAnimation);
        animatorSet.play(cornerAnimation).with(widthAnimation);


        textColorAnimator.setDuration(50);
        widthAnimation.setDuration(400);
        cornerAnimation.setDuration(200);

        animatorSet.start();
    }

    public void startLoadingAnimation() {
        // Captures the width before anything changes, because animateToIdle grows back to this
        // value.
        originalWidth = getWidth();

        // The int cast binds to cornerRadiusLoading before doubling: a 24.6 px radius gives 24 × 2
        // = 48 px, so the loading shape is twice its corner radius wide.
        loadingWidth = (int) cornerRadiusLoading * 2;

        final ValueAnimator cornerAnimation = ValueAnimator.ofInt((int) cornerRadius, (int) cornerRadiusLoading);
        cornerAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        final ValueAnimator widthAnimation = ValueAnimator.ofInt(originalWidth, loadingWidth);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        final GradientDrawable background = this.background;
        final LoadingButton view = LoadingButton.this;
        widthAnimation.addUpdateListener(animation -> {
            final Integer animatedValue = (Integer) animation.getAnimatedValue();
            // Moves the left edge right as the width shrinks while the right edge stays fixed:
            // from 300 to 48 the left goes 0 → 252. When the button is already no wider than
            // loadingWidth the same subtraction is based on loadingWidth instead.
            final int right = originalWidth > loadingWidth ? originalWidth - animatedValue : loadingWidth - animatedValue;
            background.setBounds(right, 0, view.getWidth(), view.getHeight());
        });

        cornerAnimation.addUpdateListener(animation -> {
            final Integer cornerRadius = (Integer) animation.getAnimatedValue();
            background.setCornerRadius(cornerRadius);
        });

        // Saved before the fade so animateToIdle can restore it; loadingTextColor keeps the same
        // RGB with alpha zero, hiding the label without changing its hue.
        idleTextColor = getTextColors().getDefaultColor();
        final int loadingTextColor = Color.argb(0,Color.red(getTextColors().getDefaultColor()), Color.green(getTextColors().getDefaultColor()), Color.blue(getTextColors().getDefaultColor()));
        final ValueAnimator textColorAnimator = ValueAnimator.ofArgb(getTextColors().getDefaultColor(), loadingTextColor);
        textColorAnimator.setInterpolator(new DecelerateInterpolator());
        textColorAnimator.addUpdateListener(animation -> view.setTextColor((Integer) animation.getAnimatedValue()));

        // Targets the spinner built on first draw.
        final ObjectAnimator drawableFadeAnimator = ObjectAnimator.ofInt(spinner, "alpha", 0, 255);
        drawableFadeAnimator.addListener(new SpinnerFadeInListener(this));

        // Any running transition is cancelled after the new animators are built but before the new
        // set replaces the field.
        cancelAnimation();
        animatorSet = new AnimatorSet();
        // The 50 ms label fade runs first; the width shrink, spinner fade-in and corner change
        // then start together.
        animatorSet.play(textColorAnimator).before(widthAnimation);
        animatorSet.play(drawableFadeAnimator).with(widthAnimation);
        animatorSet.play(cornerAnimation).with(widthAnimation);

        textColorAnimator.setDuration(50);
        widthAnimation.setDuration(400);
        cornerAnimation.setDuration(200);

        animatorSet.start();
    }

    /**
     * Cancelling leaves each animated property at whatever value it had reached; nothing is reset.
     */
    private void cancelAnimation(){
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.cancel();
        }
    }

    private void drawSpinner(Canvas canvas) {
        if(spinner == null){

            // Same 2 × radius value as loadingWidth, handed to RotatingDrawable.
            final int paddingH = (int) cornerRadiusLoading * 2;
            // mutate gives this button its own drawable state, so the white colour filter does not
            // reach other users of the same resource; SRC_ATOP paints white only where the
            // drawable already has alpha.
            final Drawable drawable = ContextCompat.getDrawable(getContext(), spinningDrawableRes).mutate();
            final int colorId = R.color.white;
            drawable.setColorFilter(getContext().getColor(colorId), PorterDuff.Mode.SRC_ATOP);

            spinner = new RotatingDrawable(drawable, paddingH);
            // Bounds are fixed to the size at first draw; nothing in this class resizes the
            // spinner afterwards.
            spinner.setBounds(0, 0, getWidth(), getHeight());
            // Starts invisible; only the loading animation fades it in.
            spinner.setAlpha(0);
        }

        spinner.draw(canvas);
    }

    private void init(final Context context, final AttributeSet attrs){
        // Must run first, as the text, colour and corner radius applied below all come from it.
        readAttributes(context,attrs);
        setText(idleText);
        // The resource must be a GradientDrawable or the cast throws; mutate keeps colour and
        // radius changes local to this button.
        background = (GradientDrawable) ContextCompat.getDrawable(getContext(),
                R.drawable.civic_button_background).mutate();
        background.setColor(color);
        background.setCornerRadius(cornerRadius);
        setBackgroundCompat(background);
        setTypeface(ResourcesCompat.getFont(context,R.font.worksans_semibold));
    }

    private void readAttributes(final Context context, final AttributeSet attrs){
        // Each attribute falls back to a resource default. If a read throws, the error is logged,
        // fields not yet read keep their Java defaults (0 or null), and the array is still
        // recycled in finally.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        if(array != null){
            try {
                cornerRadius = array.getDimension(R.styleable.LoadingButton_cornerRadius,getResources().getDimension(CORNER_RADIUS_IDLE));
                cornerRadiusLoading = array.getDimension(R.styleable.LoadingButton_cornerRadiusLoading,getResources().getDimension(CORNER_RADIUS_LOADING));
                spinningDrawableRes = array.getResourceId(R.styleable.LoadingButton_spinningDrawable, SPINNING_DRAWABLE);
                color = array.getColor(R.styleable.LoadingButton_color, ContextCompat.getColor(getContext(), DEFAULT_COLOR));
                disabledColor = array.getColor(R.styleable.LoadingButton_disabledColor, ContextCompat.getColor(getContext(), DEFAULT_DISABLED_COLOR));
                idleText = array.getString(R.styleable.LoadingButton_idleText);
                state = array.getInteger(R.styleable.LoadingButton_state, DEFAULT_STATE);
                analyticsName = array.getString(R.styleable.LoadingButton_analyticsName);
            } catch (final Exception e){
                Timber.e(e,"Error loading view attributes: ");
            } finally {
                array.recycle();
            }
        }
    }
}
