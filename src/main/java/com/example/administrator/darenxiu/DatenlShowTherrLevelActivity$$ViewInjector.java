/*
 * Binds the views of DatenlShowTherrLevelActivity to their layout. inject looks up each id in
 * source through ButterKnife's Finder, casts the view to the field's type and stores it on the
 * target; reset sets the same 18 fields back to null. Five of these views (show_therr_zan,
 * show_therr_pinglun, show_therr_fenxiang, show_therr_shouchang and talenyuethree_brak) also get a
 * click listener that forwards to the activity's single onClick, which tells them apart by view
 * id. inject must run before the activity uses any of these fields.
 */
package com.example.administrator.darenxiu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DatenlShowTherrLevelActivity$$ViewInjector<T extends com.example.administrator.darenxiu.DatenlShowTherrLevelActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the root the Finder searches; the activity passes itself through
   * ButterKnife.inject(this). Every lookup here is required, so an absent id stops injection with
   * an error that quotes the description string.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view and castView converts it to the field's declared type; the
    // quoted string only names the field in error messages.
    view = finder.findRequiredView(source, R.id.show_therr_imgText_recycler, "field 'showTherrImgTextRecycler'");
    target.showTherrImgTextRecycler = finder.castView(view, R.id.show_therr_imgText_recycler, "field 'showTherrImgTextRecycler'");
    view = finder.findRequiredView(source, R.id.show_therr_user_rectcler, "field 'showTherrUserRectcler'");
    target.showTherrUserRectcler = finder.castView(view, R.id.show_therr_user_rectcler, "field 'showTherrUserRectcler'");
    view = finder.findRequiredView(source, R.id.show_therr_zan_text, "field 'showTherrZanText'");
    target.showTherrZanText = finder.castView(view, R.id.show_therr_zan_text, "field 'showTherrZanText'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.show_therr_zan, "field 'showTherrZan' and method 'onClick'");
    target.showTherrZan = finder.castView(view, R.id.show_therr_zan, "field 'showTherrZan'");
    // DebouncingOnClickListener filters repeat taps that arrive in quick succession before it
    // passes p0 on; the same wrapper is repeated for each clickable view below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view; the activity's onClick switches on its id to choose the
          // action.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_therr_pinglun_text, "field 'showTherrPinglunText'");
    target.showTherrPinglunText = finder.castView(view, R.id.show_therr_pinglun_text, "field 'showTherrPinglunText'");
    view = finder.findRequiredView(source, R.id.show_therr_pinglun, "field 'showTherrPinglun' and method 'onClick'");
    target.showTherrPinglun = finder.castView(view, R.id.show_therr_pinglun, "field 'showTherrPinglun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_therr_fenxiang, "field 'showTherrFenxiang' and method 'onClick'");
    target.showTherrFenxiang = finder.castView(view, R.id.show_therr_fenxiang, "field 'showTherrFenxiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_therr_shouchang_text, "field 'showTherrShouchangText'");
    target.showTherrShouchangText = finder.castView(view, R.id.show_therr_shouchang_text, "field 'showTherrShouchangText'");
    view = finder.findRequiredView(source, R.id.show_therr_shouchang, "field 'showTherrShouchang' and method 'onClick'");
    target.showTherrShouchang = finder.castView(view, R.id.show_therr_shouchang, "field 'showTherrShouchang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // talenyuethree_brak is wired the same way, and for this id onClick finishes the activity.
    view = finder.findRequiredView(source, R.id.talenyuethree_brak, "field 'talenyuethreeBrak' and method 'onClick'");
    target.talenyuethreeBrak = finder.castView(view, R.id.talenyuethree_brak, "field 'talenyuethreeBrak'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are bound as fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.show_therr_touxiang, "field 'showTherrTouxiang'");
    target.showTherrTouxiang = finder.castView(view, R.id.show_therr_touxiang, "field 'showTherrTouxiang'");
    view = finder.findRequiredView(source, R.id.show_therr_name, "field 'showTherrName'");
    target.showTherrName = finder.castView(view, R.id.show_therr_name, "field 'showTherrName'");
    view = finder.findRequiredView(source, R.id.show_therr_zan_img, "field 'showTherrZanImg'");
    target.showTherrZanImg = finder.castView(view, R.id.show_therr_zan_img, "field 'showTherrZanImg'");
    view = finder.findRequiredView(source, R.id.show_therr_pinglun_img, "field 'showTherrPinglunImg'");
    target.showTherrPinglunImg = finder.castView(view, R.id.show_therr_pinglun_img, "field 'showTherrPinglunImg'");
    view = finder.findRequiredView(source, R.id.show_therr_shouchang_img, "field 'showTherrShouchangImg'");
    target.showTherrShouchangImg = finder.castView(view, R.id.show_therr_shouchang_img, "field 'showTherrShouchangImg'");
    view = finder.findRequiredView(source, R.id.tishixiaoxi, "field 'tishixiaoxi'");
    target.tishixiaoxi = finder.castView(view, R.id.tishixiaoxi, "field 'tishixiaoxi'");
    view = finder.findRequiredView(source, R.id.zanwuqingqiushuju, "field 'zanwuqingqiushuju'");
    target.zanwuqingqiushuju = finder.castView(view, R.id.zanwuqingqiushuju, "field 'zanwuqingqiushuju'");
    view = finder.findRequiredView(source, R.id.darenshow_relatLayou, "field 'darenshow_relatLayou'");
    target.darenshow_relatLayou = finder.castView(view, R.id.darenshow_relatLayou, "field 'darenshow_relatLayou'");
  }

  /**
   * Drops every view reference that inject set. The fields are null afterwards and must not be
   * used until inject runs again.
   */
  @Override public void reset(T target) {
    target.showTherrImgTextRecycler = null;
    target.showTherrUserRectcler = null;
    target.showTherrZanText = null;
    target.showTherrZan = null;
    target.showTherrPinglunText = null;
    target.showTherrPinglun = null;
    target.showTherrFenxiang = null;
    target.showTherrShouchangText = null;
    target.showTherrShouchang = null;
    target.talenyuethreeBrak = null;
    target.showTherrTouxiang = null;
    target.showTherrName = null;
    target.showTherrZanImg = null;
    target.showTherrPinglunImg = null;
    target.showTherrShouchangImg = null;
    target.tishixiaoxi = null;
    target.zanwuqingqiushuju = null;
    target.darenshow_relatLayou = null;
  }
}
