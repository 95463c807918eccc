/*
 * Binds the views of IssuseActivity_Activity's layout to its fields and routes three of them to
 * its onClick method, through ButterKnife's Injector contract. inject looks up each view by id in
 * the source, casts it to the field's type and stores it on the target. reset later clears all ten
 * fields. The three click listeners forward the tapped view to target.onClick, whose switch on
 * getId decides the action. inject must run before the activity reads any of these fields.
 */
package com.example.administrator.darenxiu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IssuseActivity_Activity$$ViewInjector<T extends IssuseActivity_Activity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method so that a missing view can be reported
    // by those names. The same View object then becomes the field and gets the click listener.
    view = finder.findRequiredView(source, R.id.issuseyue_brck, "field 'issuseyueBrck' and method 'onClick'");
    target.issuseyueBrck = finder.castView(view, R.id.issuseyue_brck, "field 'issuseyueBrck'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call. doClick passes the
    // tapped view on unchanged, so onClick can tell the three bound views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This field has no method binding, so no listener is set. The local view variable is reused
    // and holds only the current lookup.
    view = finder.findRequiredView(source, R.id.issuseyue_activity_name, "field 'issuseyueActivityName'");
    target.issuseyueActivityName = finder.castView(view, R.id.issuseyue_activity_name, "field 'issuseyueActivityName'");
    view = finder.findRequiredView(source, R.id.issuseyue_activity_remark, "field 'issuseyueActivityRemark'");
    target.issuseyueActivityRemark = finder.castView(view, R.id.issuseyue_activity_remark, "field 'issuseyueActivityRemark'");
    view = finder.findRequiredView(source, R.id.issuseshow_sort_textView, "field 'issuseshowSortTextView'");
    target.issuseshowSortTextView = finder.castView(view, R.id.issuseshow_sort_textView, "field 'issuseshowSortTextView'");
    // This is the second of three views wired to the same onClick; here a tap opens the category
    // dialog.
    view = finder.findRequiredView(source, R.id.issuseyue_activity_sork, "field 'issuseyueActivitySork' and method 'onClick'");
    target.issuseyueActivitySork = finder.castView(view, R.id.issuseyue_activity_sork, "field 'issuseyueActivitySork'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.issuseyue_activity_dizhi, "field 'issuseyueActivityDizhi'");
    target.issuseyueActivityDizhi = finder.castView(view, R.id.issuseyue_activity_dizhi, "field 'issuseyueActivityDizhi'");
    view = finder.findRequiredView(source, R.id.issuseyue_activity_riqi, "field 'issuseyueActivityRiqi'");
    target.issuseyueActivityRiqi = finder.castView(view, R.id.issuseyue_activity_riqi, "field 'issuseyueActivityRiqi'");
    view = finder.findRequiredView(source, R.id.issuseyue_activity_population, "field 'issuseyueActivityPopulation'");
    target.issuseyueActivityPopulation = finder.castView(view, R.id.issuseyue_activity_population, "field 'issuseyueActivityPopulation'");
    view = finder.findRequiredView(source, R.id.issuseyue_activity_rmb, "field 'issuseyueActivityRmb'");
    target.issuseyueActivityRmb = finder.castView(view, R.id.issuseyue_activity_rmb, "field 'issuseyueActivityRmb'");
    // The third click binding is the submit view, which starts validation and the next screen.
    view = finder.findRequiredView(source, R.id.issuseshow_activity_list, "field 'issuseshowActivityList' and method 'onClick'");
    target.issuseshowActivityList = finder.castView(view, R.id.issuseshow_activity_list, "field 'issuseshowActivityList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields drops the target's references to the views. The click listeners set in
   * inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.issuseyueBrck = null;
    target.issuseyueActivityName = null;
    target.issuseyueActivityRemark = null;
    target.issuseshowSortTextView = null;
    target.issuseyueActivitySork = null;
    target.issuseyueActivityDizhi = null;
    target.issuseyueActivityRiqi = null;
    target.issuseyueActivityPopulation = null;
    target.issuseyueActivityRmb = null;
    target.issuseshowActivityList = null;
  }
}
