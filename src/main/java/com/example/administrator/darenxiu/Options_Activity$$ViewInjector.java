/*
 * Binds Options_Activity's six clickable views and routes their clicks. ButterKnife.inject(this)
 * in that activity calls inject, which looks up each id in the source, casts it into the matching
 * field and attaches a listener. Each listener forwards to the target's single onClick, so the
 * switch in that method is what tells the views apart. reset clears the six fields but leaves the
 * listeners attached.
 */
package com.example.administrator.darenxiu;

import android.view.View;

import butterknife.ButterKnife;

public class Options_Activity$$ViewInjector<T extends com.example.administrator.darenxiu.Options_Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every one
    // of the six ids must exist in options_activity.
    view = finder.findRequiredView(source, R.id.options_brck, "field 'optionsBrck' and method 'onClick'");
    target.optionsBrck = finder.castView(view, R.id.options_brck, "field 'optionsBrck'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.options_huancun, "field 'optionsHuancun' and method 'onClick'");
    target.optionsHuancun = finder.castView(view, R.id.options_huancun, "field 'optionsHuancun'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.options_yijianfankui, "field 'optionsYijianfankui' and method 'onClick'");
    target.optionsYijianfankui = finder.castView(view, R.id.options_yijianfankui, "field 'optionsYijianfankui'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.options_xieyi, "field 'optionsXieyi' and method 'onClick'");
    target.optionsXieyi = finder.castView(view, R.id.options_xieyi, "field 'optionsXieyi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.options_guanyu, "field 'optionsGuanyu' and method 'onClick'");
    target.optionsGuanyu = finder.castView(view, R.id.options_guanyu, "field 'optionsGuanyu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tuichu_log, "field 'tuichu_log' and method 'onClick'");
    target.tuichu_log = finder.castView(view, R.id.tuichu_log, "field 'tuichu_log'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the views keep their click listeners.
   */
  @Override public void reset(T target) {
    target.optionsBrck = null;
    target.optionsHuancun = null;
    target.optionsYijianfankui = null;
    target.optionsXieyi = null;
    target.optionsGuanyu = null;
    target.tuichu_log = null;
  }
}
