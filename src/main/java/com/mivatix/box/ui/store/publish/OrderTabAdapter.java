/*
 * Binds a horizontal set of order tabs from OrderTabBean items and marks one as selected through
 * currentIndex. The selected tab shows its indicator and a bold, dark 14dp title; every other tab
 * hides the indicator and uses a plain grey 13dp title. Selection changes either through
 * setCurrent or through handleTabClick, which TabItemClickListener reaches from each row's click.
 * Both update currentIndex and rebind the affected rows, and only a click also notifies the
 * ClickListener.
 */
package com.mivatix.box.ui.store.publish;

import android.util.TypedValue;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.model.OrderTabBean;
import com.mivatix.box.ui.home.TabItemClickListener;
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder;
import com.mivatix.lib.base.utils.ExtFunctionKt;
import com.mivatix.sdk.app.R;
import com.mivatix.sdk.app.databinding.XsSdkItemOrderTabBinding;

public final class OrderTabAdapter extends BaseViewBindingAdapter<OrderTabBean, XsSdkItemOrderTabBinding> {

    /**
     * Optional callback; when it is null, a tap still changes the selection.
     */
    private ClickListener         clickListener;
    /**
     * Adapter position of the selected tab; it starts at 0, so the first tab is selected until
     * changed.
     */
    private int                   currentIndex;

    public OrderTabAdapter() {
        super(R.layout.xs_sdk_item_order_tab);
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewBindingHolder<XsSdkItemOrderTabBinding> holder, OrderTabBean item) {
        super.convert(holder, item);
        XsSdkItemOrderTabBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) {
            return;
        }
        // The holder's current binding position is compared with currentIndex to pick the style
        // for this row.
        int position = holder.getBindingAdapterPosition();
        boolean selected = currentIndex == position;
        if (selected) {
            setSelectStatus(dataBinding, true, item);
        } else {
            setSelectStatus(dataBinding, false, item);
        }

        // The click listener captures this row's binding, item and position so handleTabClick can
        // restyle this exact row immediately.
        dataBinding.getRoot().setOnClickListener(new TabItemClickListener(this, dataBinding, item, position, 1));
    }

    private void setSelectStatus(XsSdkItemOrderTabBinding exp, boolean active,
            OrderTabBean item) {
        SuperTextView tvIndicator = exp.tvIndicator;
        // Invisible rather than gone, so the indicator keeps its space and tab widths don't shift
        // on selection.
        ExtFunctionKt.visibleOrInvisible(tvIndicator, active);
        exp.tvTitle.setText(item.getText());
        ExtFunctionKt.visibleOrGone(exp.tvRedDot, item.getShowRedDot());
        if (active) {
            exp.tvTitle.setTextColor(
                    ExtFunctionKt.getColor(R.color.xs_sdk_color_191A38, getContext()));
            exp.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            exp.tvTitle.getPaint().setFakeBoldText(true);
        } else {
            exp.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            exp.tvTitle.setTextColor(
                    ExtFunctionKt.getColor(R.color.xs_sdk_color_888, getContext()));
            exp.tvTitle.getPaint().setFakeBoldText(false);
        }
    }

    public void setCurrent(int position) {
        // A repeat, a negative position or one past the end is ignored; with 3 tabs, setCurrent(3)
        // returns because 3 > 2.
        if ((position == currentIndex) || (position < 0) || (position > getItemCount() - 1)) {
            return;
        }
        int old = currentIndex;
        currentIndex = position;
        // Both the new and the old rows are rebound, so convert draws one as selected and clears
        // the other.
        notifyItemChanged(currentIndex);
        notifyItemChanged(old);
    }

    public static void handleTabClick(OrderTabAdapter exp, XsSdkItemOrderTabBinding adapterBinding,
            OrderTabBean adapterItem, int currentPosition, View view) {
        // The tapped row is restyled directly and only the old row is notified. When the same tab
        // is tapped again, that row is notified and redraws as selected.
        exp.setSelectStatus(adapterBinding, true, adapterItem);
        int oldPosition = exp.currentIndex;
        exp.currentIndex = currentPosition;
        exp.notifyItemChanged(oldPosition);
        // The callback runs after currentIndex is updated, including when the already-selected tab
        // is tapped.
        ClickListener listener = exp.getClickListener();
        if (listener == null) {
            return;
        }
        listener.onClick(currentPosition);
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface ClickListener {
        void onClick(int position);
    }

}
