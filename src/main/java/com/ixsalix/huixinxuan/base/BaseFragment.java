/*
 * Inflates getLayoutId without attaching it to the container, binds the views in onViewCreated,
 * then runs initData and initListener, so both hooks see bound views; onDestroyView releases the
 * bindings. Tab order comes from compareTo, which compares the indexes in the two fragments'
 * FragmentDataBean.
 */
package com.ixsalix.huixinxuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsalix.huixinxuan.bean.FragmentDataBean;

/**
 * Base of every fragment. A tab fragment describes itself through getFragmentDataBean; tabs sort
 * by its index.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, Comparable<BaseFragment> {
    /**
     * Filled during construction through the overridable getFragmentDataBean, before any subclass
     * field is initialised, so an override must not read its own fields. It stays null for
     * fragments that do not override it.
     */
    public FragmentDataBean fragmentDataBean = getFragmentDataBean();
    private Unbinder unbinder;

    protected FragmentDataBean getFragmentDataBean() {
        return null;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int compareTo(BaseFragment o) {
        // Both fragments need a FragmentDataBean; with indexes 1 and 3 the result is negative, so
        // index 1 sorts first.
        return Integer.compare(fragmentDataBean.getIndex(), o.fragmentDataBean.getIndex());
    }
}
