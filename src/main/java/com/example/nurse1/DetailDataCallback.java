/*
 * Fills the Gengduo page from the user detail reply: name, frozen amount, phone, a notification
 * badge and a QR code image loaded through the page's imageLoader. The loading dialog is dismissed
 * in onFinish rather than in onSuccess or onFailure.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DetailDataCallback extends HeldResponseHandler {
    final Gengduo page;

    DetailDataCallback(Gengduo page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(Throwable arg0) {
        super.onFailure(arg0);
        Log.e("Tag", arg0 + "");
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        System.out.println(arg0);
        // An empty body skips every update, so the page keeps its previous text.
        if (!StringUtils.isEmpty(arg0)) {
            try {
                JSONObject json = new JSONObject(arg0);
                Log.e("shuju", json.toString());
                int type = json.getInt("type");
                // Any type other than 1 leaves the page untouched; a missing data object throws
                // and is caught below.
                if (type == 1) {
                    JSONObject data = json.getJSONObject("data");
                    // fullName is stored on the page, not only shown, so other Gengduo code can
                    // read it later.
                    page.fullName = data.optString("fullname");
                    String amount = data.optString("amount");
                    String tdc_url = data.optString("tdc_url");
                    data.optString("ad_url");
                    String ad_img_url = data.optString("ad_img_url");
                    // notification_num is a whole number; trim strips spaces around it. For example,
                    // " 3 " shows "(3)", and "0" or a missing count hides the badge.
                    String notification_num = data.optString("notification_num").trim();
                    Log.e("Tag", notification_num);
                    // optInt parses the value as a number and gives 0 when it is missing or not
                    // numeric, so a non-numeric count hides the badge even if the trimmed string
                    // has text.
                    if (data.optInt("notification_num") > 0) {
                        page.notifyBadgeView.setVisibility(View.VISIBLE);
                        page.notifyBadgeView.setText("(" + notification_num + ")");
                    } else {
                        page.notifyBadgeView.setVisibility(View.GONE);
                        page.notifyBadgeView.setText("");
                    }
                    // A missing fullname shows as an empty name, since optString returns "" for
                    // absent keys.
                    page.userNameView.setText(String.valueOf(page.fullName));
                    // The amount gets a yuan suffix: "12.50" shows as "12.50元", and a missing
                    // amount shows as just "元".
                    page.frozenAmountView.setText(String.valueOf(amount) + "元");
                    // phone does not come from this reply; it is whatever value the page already
                    // holds.
                    page.phoneView.setText(page.phone);
                    // The ad image URL is kept in adImageUrl and the tdc_url value in qrCodeUrl;
                    // both fields are static and shared.
                    Gengduo.adImageUrl = String.valueOf(ad_img_url);
                    System.out.println("广告连接" + Gengduo.adImageUrl);
                    Gengduo.qrCodeUrl = String.valueOf(tdc_url);
                    System.out.println("二维码连接" + Gengduo.qrCodeUrl);
                    // qrCodeUrl is assigned first, so this call gets the tdc_url just read.
                    page.imageLoader.display(Gengduo.qrCodeUrl, page.qrCodeView);
                }
            } catch (JSONException e) {
                // Parse errors are only printed, and the page keeps its old values.
                e.printStackTrace();
            }
        }
    }
}
