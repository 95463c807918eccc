/*
 * Base for fragments that inflate their layout once and keep it in contentView across later
 * onCreateView calls. Subclasses give the layout id and init steps; initView runs once, while
 * iscache decides whether initData and setListener run once or on every call.
 */
package Tool;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment
{
    protected Context context;
    protected View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null)
        {
            context = getActivity();
            contentView = inflater.inflate(getLayoutID(), container, false);
            initView(contentView);
            if (iscache())
            {
                initData();
                setListener();
            }
        }
        // A kept view may still be attached to its previous parent and must be detached, since
        // Android rejects adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null)
        {
            parent.removeView(contentView);
        }
        // When iscache returns false, initData and setListener run on every call, the first included,
        // once each.
        if(!iscache())
        {
            initData();
            setListener();
        }
        return contentView;
    }

    protected abstract int getLayoutID();

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract void setListener();

    protected abstract boolean iscache();


}
