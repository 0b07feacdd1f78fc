/*
 * Two-page pin creation screen: page 0 takes the new pin and page 1 asks for it again. Watchers on
 * each pin view pass entered values to the presenter, which stores the first and compares the
 * second. The presenter then calls back here to save, to show a mismatch, or, once saved, to
 * report RESULT_OK and close. Back on page 1 resets both entries and returns to page 0; on page 0
 * it closes the screen.
 */
package com.valvatia.sip.ui.createpin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.app.R;
import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.NonSwipeableViewPager;

public class CreatePinActivity extends BaseActivity implements CreatePinView {
  @BindView(R.id.create_pin_view_pager)
  NonSwipeableViewPager viewPager;
  @BindView(R.id.pinView1)
  PinView mPinView1;
  @BindView(R.id.pinView2)
  PinView mPinView2;
  @BindView(R.id.textViewPinsDontMatch)
  TextView mTextViewPinsDontMatch;
  @BindView(R.id.buttonBack)
  ImageButton mButtonBack;

  @Inject
  CreatePinPresenter presenter;

  /**
   * Puts input focus on the pin view of the visible page, so that typing after resume lands in the
   * right field.
   */
  private void updateFocus() {
    if (viewPager.getCurrentItem() == 1) {
      mPinView2.requestFocus();
    } else if (viewPager.getCurrentItem() == 0) {
      mPinView1.requestFocus();
    }
  }

  @Override
  public void savePin() {
    presenter.savePinAsync();
  }

  @Override
  public void onPinCreated() {
    setResult(RESULT_OK);
    finish();
  }

  @OnClick(R.id.buttonBack)
  void onBackClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Clearing both views and hiding the mismatch text makes the user enter the first pin again
    // rather than confirm a stale one.
    if (viewPager.getCurrentItem() == 1) {
      mPinView1.clear();
      mPinView2.clear();
      mTextViewPinsDontMatch.setVisibility(View.GONE);
      viewPager.setCurrentItem(0);
    } else {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first because attachView below uses the injected presenter, and
    // setContentView must come before bind, which looks the views up in the layout.
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_create_pin);
    ButterKnife.bind(this);
    presenter.attachView(this);
    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
    viewPager.setAdapter(viewPagerAdapter);

    mPinView1.setWatcher(new FirstPinWatcher(this));
    mPinView2.setWatcher(new SecondPinWatcher(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    updateFocus();
  }

  @Override
  public String getScreenName() {
    return getString(R.string.screen_create_pin);
  }

  @Override
  public void showPinsMismatch() {
    mPinView2.shake();
    mTextViewPinsDontMatch.setVisibility(View.VISIBLE);
  }

  private class ViewPagerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
      // Both pages already exist in the layout, so the adapter returns those views instead of
      // inflating new ones.
      int resId = 0;
      switch (position) {
        case 0:
          resId = R.id.create_pin_step_1;
          break;
        case 1:
          resId = R.id.create_pin_step_2;
          break;
      }
      return findViewById(resId);
    }
  }
}
