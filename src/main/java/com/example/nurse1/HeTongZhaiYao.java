/*
 * Shows one contract's summary screen and asks the user to agree to or refuse signing it online.
 * onCreate inflates the layout, reads the user id and phone from UserPrefs and calls initViews,
 * which binds every view and hands this activity to a separate listener class for each clickable
 * control. Each time the screen resumes it shows a loading dialog and posts the contract id, user
 * id, phone and app key to the "contract_info" endpoint, and ContractSummaryCallback receives the
 * reply. Pressing back opens HeTongChaKan and closes this screen.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class HeTongZhaiYao extends Activity
{
    /**
     * These text views are package-private, so other classes in this package can reach them
     * through the activity reference they are given.
     */
    TextView typeText, partyAText, idCardText, serviceContentText, serviceDurationText, serviceWageText,
            payTimeText, paymentMethodText, usePeriodText, breachNoticeText, breachFeeText,
            dueDateText, partyASignText, partyBSignText;
    private TextView contractDetailText, agreementText;

    /**
     * userId and userPhone are read once in onCreate, which runs before onResume, so they are set
     * before the first request goes out.
     */
    String userId, userPhone, idCardImage, agreementUrl, contractUrl;
    private UserPrefs dataHelper;
    private ImageView viewDetailButton, infoBackButton;
    private LinearLayout section1Layout, section2Layout, section3Layout, section5Layout, section7Layout, section8Layout, section9Layout;
    private ImageView divider5, divider7, divider8, divider9;
    ImageView divider10, divider11, divider12, divider13;
    LinearLayout section6Layout, section10Layout, section11Layout, section12Layout, section13Layout;
    private ImageView divider2, divider1, divider3, divider4;
    ImageView divider6;
    private ImageView agreeButton, refuseButton;
    AsyncHttpClient httpClient;
    /**
     * Set in onCreate to the most recently created screen, so other classes can reach it without
     * being passed a reference.
     */
    public static HeTongZhaiYao instance;
    CheckBox agreeCheckBox;

    /**
     * Holds "1" while the agreement box is checked and "0" otherwise; initViews sets it to "1"
     * together with the checked box.
     */
    String checkedState = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hetongzhaiyao);
        instance = this;
        // One client per screen, reused by every request that onResume sends.
        httpClient = new AsyncHttpClient();

        System.out.println("123123123123123");
        dataHelper = new UserPrefs(getApplicationContext());
       userId = dataHelper.getUserId();
        userPhone = dataHelper.getPhoneNum();
        initViews();

        System.out.println("进来了");
    }

    /**
     * Must run after setContentView, because findViewById only finds these ids in the layout that
     * is already set.
     */
    private void initViews() {
        agreementText = (TextView) findViewById(R.id.wangqianxieyi);
        contractDetailText = (TextView) findViewById(R.id.htxiangqing);
        infoBackButton = (ImageView) findViewById(R.id.info_back);
        viewDetailButton = (ImageView) findViewById(R.id.chakanxiangqing);
        agreeCheckBox = (CheckBox) findViewById(R.id.xuanzhe);
        agreeButton = (ImageView) findViewById(R.id.tongyiwangqian);
        refuseButton = (ImageView) findViewById(R.id.jujuewangqian);

        typeText = (TextView) findViewById(R.id.leixing);
        partyAText = (TextView) findViewById(R.id.jiafang);
        idCardText = (TextView) findViewById(R.id.shenfenzheng);
        serviceContentText = (TextView) findViewById(R.id.fuwuneirong);
        serviceDurationText = (TextView) findViewById(R.id.fuwushichang);
        serviceWageText = (TextView) findViewById(R.id.fuwuxinshui);
        payTimeText = (TextView) findViewById(R.id.zhifushijian);
        paymentMethodText = (TextView) findViewById(R.id.zhifufangshi);
        usePeriodText = (TextView) findViewById(R.id.shiyongqi);
        breachNoticeText = (TextView) findViewById(R.id.weiyuetonggao);
        breachFeeText = (TextView) findViewById(R.id.weiyuejin);
        dueDateText = (TextView) findViewById(R.id.yuchanshijian);
        partyASignText = (TextView) findViewById(R.id.jiafangwangqian);
        partyBSignText = (TextView) findViewById(R.id.yifangwangqian);

        section1Layout = (LinearLayout) findViewById(R.id.xianshi1);
        section2Layout = (LinearLayout) findViewById(R.id.xianshi2);
        section3Layout = (LinearLayout) findViewById(R.id.xianshi3);
        section5Layout = (LinearLayout) findViewById(R.id.xianshi5);
        section6Layout = (LinearLayout) findViewById(R.id.xianshi6);
        section7Layout = (LinearLayout) findViewById(R.id.xianshi7);
        section8Layout = (LinearLayout) findViewById(R.id.xianshi8);
        section9Layout = (LinearLayout) findViewById(R.id.xianshi9);
        section10Layout = (LinearLayout) findViewById(R.id.xianshi10);
        section11Layout = (LinearLayout) findViewById(R.id.xianshi11);
        section12Layout = (LinearLayout) findViewById(R.id.xianshi12);
        section13Layout = (LinearLayout) findViewById(R.id.xianshi13);

        divider1 = (ImageView) findViewById(R.id.hengxian1);
        divider2 = (ImageView) findViewById(R.id.hengxian2);
        divider3 = (ImageView) findViewById(R.id.hengxian3);
        divider4 = (ImageView) findViewById(R.id.hengxian4);
        divider5 = (ImageView) findViewById(R.id.hengxian5);
        divider6 = (ImageView) findViewById(R.id.hengxian6);
        divider7 = (ImageView) findViewById(R.id.hengxian7);
        divider8 = (ImageView) findViewById(R.id.hengxian8);
        divider9 = (ImageView) findViewById(R.id.hengxian9);
        divider10 = (ImageView) findViewById(R.id.hengxian10);
        divider11 = (ImageView) findViewById(R.id.hengxian11);
        divider12 = (ImageView) findViewById(R.id.hengxian12);
        divider13 = (ImageView) findViewById(R.id.hengxian13);

        // The box is checked before its listener is attached, so this starting state does not
        // trigger the check listener.
        agreeCheckBox.setChecked(true);
        checkedState = "1";
        // Each listener receives this activity, so it can act on this screen's views and fields.
        agreementText.setOnClickListener(new ZhaiYaoWangQianXieYiListener(HeTongZhaiYao.this));
        contractDetailText.setOnClickListener(new ZhaiYaoXiangQingListener(HeTongZhaiYao.this));
        infoBackButton.setOnClickListener(new ZhaiYaoChaKanListener(HeTongZhaiYao.this));
        viewDetailButton.setOnClickListener(new ZhaiYaoContractListener(HeTongZhaiYao.this));
        agreeCheckBox.setOnCheckedChangeListener(new ZhaiYaoAgreementCheckListener(HeTongZhaiYao.this));
        agreeButton.setOnClickListener(new ZhaiYaoAgreeClickListener(HeTongZhaiYao.this));
        refuseButton.setOnClickListener(new ZhaiYaoRefuseClickListener(HeTongZhaiYao.this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the contract list screen and finishes this one. Every key, back included, is
        // then passed on to the default handling.
        if( keyCode ==  KeyEvent.KEYCODE_BACK){
        Intent i =new Intent(HeTongZhaiYao.this, HeTongChaKan.class);
        startActivity(i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }//返回

@Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is shown before the post is sent, so it covers the whole wait for the
        // reply.
        LoadingDialog.show(this);
        System.out.println("进来取数据了");
        RequestParams params = new RequestParams();
        System.out.println(userId + userPhone + HeTongChaKan.contractId);
        // The "cid" value comes from the static HeTongChaKan.contractId, so that field must be
        // set before this screen resumes.
        params.put("cid", HeTongChaKan.contractId);
        params.put("userid", userId);
        params.put("phone", userPhone);
        params.put("appkey", AppConfig.appKey);
    Log.e("asdfasdfasdfasdfasd", params.toString());
        // The reply goes to ContractSummaryCallback, which receives this activity.
        httpClient.post(AppConfig.baseUrl + "contract_info", params, new ContractSummaryCallback(HeTongZhaiYao.this));
    }
    }
