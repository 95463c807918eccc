/*
 * Binds the ten TextView fields of TalenYueThree__Fargment_Activity to views looked up by id in
 * the given source, and clears them again. inject finds each id with findRequiredView and casts it
 * to the field's type, one field after another. reset sets the same ten fields to null. The
 * fragment reaches these two methods through ButterKnife.inject in initView and ButterKnife.reset
 * in onDestroyView.
 */
package ZenraVel.DatrnlYueFargment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.darenxiu.R;

public class TalenYueThree__Fargment_Activity$$ViewInjector<T extends TalenYueThree__Fargment_Activity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, and its message uses the quoted field
   * description. A layout missing any of these ids therefore stops injection at that id, and the
   * fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair reuses the local view. castView converts the found view to the field's declared
    // type, which is TextView for every field here.
    view = finder.findRequiredView(source, R.id.activity_theme, "field 'activityTheme'");
    target.activityTheme = finder.castView(view, R.id.activity_theme, "field 'activityTheme'");
    view = finder.findRequiredView(source, R.id.activity_activityclasses, "field 'activityActivityclasses'");
    target.activityActivityclasses = finder.castView(view, R.id.activity_activityclasses, "field 'activityActivityclasses'");
    view = finder.findRequiredView(source, R.id.activity_activitylocation, "field 'activityActivitylocation'");
    target.activityActivitylocation = finder.castView(view, R.id.activity_activitylocation, "field 'activityActivitylocation'");
    view = finder.findRequiredView(source, R.id.activity_activitynumber, "field 'activityActivitynumber'");
    target.activityActivitynumber = finder.castView(view, R.id.activity_activitynumber, "field 'activityActivitynumber'");
    view = finder.findRequiredView(source, R.id.antivity_time, "field 'antivityTime'");
    target.antivityTime = finder.castView(view, R.id.antivity_time, "field 'antivityTime'");
    view = finder.findRequiredView(source, R.id.activity_remainingplaces, "field 'activityRemainingplaces'");
    target.activityRemainingplaces = finder.castView(view, R.id.activity_remainingplaces, "field 'activityRemainingplaces'");
    view = finder.findRequiredView(source, R.id.activity_averagecost, "field 'activityAveragecost'");
    target.activityAveragecost = finder.castView(view, R.id.activity_averagecost, "field 'activityAveragecost'");
    view = finder.findRequiredView(source, R.id.activity_DaysRemaining, "field 'activityDaysRemaining'");
    target.activityDaysRemaining = finder.castView(view, R.id.activity_DaysRemaining, "field 'activityDaysRemaining'");
    view = finder.findRequiredView(source, R.id.activity_Activitynote, "field 'activityActivitynote'");
    target.activityActivitynote = finder.castView(view, R.id.activity_Activitynote, "field 'activityActivitynote'");
    view = finder.findRequiredView(source, R.id.talenyuethree_join_textView, "field 'talenyuethreeJoinTextView'");
    target.talenyuethreeJoinTextView = finder.castView(view, R.id.talenyuethree_join_textView, "field 'talenyuethreeJoinTextView'");
  }

  /**
   * After this runs, every bound field is null. The fragment's network callback checks
   * talenyuethreeJoinTextView for null to tell that this has happened.
   */
  @Override public void reset(T target) {
    target.activityTheme = null;
    target.activityActivityclasses = null;
    target.activityActivitylocation = null;
    target.activityActivitynumber = null;
    target.antivityTime = null;
    target.activityRemainingplaces = null;
    target.activityAveragecost = null;
    target.activityDaysRemaining = null;
    target.activityActivitynote = null;
    target.talenyuethreeJoinTextView = null;
  }
}
