/*
 * Shows the payment-confirmation screen: the user picks one of three pay types and taps submit.
 * Without an oid from the intent, submit first posts order_confirm, and OrderResponseCallback
 * stores the oid and repeats the per-type dispatch that onClick uses. On the Alipay path,
 * paySubmitHandler calls payWithAlipay. payWithAlipay builds and signs the order string and starts
 * AlipayThread, whose result returns through payResultHandler to showPayResult. The helper classes
 * read and write the package-private fields payType, oid, orderId, submitImage and dialog.
 */
package com.example.zhjfu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.nurse1.QiTaZhifuActivity;
import com.example.nurse1.R;
import com.example.util.PayResult;
import com.example.util.RsaSigner;

import java.net.URLEncoder;

public class QueRenZhiFu extends Activity implements View.OnClickListener {
	private UserPrefs userSession;
	private ImageView backImage, zhifubaoImage, weixinImage, storePayImage;
	/**
	 * Package-private so OrderResponseCallback can disable it once a payment starts.
	 */
	ImageView submitImage;
	private TextView orderNameText, amountText;
	String TAG = "QueRenZhiFu";
	/**
	 * Set by the three selection images. payWithAlipay acts only on "1", "3" leads to
	 * QiTaZhifuActivity, and "2" only disables the submit button.
	 */
	String payType = "1";
	/**
	 * An empty oid means no order has been confirmed yet. It is replaced by the intent extra in
	 * onCreate and by the order_confirm reply.
	 */
	String oid = "";
	private String poid = "";
	/**
	 * Used as out_trade_no in the order string and shown in the result dialog. It is copied from
	 * oid.
	 */
	String orderId;
	private String price = "";
	private TextView payInfoText, payNameText, orderIdText, successText;
	/**
	 * Holds the latest result dialog, so DialogDismissListener can close it.
	 */
	AlertDialog dialog;
	private LinearLayout successLayout;
	private ImageView successImage;
	private AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querenzhifu);
		price = getIntent().getStringExtra("jiage");
		Log.e(TAG, "jiage价格" + price);
		poid = getIntent().getStringExtra("poid");
		oid = getIntent().getStringExtra("oid");
		// orderId is copied only for a non-empty oid; otherwise it waits for the order_confirm
		// reply.
		if (!StringUtils.isEmpty(oid)) {
			orderId = oid;
			Log.e(TAG, "dingdanhao" + orderId);
		}
		Log.e(TAG, "poid" + poid);
		// Must run before any click can arrive, because it creates the HTTP client and the user
		// preferences that both requests use.
		initViews();
	}

	private void initViews() {
		httpClient = new AsyncHttpClient();
		// Lets the underlying HttpClient follow redirect chains that return to a URL already
		// visited.
		httpClient.getHttpClient().getParams()
		.setParameter("http.protocol.allow-circular-redirects", true);
		userSession = new UserPrefs(this);
		backImage = (ImageView) findViewById(R.id.fanhuiimg);
		zhifubaoImage = (ImageView) findViewById(R.id.queren_zhifubao);
		weixinImage = (ImageView) findViewById(R.id.queren_weixin);
		storePayImage = (ImageView) findViewById(R.id.mendianzhifu);
		submitImage = (ImageView) findViewById(R.id.zhifu_submit);
		orderNameText = (TextView) findViewById(R.id.zhifu_dingdan_mingcheng);
		orderNameText.setText("月嫂私单保证金");
		amountText = (TextView) findViewById(R.id.zhifu_jine);
		// The price extra is shown as-is and is later read back from this view as total_fee.
		amountText.setText(price);
		backImage.setOnClickListener(this);
		zhifubaoImage.setOnClickListener(this);
		weixinImage.setOnClickListener(this);
		storePayImage.setOnClickListener(this);
		submitImage.setOnClickListener(this);
	}

	/**
	 * Sends fixed amount and oname_id values plus poid and uid; the displayed price is not sent.
	 * The reply goes to OrderResponseCallback, which may chain on to payWithAlipay or
	 * requestOtherPayType.
	 */
	private void requestOrderConfirm() {
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("uid", userSession.getUserId());
		params.put("amount", "500");
		params.put("oname_id", "55");
		params.put("poid", poid);
		Log.e(TAG, "params" + params.toString());
		String urlString = AppConfig.baseUrl + "order_confirm";
		httpClient.post(urlString, params, new OrderResponseCallback(this));

	}

	/**
	 * Called by OrderResponseCallback when type "3" is selected but the confirmed order came back
	 * with an empty oid.
	 */
	final void requestOtherPayType() {
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("oname_id", "55");
		params.put("amount", "500");
		params.put("poid", poid);
		params.put("uid", new UserPrefs(this).getUserId());
		Log.e(TAG, params.toString());
		String urlString = AppConfig.baseUrl + "other_paytype";
		httpClient.post(urlString, params, new PayTypeResponseCallback(this));

	}

	/**
	 * Does nothing unless payType is "1". The result arrives later, asynchronously, at
	 * payResultHandler.
	 */
	final void payWithAlipay() {
		if (payType.equals("1")) {// 商品名称，商品详情， 金额 ， 支付宝通知的URL

			// 订单号根据你App服务器端返回的订单号码得到。orderID
			String orderinfo = "";
			orderinfo = buildAlipayOrderInfo();
			Log.e("zhifubao", orderinfo);
			String sign = RsaSigner
					.sign(orderinfo,
							"YOUR_RSA_PRIVATE_KEY");
			if (sign == null) {
				// The order could not be signed, so nothing is sent; another way of paying stays open.
				submitImage.setEnabled(true);
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				return;
			}

			Log.e("sig", sign);
			// The signature covers orderinfo alone. It is URL-encoded so it fits inside the quoted
			// sign field, and then sign and sign_type are appended.
			sign = URLEncoder.encode(sign);

			// The result has the shape partner="…"&…&sign="…"&sign_type="RSA".
			String payinfo = orderinfo + "&sign=\"" + sign + "\"&"
					+ getSignType();
			Log.e("zhifubaoaaa", payinfo);
			// The SDK pay call blocks, so it runs on its own thread.
			AlipayThread alipayThread = new AlipayThread(this, payinfo);
			alipayThread.start();
		}

	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * create the order info. 创建订单信息
	 */
	public String buildAlipayOrderInfo() {
		// Builds key="value" pairs joined by &. subject and body both take the order-name label,
		// total_fee takes the price text, and notify_url is URL-encoded so its own characters
		// cannot split the string. orderId must be set before this runs.
		String orderinfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\""
				+ "&out_trade_no=\"" + orderId + "\"" + "&subject=\""
				+ orderNameText.getText().toString() + "\"" + "&body=\""
				+ orderNameText.getText().toString() + "\"" + "&total_fee=\""
				+ amountText.getText().toString() + "\"" + "&notify_url=\""
				+ URLEncoder.encode(AppConfig.webUrl + "include/alipay/yjk_alipay_notify.php" )
				+ "\"" + "&service=\"mobile.securitypay.pay\""
				+ "&_input_charset=\"UTF-8\"" + "&payment_type=\"1\""
				+ "&seller_id=\"" + "seller@shop.example" + "\"";

		Log.e(TAG, "dingdanhao" + orderId);

		return orderinfo;
	}

	/**
	 * Field initializers run while the activity is constructed on the main thread, so this handler
	 * and paySubmitHandler process messages there and showPayResult touches views on the UI
	 * thread.
	 */
	Handler payResultHandler = new PayResultHandler(this);

	/**
	 * Builds a new dialog on each call and stores it in dialog for the dismiss listener.
	 */
	public void showPayResult(Context context, PayResult result) {
		dialog = new AlertDialog.Builder(context).create();
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.zhifu_dialog, null);
		payInfoText = (TextView) view.findViewById(R.id.zhifuxinxi);
		successText = (TextView) view.findViewById(R.id.success);
		payNameText = (TextView) view.findViewById(R.id.zhifumingcheng);
		successImage = (ImageView) view.findViewById(R.id.successtu);
		successLayout = (LinearLayout) view.findViewById(R.id.successbeijing);
		orderIdText = (TextView) view.findViewById(R.id.dingdanhao);
		Log.i("success", result.getResultStatus());
		// In this branch the mapped message is split on a comma: the first part becomes the title
		// and the second the success text, so the entry must contain a comma. The order number is
		// shown without its last character; for example, "ABC123X" displays as "ABC123".
		if (result.getResultStatus().equals("9000")) {
			successImage.setVisibility(View.VISIBLE);
			String[] message = result.statusMessages
					.get(result.getResultStatus()).split(",");
			payInfoText.setText(message[0]);
			payNameText.setText(result.getSubject());
			successText.setText(message[1]);
			orderIdText.setText(orderId.substring(0, orderId.length() - 1));
		} else {
			// Any other status hides the success image and background and shows the mapped message
			// under a generic title.
			successImage.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			payInfoText.setText("提示");
			successText.setText(result.statusMessages.get(result
					.getResultStatus()));
		}
		dialog.show();
		// The content is set after show(). The width is the display width minus 50 px, so a 1080
		// px display gives 1030 px.
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setLayout(
				getWindowManager().getDefaultDisplay().getWidth() - 50,
				LayoutParams.WRAP_CONTENT);
		Button dismissButton = (Button) view.findViewById(R.id.zhifu_dismiss);
		dismissButton.setOnClickListener(new DialogDismissListener(this));

	}

	Handler paySubmitHandler = new PaySubmitHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuiimg:
			finish();
			break;
		// Each of the three selection cases marks one image as chosen and the other two as not
		// chosen, and records payType. Nothing is sent until submit.
		case R.id.queren_zhifubao:
			zhifubaoImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuxuanzhong));
			weixinImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			storePayImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			payType = "1";
			break;
		case R.id.queren_weixin:
			zhifubaoImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			weixinImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuxuanzhong));
			storePayImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			payType = "2";
			break;
		case R.id.mendianzhifu:
			zhifubaoImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			weixinImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuweixuanzhong));
			storePayImage.setImageDrawable(getResources().getDrawable(
					R.drawable.sidanzhifuxuanzhong));
			payType = "3";
			break;
		case R.id.zhifu_submit:
			Log.e("Tag", payType);
			// With no oid yet, the order is requested first, and the callback runs the dispatch
			// below after the reply.
			if (StringUtils.isEmpty(oid)) {
				requestOrderConfirm();
			} else {
				if (payType.equals("2")) {
					submitImage.setEnabled(false);

				} else if (payType.equals("1")) {
					// Disabled so another tap cannot start a second payment. payWithAlipay
					// re-enables it only when signing fails.
					submitImage.setEnabled(false);
					Message msg = new Message();
					msg.what = 33;
					paySubmitHandler.sendMessage(msg);

				} else if (payType.equals("3")) {
					if (!StringUtils.isEmpty(oid)) {
						// Opens QiTaZhifuActivity above a cleared stack and closes this screen.
						Intent intent = new Intent(this,
								QiTaZhifuActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					} else {
						requestOtherPayType();
					}
				}
			}
			break;

		default:
			break;
		}
	}
}
