package com.calrorio.shenlxy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrorio.shenlxy.utils.tool.FontScaleUtils;

/**
 * Base for the app's fragments: subclasses give a layout id, and onCreateView inflates it, binds
 * views, then runs initView with the inflated root before initData. The bindings are released in
 * onDestroyView.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getFragmentLayout();
    protected abstract void initView(View view);
    protected abstract void initData();

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // The fragment's views join the activity after the activity has applied its font fix, so
        // the same fix is applied to this subtree here.
        FontScaleUtils.fixViewTree(view);
        FontScaleUtils.fixWebViewTree(view);
        //butterKnife绑定本fragment
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FontScaleUtils.fixViewTree(getView());
        FontScaleUtils.fixWebViewTree(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared so a later callback cannot reach views of a destroyed
        // hierarchy through them.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
