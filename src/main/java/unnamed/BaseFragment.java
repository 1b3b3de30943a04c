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
 * Base of the tab fragments: inflates getLayoutId(), binds the views and calls initView(). The short
 * hooks c/a/Q/L/h run from onCreate/onCreateView/onResume/onDestroyView/setUserVisibleHint.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public View getRootView() {
        return rootView;
    }

    public FragmentActivity e() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Q();
    }

    public void Q() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void L() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        h(isVisibleToUser);
    }

    public void h(boolean isVisibleToUser) {
    }
}
