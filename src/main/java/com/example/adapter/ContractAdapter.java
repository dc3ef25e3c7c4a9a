/*
 * Drives a contract list whose source depends on the static HeTongChaKan.currentTab: tab 1 shows
 * signedList as ContractInfo rows, and any other tab shows unsignedList as YueSaoSiDanEntity rows
 * with action buttons. Each button gets a listener from this package. The listener reads the row
 * index from the button's tag, copies the row's ids and price into this adapter's package-private
 * fields, and then opens a screen or the confirm dialog. showConfirmDialog words its message by
 * action, 1 for accept and 2 for refuse. Its confirm listener then either starts the payment
 * screen or calls refusePo, whose reply is handled by ContractRefuseCallback.
 */
package com.example.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.entity.YueSaoSiDanEntity;
import com.example.helper.UserPrefs;
import com.example.judgeversion.ContractInfo;
import com.example.judgeversion.StringUtils;
import com.example.nurse1.HeTongChaKan;
import com.example.nurse1.R;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class ContractAdapter extends BaseAdapter {
	/**
	 * Static and overwritten by every tab-1 row that is drawn, so it holds the id of the signed
	 * row bound most recently, not necessarily the last row of the list.
	 */
	public static String lastDrawnId;

	/**
	 * A new dialog is created by each showConfirmDialog call; the dialog's button listeners
	 * dismiss whichever instance is current.
	 */
	AlertDialog confirmDialog;
	Context context;
	/**
	 * 1 means accept and 2 means refuse; the click listeners set it before calling
	 * showConfirmDialog, and any other value leaves the message text untouched.
	 */
	int action = 1;
	/**
	 * price, poid and oid hold the values of the row clicked last; all listeners share them, and
	 * the dialog confirm and the refuse request read them later.
	 */
	String price;
	String poid;
	String oid;

	/**
	 * Index into unsignedList of the row clicked last; ContractRefuseCallback reads it when the
	 * response arrives, so it must still point at the refused row at that time.
	 */
	int selectedIndex;
	private ArrayList signedList;
	ArrayList unsignedList;
	private AsyncHttpClient httpClient;
	private UserPrefs userSession;

	public ContractAdapter(Context context, ArrayList signedList,
			ArrayList unsignedList) {
		this.context = context;
		this.signedList = signedList;
		this.unsignedList = unsignedList;
		userSession = new UserPrefs(this.context);
		// Lets the Apache HttpClient underneath follow redirects that revisit a URL it has already
		// seen.
		httpClient = new AsyncHttpClient();
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
	}

	final void showConfirmDialog() {
		confirmDialog = (new android.app.AlertDialog.Builder(context)).create();
		View view = LayoutInflater.from(context).inflate(R.layout.quedingyingpin,
				null);
		// AlertDialog installs its own layout when it is first shown, so the custom view is set
		// after show() to replace that layout.
		confirmDialog.show();
		confirmDialog.setContentView(view);
		Window win = confirmDialog.getWindow();
		win.setGravity(Gravity.CENTER);
		// Width is the screen width minus 50 pixels, for example 1080 gives 1030; the height wraps
		// the content.
		win.setLayout(AppConfig.screenWidth - 50,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView msgView = (TextView) view.findViewById(R.id.context_msg);
		if (action == 1)
			msgView.setText("确定同意上户？");
		else if (action == 2)
			msgView.setText("确定拒绝上户？");
		Button confirmButton = (Button) view.findViewById(R.id.queding);
		Button cancelButton = (Button) view.findViewById(R.id.quxiao);
		confirmButton.setOnClickListener(new ContractConfirmDialogListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this));
	}

	/**
	 * Shows the loading dialog, then posts the app key, the stored phone and user id, and the poid
	 * chosen by the last refuse click; ContractRefuseCallback dismisses the loading dialog.
	 */
	final void refusePo() {
		LoadingDialog.show(context);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("phone", userSession.getPhoneNum());
		params.put("poid", poid);
		params.put("userid", userSession.getUserId());
		Log.e("poid", "poid" + poid);
		httpClient.post(AppConfig.baseUrl + "po_refuse", params,
				new ContractRefuseCallback(this));
	}

	/**
	 * Count and items follow currentTab at the moment of the call, so changing the tab changes
	 * what this adapter reports; the list only reads it again when it is notified.
	 */
	public int getCount() {
		return HeTongChaKan.currentTab != 1 ? unsignedList.size()
				: signedList.size();
	}

	public Object getItem(int position) {
		return HeTongChaKan.currentTab != 1 ? unsignedList.get(position)
				: signedList.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleHolder holder;
		// A recycled row reuses its holder; only a new row inflates the layout and looks up all of
		// its views.
		if (convertView != null) {
			holder = (ArticleHolder) convertView.getTag();
		} else {
			holder = new ArticleHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hetongchakanadapter, null);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.hetong);
			holder.titleText = (TextView) convertView.findViewById(R.id.jiafang);
			holder.timeText = (TextView) convertView.findViewById(R.id.shijian);
			holder.statusText = (TextView) convertView.findViewById(R.id.zhuangtai);
			holder.addressText = (TextView) convertView.findViewById(R.id.diqu);
			holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.yuesao);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.baozhengjinnum);
			holder.contractLinkText = (TextView) convertView
					.findViewById(R.id.chakanhetong);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.zhuangtaibool);
			holder.addTimeText = (TextView) convertView
					.findViewById(R.id.zhuangtairiqi);
			holder.imageOne = (ImageView) convertView.findViewById(R.id.queren);
			holder.imageTwo = (ImageView) convertView.findViewById(R.id.jujue);
			holder.imageThree = (ImageView) convertView
					.findViewById(R.id.jieshi);
			holder.imageFour = (ImageView) convertView.findViewById(R.id.zhifu);
			holder.leftDivider = convertView.findViewById(R.id.weiqueren1);
			holder.centerDivider = convertView.findViewById(R.id.jieshiview);
			holder.rightDivider = convertView.findViewById(R.id.zhufuview);
			convertView.setTag(holder);
		}
		// Tab 1 shows the signed block and hides the footer, and other tabs do the opposite; both
		// branches set visibility because a recycled row may come from either mode.
		if (HeTongChaKan.currentTab == 1) {
			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.footerLayout.setVisibility(View.GONE);
			holder.timeText.setText(((ContractInfo) signedList.get(position))
					.getTime());
			holder.titleText.setText(((ContractInfo) signedList.get(position))
					.getPartyA());
			holder.addressText
					.setText(((ContractInfo) signedList.get(position)).getRegion());
			lastDrawnId = ((ContractInfo) signedList.get(position)).getId();
			System.out.println("最终id" + lastDrawnId);
			// Status "1", "2" and "3" each set one label; any other status leaves statusText with
			// whatever the recycled row showed before.
			if (((ContractInfo) signedList.get(position)).getStatus().equals("1"))
				holder.statusText.setText("新合同");
			if (((ContractInfo) signedList.get(position)).getStatus().equals("2"))
				holder.statusText.setText("已同意");
			if (((ContractInfo) signedList.get(position)).getStatus().equals("3"))
				holder.statusText.setText("已拒绝");
		} else {
			holder.rootLayout.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.VISIBLE);
			// Listeners are created on every bind, and every button's tag is reset to the current
			// position, so the buttons of a recycled row act on the row now shown.
			holder.contractLinkText
					.setOnClickListener(new ContractDetailClickListener(this,
							holder));
			holder.imageOne
					.setOnClickListener(new ContractConfirmClickListener(this,
							holder));
			holder.imageTwo
					.setOnClickListener(new ContractRefuseClickListener(this,
							holder));
			holder.imageThree
					.setOnClickListener(new ContractReminderClickListener(this,
							holder));
			holder.imageFour
					.setOnClickListener(new ContractPayClickListener(this,
							holder));
			holder.imageOne.setTag(Integer.valueOf(position));
			holder.imageThree.setTag(Integer.valueOf(position));
			holder.imageTwo.setTag(Integer.valueOf(position));
			holder.imageFour.setTag(Integer.valueOf(position));
			holder.contractLinkText.setTag(Integer.valueOf(position));
			// getItem reads unsignedList here because this branch runs only when currentTab is not
			// 1.
			YueSaoSiDanEntity item = (YueSaoSiDanEntity) getItem(position);
			if (unsignedList != null) {
				holder.phoneText.setText(item.getAPhone());
				Log.e("baozhengjin", "baozhengjin" + item.getDepositPaid());
				String state = item.getPoState();
				System.out.println(item);
				// poState "1" to "6" each set a label and show at most one divider: "1" shows the
				// left one, "4" the centre one, "5" the right one, and the rest show none. An
				// empty or unknown state keeps the previous label and divider visibility.
				if (!StringUtils.isEmpty(state)) {
					System.out.println(state);
					if (state.equals("1")) {
						holder.stateText.setText("未确认");
						holder.leftDivider.setVisibility(View.VISIBLE);
						holder.centerDivider.setVisibility(View.GONE);
						holder.rightDivider.setVisibility(View.GONE);
					} else if (state.equals("2")) {
						holder.stateText.setText("已确认");
						holder.leftDivider.setVisibility(View.GONE);
						holder.centerDivider.setVisibility(View.GONE);
						holder.rightDivider.setVisibility(View.GONE);
					} else if (state.equals("3")) {
						holder.stateText.setText("已拒绝");
						holder.leftDivider.setVisibility(View.GONE);
						holder.centerDivider.setVisibility(View.GONE);
						holder.rightDivider.setVisibility(View.GONE);
					} else if (state.equals("4")) {
						holder.stateText.setText("未上户");
						holder.leftDivider.setVisibility(View.GONE);
						holder.centerDivider.setVisibility(View.VISIBLE);
						holder.rightDivider.setVisibility(View.GONE);
					} else if (state.equals("5")) {
						holder.stateText.setText("未支付");
						holder.leftDivider.setVisibility(View.GONE);
						holder.centerDivider.setVisibility(View.GONE);
						holder.rightDivider.setVisibility(View.VISIBLE);
					} else if (state.equals("6")) {
						holder.stateText.setText("已上户");
						holder.leftDivider.setVisibility(View.GONE);
						holder.centerDivider.setVisibility(View.GONE);
						holder.rightDivider.setVisibility(View.GONE);
					}
				}
				holder.addTimeText.setText(item.getAddtime());
			}
		}
		return convertView;
	}
}
