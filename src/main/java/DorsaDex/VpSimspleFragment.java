/*
 * Shows a single centered TextView holding a title string. newInstance stores the title in the
 * arguments Bundle under BUNDLE_TITLE, and onCreateView reads it back from there each time the
 * view is built.
 */
package DorsaDex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VpSimspleFragment extends Fragment {
    public static final String BUNDLE_TITLE="title";
    private String mTitle;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle=getArguments();
        // With no arguments, as after the plain constructor, mTitle stays null and the text is
        // empty.
        if(bundle!=null)
        {
            mTitle=bundle.getString(BUNDLE_TITLE);
        }
        // No layout is inflated and container is ignored.
        TextView textView=new TextView(getActivity());
        textView.setText(mTitle);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public  static VpSimspleFragment newInstance(String title)
    {
        Bundle bundle=new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        VpSimspleFragment vpSimspleFragment=new VpSimspleFragment();
        vpSimspleFragment.setArguments(bundle);
        return  vpSimspleFragment;
    }

}
