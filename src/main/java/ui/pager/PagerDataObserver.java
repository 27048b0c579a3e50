/*
 * Data-set observer that calls the page indicator's h() each time the observed data changes.
 */
package ui.pager;

import android.database.DataSetObserver;
import android.os.Handler;

import com.rd.PageIndicatorView;

public final class PagerDataObserver extends DataSetObserver
{
    /**
     * Fixed at construction, so every onChanged call targets this same indicator.
     */
    public final PageIndicatorView indicator;

    public PagerDataObserver(PageIndicatorView indicator)
    {
        super();
        this.indicator = indicator;
    }

    @Override
    public final void onChanged()
    {
        Handler handler = PageIndicatorView.f;
        indicator.h();
    }
}
