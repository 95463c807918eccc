/*
 * Binds the views of IssuseActivity_ImgText_Activity into its annotated fields and wires its
 * clicks. inject looks up each of five ids in source, casts the view into the matching field, and
 * for the back arrow, publish and add-picture views attaches a click listener that forwards to the
 * activity's single onClick, which then switches on the view id. reset nulls the same five fields.
 * inject must run after the layout is set, or the lookups find nothing.
 */
package com.example.administrator.darenxiu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IssuseActivity_ImgText_Activity$$ViewInjector<T extends IssuseActivity_ImgText_Activity>  implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the given description string when the id is missing from source,
     * so every view listed here must exist in the layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.issuseyue_imgtext_brck, "field 'issuseyueImgtextBrck' and method 'onClick'");
      target.issuseyueImgtextBrck = finder.castView(view, R.id.issuseyue_imgtext_brck, "field 'issuseyueImgtextBrck'");
      // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double
      // tap on publish sends one request.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.issuseyue_imgtext_name, "field 'issuseyueImgtextName'");
      target.issuseyueImgtextName = finder.castView(view, R.id.issuseyue_imgtext_name, "field 'issuseyueImgtextName'");
      view = finder.findRequiredView(source, R.id.issuseyue_issues_show, "field 'issuseyueIssuesShow' and method 'onClick'");
      target.issuseyueIssuesShow = finder.castView(view, R.id.issuseyue_issues_show, "field 'issuseyueIssuesShow'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.issuseyue_add_img_text, "field 'issuseyueAddImgText' and method 'onClick'");
      target.issuseyueAddImgText = finder.castView(view, R.id.issuseyue_add_img_text, "field 'issuseyueAddImgText'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.issuseyue_imgtext_recycler, "field 'issuseyueImgtextRecycler'");
      target.issuseyueImgtextRecycler = finder.castView(view, R.id.issuseyue_imgtext_recycler, "field 'issuseyueImgtextRecycler'");
    }

    /**
     * Clears exactly the fields inject assigned; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
      target.issuseyueImgtextBrck = null;
      target.issuseyueImgtextName = null;
      target.issuseyueIssuesShow = null;
      target.issuseyueAddImgText = null;
      target.issuseyueImgtextRecycler = null;
    }
  }
