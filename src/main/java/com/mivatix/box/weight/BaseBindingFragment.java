package com.mivatix.box.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：保存 Context/Activity，按 getLayoutId 加载布局（不大于 0 时没有界面），创建时调用 init
 */
public abstract class BaseBindingFragment<VB extends ViewDataBinding, P extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    public abstract int getLayoutId();

    public abstract void init(@Nullable Bundle bundle);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId > 0 ? inflater.inflate(layoutId, container, false) : null;
    }
}
