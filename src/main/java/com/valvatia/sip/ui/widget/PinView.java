/*
 * Row of single-line edit fields that together hold one code. The constructor reads attributes,
 * builds the shared text watcher and key listener, then createItems makes length equal-width
 * fields wired to them. All fields share currentIndex, the position the key listener uses to
 * delete backwards, and an optional PinViewWatcher hears each change. getText joins the fields in
 * order, while the hidden flag replaces each field's characters with a mask on screen only.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatia.sip.config.R;

import timber.log.Timber;

public class PinView extends LinearLayout {

    PinViewWatcher watcher;
    int itemMaxLength;
    /**
     * Number of fields, from the length attribute, four by default.
     */
    int length;
    /**
     * Field the key listener treats as current; moved back by deletes and reset by clear.
     */
    int currentIndex = 0;

    /**
     * Built by createItems with exactly length entries.
     */
    CivicEditText[] itemViews;
    private View.OnKeyListener keyListener;
    private TextView.OnEditorActionListener editorActionListener;
    private TextWatcher itemTextWatcher;

    private boolean hidden;
    private int inputType;
    private int itemBackground;
    private float itemSpacing;
    private float textSize;
    private int textStyle;
    private float minHeight;
    private boolean cursorVisible;

    /**
     * Values of the inputType and hiddenType attributes.
     */
    private static final int INPUT_TYPE_TEXT = 0;
    private static final int INPUT_TYPE_PASSWORD = 1;
    private static final int HIDDEN_TYPE_DOT = 0;
    private static final int HIDDEN_TYPE_ASTERISK = 1;


    private static final int DEFAULT_INPUT_TYPE = INPUT_TYPE_PASSWORD;
    private static final boolean DEFAULT_HIDDEN = false;
    private static final int DEFAULT_HIDDEN_TYPE = HIDDEN_TYPE_DOT;
    private static final int DEFAULT_TEXT_STYLE = Typeface.NORMAL;
    private static final int DEFAULT_MAX_LENGTH = 1;
    private static final int DEFAULT_ITEM_SPACING = R.dimen.pinview_itemSpacing;
    private static final int DEFAULT_ITEM_BACKGROUND = R.drawable.pin_item_bottom_line;
    private static final  int DEFAULT_TEXT_SIZE = R.dimen.pinview_textSize;
    private static final int DEFAULT_MIN_HEIGHT = R.dimen.pinview_minHeight;

    private static final int INPUT_TYPE_NUMBER = 2;
    private static final int FLAG_PASSWORD = 4;

    /**
     * Order matters: createItems attaches the listeners that initListeners builds and reads every
     * attribute field, so both must run before it.
     */
    public PinView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        initListeners();
        createItems();
    }

    private void initListeners() {
        itemTextWatcher = new ItemTextWatcher(this);
        final PinView pinViewContainer = PinView.this;
        // Handles only delete key presses. If the current field holds a character, the watcher is
        // told and returning false lets the field delete it normally. If it is empty, focus moves
        // back one field unless already at the first, that field is cleared and the event is
        // consumed. Example: fields "1","2","" with currentIndex 2: delete moves to index 1 and
        // clears the 2.
        keyListener = (v, keyCode, event) -> {
            // Only listen for onKeyDown events
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // When the delete key is pressed
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Return false to let the parent class handle the event
                    if (pinViewContainer.itemViews[pinViewContainer.currentIndex].length() > 0) {
                        pinViewContainer.notifyWatcher();
                        return false;
                    } else {
                        if (pinViewContainer.currentIndex > 0) {
                            pinViewContainer.currentIndex = pinViewContainer.currentIndex - 1;
                            pinViewContainer.itemViews[pinViewContainer.currentIndex].requestFocus();
                        }
                        pinViewContainer.itemViews[pinViewContainer.currentIndex].setText("");
                        pinViewContainer.notifyWatcher();
                        return true;
                    }
                }
            }
            return false;
        };
    }

    /**
     * The password value maps to upper-case text input, not a password input class; masking comes
     * only from the hidden flag in createItems. An unlisted value leaves the field's input type
     * unchanged.
     */
    private void setupInputType(final CivicEditText itemView) {
        switch (inputType) {
            case INPUT_TYPE_TEXT: {
                itemView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            case INPUT_TYPE_PASSWORD: {
                itemView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            }
            case INPUT_TYPE_NUMBER: {
                itemView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
        }
    }

    /**
     * Empty fields add nothing, so fields "1","","3" give "13", two characters rather than three.
     */
    public String getText() {
        final StringBuilder code = new StringBuilder();
        for (CivicEditText itemView : itemViews) {
            final String itemValue = itemView.getText().toString();
            code.append(itemValue);
        }

        return code.toString();
    }


    /**
     * Loads one Drawable and sets that same instance on every field.
     */
    public void setItemBackground(final int itemBackground) {
        this.itemBackground = itemBackground;
        final Drawable background = ContextCompat.getDrawable(getContext(), itemBackground);
        for (EditText itemView : itemViews) {
            itemView.setBackground(background);
            itemView.requestLayout();
        }
    }

    /**
     * Stored so fields built later by createItems also get it; existing fields are updated here.
     */
    public void setOnEditorActionListener(final TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
        CivicEditText itemView;
        for (int i = 0; i < length; i++) {
            itemView = itemViews[i];
            itemView.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Puts character i into field i. text needs at least one character per field or charAt throws;
     * extra characters are ignored.
     */
    public void setText(final String text) {
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setText(String.valueOf(text.charAt(i)));
        }
    }

    public void setWatcher(final PinViewWatcher pinViewWatcher) {
        watcher = pinViewWatcher;
    }

    /**
     * Rebuilds the fields from scratch after removing existing children. Width 0 with weight 1
     * gives each field an equal share; only fields after the first get a left margin, so four
     * fields with 8 px spacing give 24 px to gaps.
     */
    private void createItems() {
        removeAllViews();
        itemViews = new CivicEditText[length];
        CivicEditText itemView;
        for (int i = 0; i < length; i++) {
            itemView = new CivicEditText(getContext());
            final LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            if (i != 0) {
                layoutParams.setMargins((int) itemSpacing, 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);
            itemView.setMaxLines(1);
            // Caps each field at itemMaxLength characters, one by default.
            itemView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemMaxLength)});
            itemView.setMinHeight((int) minHeight);
            setupInputType(itemView);
            itemView.setGravity(Gravity.CENTER);
            itemView.addTextChangedListener(itemTextWatcher);
            itemView.setOnKeyListener(keyListener);
            itemView.setCursorVisible(cursorVisible);
            itemView.setTypeface(null,textStyle);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            disableSelection(itemView);

            if (editorActionListener != null) {
                itemView.setOnEditorActionListener(editorActionListener);
            }
            // Masking is display-only through the transformation; getText still returns the typed
            // characters.
            if (hidden) {
                final CivicPasswordTransformationMethod transformationMethod = new CivicPasswordTransformationMethod();
                if(hiddenType == HIDDEN_TYPE_ASTERISK){
                    transformationMethod.setType(CivicPasswordTransformationMethod.Type.ASTERISK);
                }
                itemView.setTransformationMethod(transformationMethod);
            }
            itemView.setClickable(false);

            // A value of -1 applies no background; the attribute default is a real resource id.
            if(itemBackground != -1){
                itemView.setBackground(ContextCompat.getDrawable(getContext(), itemBackground));
            }

            addView(itemView);
            itemViews[i] = itemView;
        }
    }


    /**
     * Package-private so other classes in this package can report changes; the key listener calls
     * it after each delete. Does nothing without a watcher.
     */
    final void notifyWatcher() {
        if (watcher != null) {
            watcher.onChanged();
        }
    }

    public void shake() {
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        anim.setAnimationListener(new ShakeAnimationListener(this));
        startAnimation(anim);
    }

    /**
     * Needs at least one field, otherwise indexing throws.
     */
    public void focusFirstItem() {
        itemViews[0].requestFocus();
    }

    /**
     * Compares the joined text's length with four, whatever length is configured.
     */
    public boolean isComplete() {
        return getText().length() == 4;
    }

    /**
     * notifyWatcher calls onChanged.
     */
    public interface PinViewWatcher {
        void onChanged();
        void onValueEntered(final String code);
    }

    /**
     * Replaces every character with a bullet by default, or an asterisk once set to ASTERISK,
     * while keeping the text length.
     */
    private static class CivicPasswordTransformationMethod extends PasswordTransformationMethod {

        enum Type { DOT, ASTERISK }
        private Type type = Type.DOT;

        public void setType(final Type type){
            this.type = type;
        }

        @Override
        public CharSequence getTransformation(final CharSequence source, final View view) {
            final char replaceChar = this.type == Type.DOT ? PasswordCharSequence.BULLET : PasswordCharSequence.ASTERISK;
            return new PasswordCharSequence(source, replaceChar);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence source;
            private final char mask;

            public static final char BULLET = '\u2022';
            public static final char ASTERISK = '*';

            public PasswordCharSequence(final CharSequence source, final char mask) {
                this.source = source;
                this.mask = mask;
            }

            @Override
            public char charAt(final int index) {
                return mask;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(final int start, final int end) {
                return source.subSequence(start, end);
            }
        }
    }

    /**
     * True only for a non-empty value with exactly one character per field; null counts as empty.
     */
    public boolean isLengthValid(final String value) {
        return !TextUtils.isEmpty(value) && value.length() == itemViews.length;
    }


    private void disableSelection(final CivicEditText view){
        view.setClickable(false);
        view.setLongClickable(false);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        // Each read has a default. If one throws, the error is logged, fields after it keep Java
        // defaults, so a failed length read leaves 0 fields, and the array is still recycled.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        if (array != null) {
            try {
                length = array.getInteger(R.styleable.PinView_length, 4);
                itemSpacing = array.getDimension(R.styleable.PinView_itemSpacing, getResources().getDimension(DEFAULT_ITEM_SPACING));
                itemBackground = array.getResourceId(R.styleable.PinView_itemBackground,DEFAULT_ITEM_BACKGROUND);
                itemMaxLength = array.getInteger(R.styleable.PinView_itemMaxLength, DEFAULT_MAX_LENGTH);
                inputType = array.getInteger(R.styleable.PinView_inputType, DEFAULT_INPUT_TYPE);
                hidden = array.getBoolean(R.styleable.PinView_hidden, DEFAULT_HIDDEN);
                hiddenType = array.getInteger(R.styleable.PinView_hiddenType, DEFAULT_HIDDEN_TYPE);
                textSize = array.getDimension(R.styleable.PinView_textSize,getResources().getDimension(DEFAULT_TEXT_SIZE));
                textStyle = array.getInt(R.styleable.PinView_textStyle,DEFAULT_TEXT_STYLE);
                minHeight = array.getDimension(R.styleable.PinView_minHeight,getResources().getDimension(DEFAULT_MIN_HEIGHT));
                cursorVisible = array.getBoolean(R.styleable.PinView_cursorVisible,false);
            } catch (final Exception e) {
                Timber.e(e,"Error reading view attributes: ");
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Holds the hiddenType attribute; read in readAttributes and consulted by createItems.
     */
    private int hiddenType;

    /**
     * Empties every field, then resets currentIndex and focuses the first field; needs at least
     * one field.
     */
    public void clear() {
        for (EditText itemView : itemViews) {
            itemView.setText("");
        }

        currentIndex = 0;
        itemViews[currentIndex].requestFocus();
    }
}
