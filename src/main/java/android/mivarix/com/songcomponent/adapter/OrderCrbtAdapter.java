/*
 * Binds purchase-option rows. Each row shows five icons from its CrbtItem. Row 0 shows the
 * editable text and row 1 a fixed single-purchase text. Tapping the text reports one of the three
 * status constants to the registered listener.
 */
package android.mivarix.com.songcomponent.adapter;

import android.content.Context;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.crbt.CrbtItem;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class OrderCrbtAdapter extends CommonAdapter<CrbtItem> {
    /**
     * Values passed to orderCrbtClick: 0 and 1 come from row 0, 2 from row 1.
     */
    public final static int OPEN_VIP = 0;
    public final static int OPEN_COUNT = 1;
    public final static int ORDER_CRBT = 2;
    private String text = "开通沃音乐白银会员（6元/月）";
    private OnOrderCrbtClickListener onOrderCrbtClickListener;
    private int currentStatus = 0;

    public OrderCrbtAdapter(Context context, Class<? extends CrbtItem> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, CrbtItem crbtItem, int position) {

        // getResIds() must hold at least five entries, mapped in order to the five icons.
        holder.setImageById(R.id.crbt_iv_free_order, crbtItem.getResIds().get(0));
        holder.setImageResource(R.id.crbt_iv_free_listener, crbtItem.getResIds().get(1));
        holder.setImageResource(R.id.crbt_iv_download_song, crbtItem.getResIds().get(2));
        holder.setImageResource(R.id.crbt_iv_week_card, crbtItem.getResIds().get(3));
        holder.setImageResource(R.id.crbt_iv_month_card, crbtItem.getResIds().get(4));
        if (position == 0) {
            holder.setText(R.id.crbt_tv_order_crbt, text);
        } else if (position == 1) {
            holder.setText(R.id.crbt_tv_order_crbt, "单独购买当前炫铃（2元/首）");
        }
        holder.getView(R.id.crbt_tv_order_crbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    currentStatus = ORDER_CRBT;
                } else {
                    // Row 0 reports OPEN_VIP while its text is still the default membership text,
                    // and OPEN_COUNT once setOpenCrbtText has replaced that text.
                    if (text.equals("开通沃音乐白银会员（6元/月）")) {
                        currentStatus = OPEN_VIP;
                    } else {
                        currentStatus = OPEN_COUNT;
                    }
                }
                onOrderCrbtClickListener.orderCrbtClick(currentStatus);

            }
        });
    }

    /**
     * Replaces row 0's text and rebinds only that row, which changes what its click reports.
     */
    public void setOpenCrbtText(String text, int currentStatus) {
        this.text = text;
        notifyItemChanged(0);
        this.currentStatus = currentStatus;
    }

    public void setOnOrderCrbtClickListener(OnOrderCrbtClickListener onOrderCrbtClickListener) {
        this.onOrderCrbtClickListener = onOrderCrbtClickListener;
    }

    public interface OnOrderCrbtClickListener {
        void orderCrbtClick(int currentStatus);
    }


}
