/*
 * Binds Information_Activity's back button and RecyclerView from the inflated view, and sends
 * back-button clicks to the activity's no-argument onClick. reset nulls both fields.
 */
package com.example.administrator.darenxiu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Information_Activity$$ViewInjector<T extends Information_Activity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent. The quoted string only names the field and
    // method in that error message.
    view = finder.findRequiredView(source, R.id.information_brck, "field 'informationBrck' and method 'onClick'");
    target.informationBrck = finder.castView(view, R.id.information_brck, "field 'informationBrck'");
    // DebouncingOnClickListener ignores clicks until its reset is posted to the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.information_recycler, "field 'informationRecycler'");
    target.informationRecycler = finder.castView(view, R.id.information_recycler, "field 'informationRecycler'");
  }

  @Override public void reset(T target) {
    target.informationBrck = null;
    target.informationRecycler = null;
  }
}
