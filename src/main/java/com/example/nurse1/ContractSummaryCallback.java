/*
 * Parses the contract summary reply and fills the HeTongZhaiYao screen with it. onSuccess needs a
 * JSON object whose "type" is 1. Its "data" object supplies the text fields and the image and link
 * values kept on the owner, and "contract_type" decides which sections and dividers are hidden and
 * what typeText shows. onFinish hides the loading dialog whether or not the reply was used. An
 * empty reply, another type or a JSON error changes nothing on screen.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ContractSummaryCallback extends HeldResponseHandler {
	final HeTongZhaiYao contractSummary;

	ContractSummaryCallback(HeTongZhaiYao owner) {
		this.contractSummary = owner;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.hideDialog();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		System.out.println(result);
		Log.e("asdfasdfasdfasdfasdfsdf", result);
		// An empty reply is ignored here, with no message to the user.
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// getInt throws JSONException when "type" is missing or not numeric, which skips
				// every screen update below.
				int type = jsonObject.getInt("type");
				if (type == 1) {
					// A missing or non-object "data" also throws here, before anything on screen
					// has changed; after this point only optString is used, which does not throw.
					JSONObject jObject = jsonObject.getJSONObject("data");

					String acontract_type_value = jObject
							.optString("contract_type");
					String aname_value = jObject.optString("a_name");
					String aaddress_value = jObject.optString("address");
					String aIDnumber_value = jObject.optString("IDnumber");
					// A missing "img_idnumber" gives an empty string, like the other fields.
					contractSummary.idCardImage = jObject
							.optString("img_idnumber");
					String aremark_value = jObject.optString("remark");
					String atime_remark_value = jObject
							.optString("time_remark");
					String pay_value = jObject.optString("pay");
					String pay_cn_value = jObject.optString("pay_cn");
					String paytime_type_value = jObject
							.optString("paytime_type");
					String paytype_value = jObject.optString("paytype");
					String probation_value = jObject.optString("probation");
					String aconfirm_time_value = jObject
							.optString("confirm_time1");
					String bconfirm_time_value = jObject
							.optString("confirm_time2");
					String aContract_time_value = jObject
							.optString("contract_time1");
					String bContract_time_value = jObject
							.optString("contract_time2");
					String breachtime_value = jObject.optString("breachtime");
					String breach_value = jObject.optString("breach");
					String edc_time_value = jObject.optString("edc_time");
					String a_phone_value = jObject.optString("a_phone");
					String b_name_value = jObject.optString("b_name");
					String b_address_value = jObject.optString("b_address");
					String b_IDnumber_value = jObject.optString("b_IDnumber");
					String b_phone_value = jObject.optString("b_phone");
					// optString yields "" for a missing key, so agreementUrl and contractUrl
					// are never null after a reply of type 1.
					contractSummary.agreementUrl = jObject.optString("xyurl");
					contractSummary.contractUrl = jObject
							.optString("contract_url");
					System.out
							.println(".................................................."
									+ acontract_type_value);
					// The six checks are separate ifs on the exact text "1" to "6". A value
					// outside that set hides nothing and leaves typeText as it was. Views are only
					// set to GONE here, never back to VISIBLE.
					if (String.valueOf(acontract_type_value).equals("2")) {
						// Type 2 hides sections 6, 10, 11 and 12 with their dividers, keeping
						// section 13 and divider 13.
						contractSummary.section6Layout.setVisibility(View.GONE);
						contractSummary.divider6.setVisibility(View.GONE);
						contractSummary.section10Layout
								.setVisibility(View.GONE);
						contractSummary.divider10.setVisibility(View.GONE);
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.typeText.setText("月嫂");
					}
					// Type 1 keeps sections 6 and 10 and hides 11, 12 and 13 with their dividers.
					if (String.valueOf(acontract_type_value).equals("1")) {
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section13Layout
								.setVisibility(View.GONE);
						contractSummary.divider13.setVisibility(View.GONE);
						contractSummary.typeText.setText("一般家政");
					}
					// Type 3 hides sections 6, 10, 11, 12 and 13 and dividers 10 to 13, leaving
					// divider 6 visible.
					if (String.valueOf(acontract_type_value).equals("3")) {
						contractSummary.section6Layout.setVisibility(View.GONE);
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section13Layout
								.setVisibility(View.GONE);
						contractSummary.divider13.setVisibility(View.GONE);
						contractSummary.section10Layout
								.setVisibility(View.GONE);
						contractSummary.divider10.setVisibility(View.GONE);
						contractSummary.typeText.setText("育儿嫂");
					}
					// Type 4 hides the same views as type 3, in a different order; only the label
					// differs.
					if (String.valueOf(acontract_type_value).equals("4")) {
						contractSummary.section6Layout.setVisibility(View.GONE);
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section13Layout
								.setVisibility(View.GONE);
						contractSummary.section10Layout
								.setVisibility(View.GONE);
						contractSummary.divider10.setVisibility(View.GONE);
						contractSummary.divider13.setVisibility(View.GONE);
						contractSummary.typeText.setText("老人陪护");
					}
					// Type 5 also hides exactly the views of type 3.
					if (String.valueOf(acontract_type_value).equals("5")) {
						contractSummary.section6Layout.setVisibility(View.GONE);
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section13Layout
								.setVisibility(View.GONE);
						contractSummary.divider13.setVisibility(View.GONE);
						contractSummary.section10Layout
								.setVisibility(View.GONE);
						contractSummary.divider10.setVisibility(View.GONE);
						contractSummary.typeText.setText("病患陪护");
					}
					// Type 6 hides the same views as type 2 and differs only in its label.
					if (String.valueOf(acontract_type_value).equals("6")) {
						contractSummary.section6Layout.setVisibility(View.GONE);
						contractSummary.divider6.setVisibility(View.GONE);
						contractSummary.section10Layout
								.setVisibility(View.GONE);
						contractSummary.divider10.setVisibility(View.GONE);
						contractSummary.section11Layout
								.setVisibility(View.GONE);
						contractSummary.divider11.setVisibility(View.GONE);
						contractSummary.divider12.setVisibility(View.GONE);
						contractSummary.section12Layout
								.setVisibility(View.GONE);
						contractSummary.typeText.setText("月嫂私单");
					}
					// The text fields below are written for every type-1 reply, whatever the
					// contract type.
					contractSummary.partyAText.setText(String.valueOf(aname_value));

					contractSummary.idCardText.setText(String
							.valueOf(aIDnumber_value));
					contractSummary.serviceContentText.setText(String
							.valueOf(aremark_value));
					contractSummary.serviceDurationText.setText(String
							.valueOf(atime_remark_value));
					// The wage text is pay followed directly by pay_cn with no separator, e.g.
					// "5000" and "X" give "5000X"; two empty values give an empty text.
					contractSummary.serviceWageText.setText(String
							.valueOf(String.valueOf(pay_value))
							+ String.valueOf(pay_cn_value));
					contractSummary.payTimeText.setText(String.valueOf(paytime_type_value));
					contractSummary.paymentMethodText.setText(String
							.valueOf(paytype_value));
					// The probation view is written only for a non-empty value, e.g. "30" shows
					// "30天". An empty value leaves whatever text the view already had.
					if (!StringUtils.isEmpty(String.valueOf(probation_value))) {
						contractSummary.usePeriodText
								.setText(String.valueOf(probation_value)
										+ "天");
					}
					contractSummary.breachNoticeText.setText(String
							.valueOf(breachtime_value));
					contractSummary.breachFeeText.setText(String
							.valueOf(breach_value));
					contractSummary.dueDateText.setText(String
							.valueOf(edc_time_value));
					// The two signing texts come from confirm_time1 and confirm_time2, in that
					// order.
					contractSummary.partyASignText
							.setText(String.valueOf(aconfirm_time_value));
					contractSummary.partyBSignText
							.setText(String.valueOf(bconfirm_time_value));
				}

			} catch (JSONException e) {
				// A parse failure is only printed; nothing is shown to the user.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		// Failure only defers to the base handler; hiding the loading dialog is left to onFinish.
		super.onFailure(e);
	}
}
