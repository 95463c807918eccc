/*
 * Binds the six row views of the personal information screen onto the activity's fields and sends
 * clicks on each of them to the activity's single onClick method. For each view, inject looks it
 * up by id in the given source, casts it to the field's declared type, stores it in the field, and
 * then attaches a debouncing click listener. reset sets the same six fields back to null. The
 * activity triggers this injector through ButterKnife.inject after it sets its layout, because
 * every lookup needs the inflated views to exist.
 */
package com.example.administrator.darenxiu;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalinFormeation_Activity$$ViewInjector<T extends PersonalinFormeation_Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source. Its message names both the
    // field and the click method, so the failure points to the binding that needs this view.
    view = finder.findRequiredView(source, R.id.personalinformation_brak, "field 'personalinformationBrak' and method 'onClick'");
    // castView turns the generic View into the declared field type. Here that is an ImageView, and
    // the other five rows use RelativeLayout.
    target.personalinformationBrak = finder.castView(view, R.id.personalinformation_brak, "field 'personalinformationBrak'");
    // The debouncing listener drops extra clicks that arrive just after one it has already passed
    // on, so a fast double tap reaches onClick once. The same pattern repeats for the five views
    // below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every view calls the same onClick with the clicked view, so the activity tells the
          // rows apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalinformation_touxiang, "field 'personalinformationTouxiang' and method 'onClick'");
    target.personalinformationTouxiang = finder.castView(view, R.id.personalinformation_touxiang, "field 'personalinformationTouxiang'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalinformation_name, "field 'personalinformationName' and method 'onClick'");
    target.personalinformationName = finder.castView(view, R.id.personalinformation_name, "field 'personalinformationName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalinformation_xingbie, "field 'personalinformationXingbie' and method 'onClick'");
    target.personalinformationXingbie = finder.castView(view, R.id.personalinformation_xingbie, "field 'personalinformationXingbie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalinformation_xuanyan, "field 'personalinformationXuanyan' and method 'onClick'");
    target.personalinformationXuanyan = finder.castView(view, R.id.personalinformation_xuanyan, "field 'personalinformationXuanyan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalinformation_leixing, "field 'personalinformationLeixing' and method 'onClick'");
    target.personalinformationLeixing = finder.castView(view, R.id.personalinformation_leixing, "field 'personalinformationLeixing'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners attached in inject stay on the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.personalinformationBrak = null;
    target.personalinformationTouxiang = null;
    target.personalinformationName = null;
    target.personalinformationXingbie = null;
    target.personalinformationXuanyan = null;
    target.personalinformationLeixing = null;
  }
}
