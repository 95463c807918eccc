/*
 * Binds the views of ParticipationApplyActivity to its fields and wires its payment handlers
 * through ButterKnife. inject looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target. It then attaches checked-change listeners to the two
 * payment options and a click listener to the pay button, which forward to the activity's
 * onAlipayChecked, onWxpayChecked and postOrder methods. reset clears the stored view fields once
 * the binding is no longer needed.
 */
package com.example.administrator.darenxiu;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ParticipationApplyActivity$$ViewInjector<T extends ParticipationApplyActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs when ButterKnife.inject(this) is called from the activity, so the layout must already
     * be set. Every lookup uses findRequiredView, which fails with the quoted field or method
     * description in its message if the id is absent, so each id here must exist in that layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.apply_brak, "field 'applyBrak'");
      target.applyBrak = finder.castView(view, R.id.apply_brak, "field 'applyBrak'");
      view = finder.findRequiredView(source, R.id.top_ly, "field 'topLy'");
      target.topLy = finder.castView(view, R.id.top_ly, "field 'topLy'");
      view = finder.findRequiredView(source, R.id.apply_com_TextView, "field 'applyComTextView'");
      target.applyComTextView = finder.castView(view, R.id.apply_com_TextView, "field 'applyComTextView'");
      view = finder.findRequiredView(source, R.id.apply_name_editText, "field 'applyNameEditText'");
      target.applyNameEditText = finder.castView(view, R.id.apply_name_editText, "field 'applyNameEditText'");
      view = finder.findRequiredView(source, R.id.apply_phonenumber_editText, "field 'applyPhonenumberEditText'");
      target.applyPhonenumberEditText = finder.castView(view, R.id.apply_phonenumber_editText, "field 'applyPhonenumberEditText'");
      view = finder.findRequiredView(source, R.id.apply_gender_man_button, "field 'applyGenderManButton'");
      target.applyGenderManButton = finder.castView(view, R.id.apply_gender_man_button, "field 'applyGenderManButton'");
      view = finder.findRequiredView(source, R.id.apply_gender_woman_button, "field 'applyGenderWomanButton'");
      target.applyGenderWomanButton = finder.castView(view, R.id.apply_gender_woman_button, "field 'applyGenderWomanButton'");
      view = finder.findRequiredView(source, R.id.apply_gender_radio, "field 'applyGenderRadio'");
      target.applyGenderRadio = finder.castView(view, R.id.apply_gender_radio, "field 'applyGenderRadio'");
      view = finder.findRequiredView(source, R.id.apply_identitycard_editText, "field 'applyIdentitycardEditText'");
      target.applyIdentitycardEditText = finder.castView(view, R.id.apply_identitycard_editText, "field 'applyIdentitycardEditText'");
      view = finder.findRequiredView(source, R.id.payment_jian, "field 'payment_jian'");
      target.payment_jian = finder.castView(view, R.id.payment_jian, "field 'payment_jian'");
      view = finder.findRequiredView(source, R.id.payment_jia, "field 'payment_jia'");
      target.payment_jia = finder.castView(view, R.id.payment_jia, "field 'payment_jia'");
      view = finder.findRequiredView(source, R.id.payment_feiyong, "field 'payment_feiyong'");
      target.payment_feiyong = finder.castView(view, R.id.payment_feiyong, "field 'payment_feiyong'");
      view = finder.findRequiredView(source, R.id.payment_renshu, "field 'payment_renshu'");
      target.payment_renshu = finder.castView(view, R.id.payment_renshu, "field 'payment_renshu'");
      // The alipay and wx views are cast to CompoundButton so that their checked state can be
      // observed. They are not stored in fields and only receive listeners.
      view = finder.findRequiredView(source, R.id.payment_alipay, "method 'onAlipayChecked'");
      ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(
            CompoundButton p0,
            boolean p1
          ) {
            // Passes the button and its new checked state straight through, so the activity sees
            // both checking and unchecking.
            target.onAlipayChecked(p0, p1);
          }
        });
      view = finder.findRequiredView(source, R.id.payment_wx, "method 'onWxpayChecked'");
      ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(
            CompoundButton p0,
            boolean p1
          ) {
            target.onWxpayChecked(p0, p1);
          }
        });
      view = finder.findRequiredView(source, R.id.payfor, "method 'postOrder'");
      // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
      // handled, so a quick double tap on the pay button reaches postOrder once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.postOrder(p0);
          }
        });
    }

    /**
     * Nulls only the thirteen stored view fields. The listeners set in inject stay attached to
     * their views.
     */
    @Override public void reset(T target) {
      target.applyBrak = null;
      target.topLy = null;
      target.applyComTextView = null;
      target.applyNameEditText = null;
      target.applyPhonenumberEditText = null;
      target.applyGenderManButton = null;
      target.applyGenderWomanButton = null;
      target.applyGenderRadio = null;
      target.applyIdentitycardEditText = null;
      target.payment_jian = null;
      target.payment_jia = null;
      target.payment_feiyong = null;
      target.payment_renshu = null;
    }
  }
