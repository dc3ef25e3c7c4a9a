/*
 * Shows one JazzyViewPager page per order entity. A page whose state is "0" offers a grab button,
 * and the tap flows through GrabClickListener, showConfirmDialog, ConfirmClickListener and
 * grabOrder. grabOrder posts the order's hid to hourlist, and GrabResponseHandler sets the state
 * to "1" on success. Because getItemPosition returns POSITION_NONE, the refresh rebuilds every
 * page and that order then shows its pending look. The dialog field links showConfirmDialog to the
 * confirm and dismiss listeners.
 */
package com.example.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.entity.XiaoShiGongEntity;
import com.example.helper.UserPrefs;
import com.example.nurse1.R;
import com.example.view.JazzyViewPager;
import com.example.view.LoadingDialog;
import com.example.view.PageWrapperLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class OrderPagerAdapter extends PagerAdapter {
    /**
     * Raw list whose elements instantiateItem and GrabResponseHandler cast to XiaoShiGongEntity.
     */
    List orders;
    Activity activity;
    /**
     * Replaced by each showConfirmDialog call and dismissed by the listeners of its buttons.
     */
    AlertDialog dialog;

    /**
     * One holder shared by all pages; each instantiateItem overwrites its fields with the newest
     * page's views.
     */
    private OrderPageHolder holder;
    private JazzyViewPager viewPager;
    private UserPrefs loginInfo;
    private AsyncHttpClient httpClient;

    public OrderPagerAdapter(List orders, JazzyViewPager viewPager, Activity activity) {
        this.orders = orders;
        this.viewPager = viewPager;
        this.activity = activity;
        holder = new OrderPageHolder(this);
        loginInfo = new UserPrefs(activity);
        httpClient = new AsyncHttpClient();
        // Lets the loopj client's underlying Apache HttpClient follow redirects that return to an
        // address already visited.
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
    }

    final void showConfirmDialog(String hid, int position) {
        dialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(
                R.layout.quedingyingpin, null);
        // show() comes before setContentView because an AlertDialog from create() installs its own
        // content when first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The dialog is 50 narrower than the screen: for 720 it is 670 wide.
        dialog.getWindow().setLayout(AppConfig.screenWidth - 50,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView queren = (TextView) dialogView.findViewById(R.id.context_msg);
        queren.setText("确定抢单？");
        Button queding = (Button) dialogView.findViewById(R.id.queding);
        Button quxiao = (Button) dialogView.findViewById(R.id.quxiao);
        queding.setOnClickListener(new ConfirmClickListener(this, hid, position));
        quxiao.setOnClickListener(new DialogDismissListener(this));
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, so a changed state is redrawn.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a fresh LinearLayout, and inflating with it as root attaches the layout's
        // views inside.
        LinearLayout dialogView = new LinearLayout(activity);
        activity.getLayoutInflater().inflate(R.layout.xiaoshigong_item, dialogView);
        holder.titleView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_date);
        holder.messageView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_time);
        holder.addressView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_address);
        holder.needView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_need);
        holder.serviceTimeView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_servicetime);
        holder.actionButton = (Button) dialogView.findViewById(R.id.xiaoshigong_item_submit);
        holder.wageView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_wage);
        holder.remainLabel = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_remain);
        holder.minuteLabel = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_minute);
        holder.codeView = (TextView) dialogView.findViewById(R.id.xiaoshigong_item_code);
        XiaoShiGongEntity order = ((List<XiaoShiGongEntity>) orders).get(position);
        holder.titleView.setText(order.getDate());
        holder.addressView.setText(order.getAddress());
        holder.needView.setText(order.getNeed());
        holder.serviceTimeView.setText(order.getServiceTime());
        holder.wageView.setText(order.getWage());
        holder.codeView.setText(order.getCode());
        // Only state "0" gets a click listener, so a pending "1" page's button does nothing; other
        // states keep the layout's default texts.
        if(order.getState().equals("0")){
            holder.actionButton.setText("立即抢单");
            holder.remainLabel.setVisibility(View.VISIBLE);
            holder.minuteLabel.setVisibility(View.VISIBLE);
            holder.messageView.setText(order.getHaveTime());
            holder.actionButton.setBackgroundResource(R.drawable.btclick_blue_zhijiao);
            holder.actionButton.setOnClickListener(new GrabClickListener(this, order, position));
        }else if(order.getState().equals("1")){
            holder.remainLabel.setVisibility(View.GONE);
            holder.minuteLabel.setVisibility(View.GONE);
            holder.messageView.setText("抢单中...");
            holder.actionButton.setText("抢单中");
            holder.actionButton.setBackgroundResource(R.drawable.hui);
        }
        container.addView(dialogView);
        // Registers the page with the JazzyViewPager so destroyItem can find it again by position.
        viewPager.setViewForPosition(dialogView, position);
        return dialogView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view the pager recorded for this position rather than the object passed in.
        container.removeView(viewPager.getViewForPosition(position));
    }

    public void grabOrder(String hid, int position) {
        // Shown here and closed in GrabResponseHandler.onFinish after the request ends.
        LoadingDialog.show(activity);
        RequestParams params = new RequestParams();
        params.put("appkey", AppConfig.appKey);
        params.put("userid", loginInfo.getUserId());
        params.put("resumeid", loginInfo.getResumeId());
        params.put("appfrom", AppConfig.platform);
        params.put("vercode", AppConfig.apiVersion);
        params.put("phone", loginInfo.getPhoneNum());
        params.put("act", "qiangdan");
        params.put("hid", hid);
        Log.e("aa", hid);
        // The post runs asynchronously; GrabResponseHandler gets the position so it can update
        // that order on success.
        httpClient.post(AppConfig.baseUrl + "hourlist", params, new GrabResponseHandler(this,position));
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view wrapped in PageWrapperLayout is compared by its first child, because
        // instantiateItem returns the inner LinearLayout.
        if (view instanceof PageWrapperLayout) {
            return ((PageWrapperLayout) view).getChildAt(0) == object;
        } else {
            return view == object;
        }
    }

	@Override
	public int getCount() {
		return orders.size();
	}
}
