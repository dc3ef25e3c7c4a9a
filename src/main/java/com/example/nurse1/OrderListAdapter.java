/*
 * Backs the order list of YueSaoSiDanPingTai by rendering each YueSaoSiDanEntity into an
 * item_yuesaosidan row and wiring that row's buttons to click listeners that act through the
 * activity. Views are inflated once per recycled row and kept in an OrderViewHolder. The listeners
 * are built around that holder, so they read the row position from the view tags instead of
 * capturing it. Each getView call rewrites those tags, which lets a recycled row's buttons act on
 * the order it now shows. When the load callback builds this adapter it passes the activity's
 * dataList itself, so in-place changes there appear here after updateItems or
 * notifyDataSetChanged.
 */
package com.example.nurse1;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;

public class OrderListAdapter extends BaseAdapter
{
    /**
     * Raw list of YueSaoSiDanEntity objects; getItem and every click listener cast its elements,
     * so it must hold only that type.
     */
    ArrayList items;
    private Context context;
    final YueSaoSiDanPingTai activity;
    String logTag="JianLiAdapter";

    public OrderListAdapter(YueSaoSiDanPingTai activity, Context context, ArrayList items)
    {
        this.activity=activity;
        this.context=context;
        this.items=items;
    }
    /**
     * Swaps in a new list reference and redraws; passing the same list, as the load callback does,
     * only forces a redraw.
     */
    public void updateItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        // Reads whichever list updateItems or the constructor last stored, so the count follows a
        // replaced list at once.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null only when items is null; an out-of-range position still throws from
        // ArrayList.get.
        return items != null ? (YueSaoSiDanEntity)this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so an id does not follow an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        OrderViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate the layout, look up its
        // views once, and attach the five listeners, which all share this holder.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yuesaosidan, null);
            viewHolder = new OrderViewHolder(this);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.baozhengjinnum);
            viewHolder.contractText = (TextView) convertView.findViewById(R.id.chakanhetong);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.zhuangtaibool);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.zhuangtairiqi);
            viewHolder.agreeImage = (ImageView) convertView.findViewById(R.id.queren);
            viewHolder.refuseImage = (ImageView) convertView.findViewById(R.id.jujue);
            viewHolder.explainImage = (ImageView) convertView.findViewById(R.id.jieshi);
            viewHolder.payImage = (ImageView) convertView.findViewById(R.id.zhifu);
            viewHolder.confirmLayout=convertView.findViewById(R.id.weiqueren1);
            viewHolder.explainLayout=convertView.findViewById(R.id.jieshiview);
            viewHolder.payLayout=convertView.findViewById(R.id.zhufuview);
            viewHolder.contractText.setOnClickListener(new ContractClickListener(this,viewHolder));
            viewHolder.agreeImage.setOnClickListener(new ConfirmPayClickListener(this,viewHolder));
            viewHolder.refuseImage.setOnClickListener(new RejectClickListener(this,viewHolder));
            viewHolder.explainImage.setOnClickListener(new ExplainClickListener(this,viewHolder));
            viewHolder.payImage.setOnClickListener(new PayClickListener(this,viewHolder));
            // Storing the holder on the row lets the else branch reuse it without further
            // findViewById calls.
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        // Positions are rewritten on every bind, recycled rows included, because the listeners
        // were created only once and read these tags at click time; e.g. a row first built for
        // position 0 and reused for position 12 must report 12.
        viewHolder.agreeImage.setTag(position);
        viewHolder.explainImage.setTag(position);
        viewHolder.refuseImage.setTag(position);
        viewHolder.payImage.setTag(position);
        viewHolder.contractText.setTag(position);
        YueSaoSiDanEntity item = (YueSaoSiDanEntity) getItem(position);
        if (this.items != null) {
            viewHolder.phoneText.setText(item.getAPhone());
            Log.e("baozhengjin", "baozhengjin" + item.getDepositPaid());
            item.getUseContract();
            String poState = item.getPoState();
            System.out.println(item);
            // Each state sets a label and at most one action area: 1 shows confirmLayout, 4
            // explainLayout and 5 payLayout, while 2, 3 and 6 hide all three. Any other value, or
            // an empty one, leaves the label and visibility as the recycled row last had them.
            if (!StringUtils.isEmpty(poState)) {
                System.out.println(poState);
                if (poState.equals("1")){
                    Log.e(logTag,"ajdfklasjdfklasjdfklasdf");
                    viewHolder.stateText.setText("未确认");
                    viewHolder.confirmLayout.setVisibility(View.VISIBLE);
                    viewHolder.explainLayout.setVisibility(View.GONE);
                    viewHolder.payLayout.setVisibility(View.GONE);
                }else if (poState.equals("2")){
                    viewHolder.stateText.setText("已确认");
                    viewHolder.confirmLayout.setVisibility(View.GONE);
                    viewHolder.explainLayout.setVisibility(View.GONE);
                    viewHolder.payLayout.setVisibility(View.GONE);
                }else if (poState.equals("3")){
                    viewHolder.stateText.setText("已拒绝");
                    viewHolder.confirmLayout.setVisibility(View.GONE);
                    viewHolder.explainLayout.setVisibility(View.GONE);
                    viewHolder.payLayout.setVisibility(View.GONE);
                }else if (poState.equals("4")){
                    viewHolder.stateText.setText("未上户");
                    viewHolder.confirmLayout.setVisibility(View.GONE);
                    viewHolder.explainLayout.setVisibility(View.VISIBLE);
                    viewHolder.payLayout.setVisibility(View.GONE);
                }else if (poState.equals("5")){
                    viewHolder.stateText.setText("未支付");
                    viewHolder.confirmLayout.setVisibility(View.GONE);
                    viewHolder.explainLayout.setVisibility(View.GONE);
                    viewHolder.payLayout.setVisibility(View.VISIBLE);
                }else if (poState.equals("6")){
                    viewHolder.stateText.setText("已上户");
                    viewHolder.confirmLayout.setVisibility(View.GONE);
                    viewHolder.explainLayout.setVisibility(View.GONE);
                    viewHolder.payLayout.setVisibility(View.GONE);
                }
            }

            // The time label is set for every row, whatever its state.
            viewHolder.timeText.setText(item.getAddtime());
        }

        return convertView;
    }
}
