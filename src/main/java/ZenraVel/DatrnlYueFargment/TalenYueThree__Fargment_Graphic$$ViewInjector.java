/*
 * Binds the fragment's view fields to views found in its layout by resource id, and sends taps on
 * four of them to the fragment's onClick. inject looks up each id through the Finder and casts the
 * view into the matching field. For the four tappable layouts it also attaches a listener that
 * forwards to target.onClick(view). reset sets every field back to null. The fragment calls inject
 * after its layout is inflated and reset in onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package ZenraVel.DatrnlYueFargment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.darenxiu.R;

public class TalenYueThree__Fargment_Graphic$$ViewInjector<T extends TalenYueThree__Fargment_Graphic> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yue_therr_zan, "field 'yue_therr_zan' and method 'onClick'");
        target.yue_therr_zan = finder.castView(view, R.id.yue_therr_zan, "field 'yue_therr_zan'");
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
        // so rapid repeated taps produce a single onClick. The fragment later replaces this
        // listener on yue_therr_zan and yue_therr_shouchang.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.yue_therr_pinglun, "field 'yue_therr_pinglun' and method 'onClick'");
        target.yue_therr_pinglun = finder.castView(view, R.id.yue_therr_pinglun, "field 'yue_therr_pinglun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.show_therr_fenxiang, "field 'show_therr_fenxiang' and method 'onClick'");
        target.show_therr_fenxiang = finder.castView(view, R.id.show_therr_fenxiang, "field 'show_therr_fenxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.yue_therr_shouchang, "field 'yue_therr_shouchang' and method 'onClick'");
        target.yue_therr_shouchang = finder.castView(view, R.id.yue_therr_shouchang, "field 'yue_therr_shouchang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These six views are bound only as fields, with no listener. The fragment sets their
        // backgrounds, text or visibility from the detail response.
        view = finder.findRequiredView(source, R.id.yue_therr_zan_img, "field 'yue_therr_zan_img'");
        target.yue_therr_zan_img = finder.castView(view, R.id.yue_therr_zan_img, "field 'yue_therr_zan_img'");
        view = finder.findRequiredView(source, R.id.yue_therr_zan_text, "field 'yue_therr_zan_text'");
        target.yue_therr_zan_text = finder.castView(view, R.id.yue_therr_zan_text, "field 'yue_therr_zan_text'");
        view = finder.findRequiredView(source, R.id.yue_therr_shouchang_img, "field 'yue_therr_shouchang_img'");
        target.yue_therr_shouchang_img = finder.castView(view, R.id.yue_therr_shouchang_img, "field 'yue_therr_shouchang_img'");
        view = finder.findRequiredView(source, R.id.yue_therr_shouchang_text, "field 'yue_therr_shouchang_text'");
        target.yue_therr_shouchang_text = finder.castView(view, R.id.yue_therr_shouchang_text, "field 'yue_therr_shouchang_text'");
        view = finder.findRequiredView(source, R.id.darensyue_relatLayou, "field 'darensyue_relatLayou'");
        target.darensyue_relatLayou = finder.castView(view, R.id.darensyue_relatLayou, "field 'darensyue_relatLayou'");
        view = finder.findRequiredView(source, R.id.zanwupinglun, "field 'zanwupinglun'");
        target.zanwupinglun = finder.castView(view, R.id.zanwupinglun, "field 'zanwupinglun'");
    }

    @Override
    public void reset(T target) {
        target.yue_therr_zan = null;
        target.yue_therr_pinglun = null;
        target.show_therr_fenxiang = null;
        target.yue_therr_shouchang = null;
        target.yue_therr_zan_img = null;
        target.yue_therr_zan_text = null;
        target.yue_therr_shouchang_img = null;
        target.yue_therr_shouchang_text = null;
        target.darensyue_relatLayou = null;
        target.zanwupinglun = null;
    }
}
