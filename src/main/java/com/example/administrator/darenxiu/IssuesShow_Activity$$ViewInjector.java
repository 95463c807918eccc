/*
 * Binds seven widget fields of an IssuesShow_Activity to their views and wires four of those views
 * to the activity's single onClick method. inject looks up each view by resource ID through the
 * Finder, casts it to the field's type and stores it on the target. reset later clears the same
 * fields.
 */
package com.example.administrator.darenxiu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IssuesShow_Activity$$ViewInjector<T extends IssuesShow_Activity> implements ButterKnife.Injector<T> {
  /**
   * The Finder searches source for each ID; the description strings name the field or method in
   * the error raised when a required view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.issuseshow_brck, "field 'issuseshowBrck' and method 'onClick'");
    target.issuseshowBrck = finder.castView(view, R.id.issuseshow_brck, "field 'issuseshowBrck'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one call. All four listeners
    // forward to target.onClick, which branches on the clicked view's ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The theme field, recycler and sort label are bound without listeners because no click method
    // is declared for them.
    view = finder.findRequiredView(source, R.id.issuseshow_show_theme, "field 'issuseshowShowTheme'");
    target.issuseshowShowTheme = finder.castView(view, R.id.issuseshow_show_theme, "field 'issuseshowShowTheme'");
    view = finder.findRequiredView(source, R.id.issuseshow_sort_layout, "field 'issuseshowSortLayout' and method 'onClick'");
    target.issuseshowSortLayout = finder.castView(view, R.id.issuseshow_sort_layout, "field 'issuseshowSortLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.issuseshow_show_imgtext_recycler, "field 'issuseshowShowImgtextRecycler'");
    target.issuseshowShowImgtextRecycler = finder.castView(view, R.id.issuseshow_show_imgtext_recycler, "field 'issuseshowShowImgtextRecycler'");
    view = finder.findRequiredView(source, R.id.issuseshow_issues_show, "field 'issuseshowIssuesShow' and method 'onClick'");
    target.issuseshowIssuesShow = finder.castView(view, R.id.issuseshow_issues_show, "field 'issuseshowIssuesShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.issuseshow_add_img_text, "field 'issuseshowAddImgText' and method 'onClick'");
    target.issuseshowAddImgText = finder.castView(view, R.id.issuseshow_add_img_text, "field 'issuseshowAddImgText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.issuseshow_sort_textView, "field 'issuseshowSortTextView'");
    target.issuseshowSortTextView = finder.castView(view, R.id.issuseshow_sort_textView, "field 'issuseshowSortTextView'");
  }

  /**
   * Drops the target's references to its views; the listeners set in inject stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.issuseshowBrck = null;
    target.issuseshowShowTheme = null;
    target.issuseshowSortLayout = null;
    target.issuseshowShowImgtextRecycler = null;
    target.issuseshowIssuesShow = null;
    target.issuseshowAddImgText = null;
    target.issuseshowSortTextView = null;
  }
}
