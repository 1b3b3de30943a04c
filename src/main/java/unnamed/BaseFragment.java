/*
 * Turns Fragment lifecycle calls into no-op hooks that subclasses may override, and keeps view
 * inflation and ButterKnife binding in one place. rootView and unbinder live from createView until
 * onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds the views and calls initView(). The hooks
 * onCreated/createView/onResumed/onViewDestroyed/onUserVisibleHint run from
 * onCreate/onCreateView/onResume/onDestroyView/setUserVisibleHint.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public View getRootView() {
        return rootView;
    }

    public FragmentActivity activity() {
        return getActivity();
    }

    public Context context() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
    }

    public void onCreated(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound before initView, so the view fields it uses are already set.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumed();
    }

    public void onResumed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind, so the bound views can still be reached in onViewDestroyed.
        onViewDestroyed();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the same binding is never unbound twice.
            unbinder = null;
        }
    }

    public void onViewDestroyed() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint may arrive before the view exists, so rootView can still be null in
        // this hook.
        onUserVisibleHint(isVisibleToUser);
    }

    public void onUserVisibleHint(boolean isVisibleToUser) {
    }
}
