package selbera.common;

import android.os.Bundle;

/** The steps of an XS page, in the order that BaseActivity runs them. */
public interface PageContract {
    int getLayoutId();

    void onInit(Bundle savedInstanceState);

    void initView();

    void initData();

    void onBack();

    void onRelease();
}
