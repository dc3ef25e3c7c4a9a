/*
 * Pages through job postings one card at a time and lets the user filter them. initViews binds the
 * views, sets a zoom transition on the pager, builds the HTTP client and at once posts the user,
 * resume and filter values to the "zhaopinnew" endpoint, and JobListCallback receives the reply.
 * showPages turns the jobs list into one ZhaoPinXinXiFragment per posting, with that posting's
 * fields in its arguments. It then builds a new pager adapter, or, when reloadFlag is set, swaps
 * the new fragments into the existing one. The filter button opens a FilterDialog whose radio
 * buttons are labelled from the cities and jobTypes lists. showConfirmDialog shows a refresh
 * prompt whose text depends on dialogType.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.FragmentListPagerAdapter;
import com.example.config.AppConfig;
import com.example.entity.CityEntity;
import com.example.entity.CountEntity;
import com.example.entity.OrderEntity;
import com.example.helper.UserPrefs;
import com.example.util.NetworkUtil;
import com.example.view.JazzyViewPager;
import com.example.view.LoadingDialog;
import com.example.view.TransitionEffect;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import dialog.FilterDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance of this screen and is reassigned in initViews each
     * time one is created.
     */
    static JazzyViewPager viewPager;

    private FragmentListPagerAdapter jobAdapter;

    private UserPrefs dbHelper;
    private AsyncHttpClient httpClient;
    private TextView filterView;
    TextView currentItemText, totalNumText;
    private ImageView backView, confirmView, cancelView;

    ArrayList fragments;
    /**
     * The casts below show what the raw lists hold: jobs holds OrderEntity, cities holds
     * CityEntity and jobTypes holds CountEntity.
     */
    List jobTypes, jobs, cities ;
    Map paramMap;

    AlertDialog confirmDialog;

    /**
     * The screen width minus 50 pixels. For example, a 1080-pixel screen gives 1030. Each page
     * fragment gets this value, and the confirm dialog uses it as its width.
     */
    private int itemWidth;
    /**
     * page starts at 1 and is sent as text. A dialogType of 1 or 2 picks the wording of the
     * confirm prompt.
     */
    int page = 1, currentPosition, selectedPosition,
            scrollState, dialogType = 1;
    /**
     * subclass and district are sent as empty strings until the filter listeners change them;
     * timeFilter starts unset.
     */
    String messageLog, subclass = "", district = "", timeFilter;

    private String pendingText = "";

    RadioButton[] jobTypeButtons, cityButtons;

    String tag = "InfoActivity";
    /**
     * showConfirmDialog clears canShowDialog while its prompt is open. reloadFlag makes showPages
     * refill the existing adapter instead of building a new one.
     */
    boolean canShowDialog=true, reloadFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InfoActivity");
        MobclickAgent.onResume(this);

        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        jobTypes = new ArrayList();
        cities = new ArrayList();

        // Uses the whole display width, so the card and dialog width follows the device.
        itemWidth = getWindowManager().getDefaultDisplay().getWidth() - 50;
        filterView = (TextView) findViewById(R.id.shaixuan);
        totalNumText = (TextView) findViewById(R.id.zongnum);
        // Shows 20 until showPages replaces it with the number of fragments built.
        totalNumText.setText("20");
        backView = (ImageView) findViewById(R.id.zhaopin_back);
        currentItemText = (TextView) findViewById(R.id.infoCurrentItem);
        viewPager = (JazzyViewPager) findViewById(R.id.mViewPager);
        viewPager.setTransitionEffect(TransitionEffect.ZoomIn);

        dbHelper = new UserPrefs(this);
        httpClient = new AsyncHttpClient();
        // Lets the underlying Apache client follow redirects that return to a URL it has already
        // visited, instead of stopping with an error.
        httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);

        backView.setOnClickListener(this);
        filterView.setOnClickListener(this);
        // The first request starts inside onCreate, before onResume runs its network check.
        requestJobList();
    }

    /**
     * Each call starts a new, empty jobs list, so the previous postings are no longer held in this
     * field. It then shows the loading dialog and posts the current page and filter values.
     */
    final void requestJobList() {
        jobs = new ArrayList();
        LoadingDialog.show(this);

        RequestParams params = new RequestParams();
        params.put("appkey", AppConfig.appKey);
        params.put("userid", dbHelper.getUserId());
        params.put("resumeid", dbHelper.getResumeId());
        params.put("phone", dbHelper.getPhoneNum());
        params.put("subclass", subclass);
        params.put("page", page + "");
        params.put("time", timeFilter);
        params.put("district", district);

        Log.e(tag, "uid" +dbHelper.getUserId());
        Log.e(tag, "params" +params.toString());
        httpClient.post(AppConfig.baseUrl + "zhaopinnew", params, new JobListCallback(InfoActivity.this));
    }

    final void showPages() {
        fragments = new ArrayList();
        // currentItemText and totalNumText are updated on every pass, so they end at "1" and the
        // final count. For example, 3 postings leave the total at "3". With no postings, neither
        // text changes.
        for (int i = 0; i < jobs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ((OrderEntity) jobs.get(i)).getOrderNo());
            bundle.putString("userid", dbHelper.getUserId());
            bundle.putString("resumeid", dbHelper.getResumeId());
            bundle.putString("phone", dbHelper.getPhoneNum());
            bundle.putInt("item", i);
            bundle.putInt("width", itemWidth);
            bundle.putString("message_log", messageLog);
            bundle.putString("zhiwei", ((OrderEntity) jobs.get(i)).getJobName());
            bundle.putString("bianhao", ((OrderEntity) jobs.get(i)).getJobNumber());
            bundle.putString("xinzi", ((OrderEntity)jobs.get(i)).getWage());
            bundle.putString("dizhi", ((OrderEntity)jobs.get(i)).getDistrict());
            bundle.putString("xuqiu", ((OrderEntity)jobs.get(i)).getNote());
            Log.e(tag, bundle.toString());

            ZhaoPinXinXiFragment zhaoPinXinXiFragment = new ZhaoPinXinXiFragment();
            zhaoPinXinXiFragment.setArguments(bundle);
            fragments.add(zhaoPinXinXiFragment);

            Log.e(tag, jobs.toString());
            currentItemText.setText("1");
            totalNumText.setText(fragments.size() + "");
        }

        // A reload also builds the adapter when the first search had no postings to build it.
        if (!reloadFlag || jobAdapter == null) {
            Log.e(tag, "eeeeeeeeeeee");
            jobAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, viewPager);
            // The offscreen limit equals the number of postings, so every page fragment is kept
            // alive instead of being rebuilt while the user swipes.
            viewPager.setOffscreenPageLimit(jobs.size());
            viewPager.setAdapter(jobAdapter);
            viewPager.setOnPageChangeListener(pageChangeListener);
        } else {
            // Clearing the flag means a later call builds a fresh adapter unless reloadFlag is set
            // again. Jumping to page 0 matches the "1" shown in currentItemText.
            reloadFlag = false;
            jobAdapter.setFragments(fragments);
            jobAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Built when the activity object is created, and attached to the pager only when a new adapter
     * is set.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new InfoPageChangeListener(this);

    final void showConfirmDialog() {
        // The custom view is set after show(), because AlertDialog puts its own layout in place
        // when first shown and would replace one set earlier.
        confirmDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.quedingyingpin, null);
        confirmDialog.show();
        // Stays false while the prompt is open. The dismiss listener receives this activity.
        canShowDialog = false;
        confirmDialog.setContentView(view);

        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setLayout(itemWidth, LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) view.findViewById(R.id.context_msg);

        // Any dialogType other than 1 or 2 leaves the message text as the layout defines it.
        if (dialogType == 1) {
            textView.setText("是否需要获取最新的职位信息？");
        } else if (dialogType == 2) {
            textView.setText("是否需要获取更多的职位信息？");
        }
        Button queding = (Button) view.findViewById(R.id.queding);
        Button quxiao = (Button) view.findViewById(R.id.quxiao);
        queding.setOnClickListener(new ConfirmDialogClickListener(InfoActivity.this));
        quxiao.setOnClickListener(new DismissClickListener(InfoActivity.this));
        confirmDialog.setOnDismissListener(new InfoDismissListener(InfoActivity.this));
    }

    @Override
    public void onClick(View view) {
        // Only two ids are handled: back closes the screen, and the filter button opens the filter
        // dialog.
        switch (view.getId()) {
            case R.id.zhaopin_back:
                finish();
                break;

            case R.id.shaixuan:
                // A new dialog is built on every click. Its buttons are looked up after show() and
                // found through the dialog, not the activity.
                final FilterDialog dialog = new FilterDialog(this, R.style.MyDialog);
                dialog.show();
                cancelView = (ImageView) dialog.findViewById(R.id.quxiaoshaixuan);
                confirmView = (ImageView) dialog.findViewById(R.id.queding);

                // Three city buttons exist, filled by position in cities, so the loop below relies
                // on cities having no more than three entries.
                cityButtons = new RadioButton[3];
                cityButtons[0] = (RadioButton) dialog.findViewById(R.id.beijing);
                cityButtons[1] = (RadioButton) dialog.findViewById(R.id.shanghai);
                cityButtons[2] = (RadioButton) dialog.findViewById(R.id.guangzhou);
//                bj,sh,gz

                jobTypeButtons = new RadioButton[6];
                jobTypeButtons[0] = (RadioButton) dialog.findViewById(R.id.yuesao);
                jobTypeButtons[1] = (RadioButton) dialog.findViewById(R.id.yuersao);
                jobTypeButtons[2] = (RadioButton) dialog.findViewById(R.id.zhujiabaomu);
                jobTypeButtons[3] = (RadioButton) dialog.findViewById(R.id.buzhujiabaomu);
                jobTypeButtons[4] = (RadioButton) dialog.findViewById(R.id.binghuanpeihu);
                jobTypeButtons[5] = (RadioButton) dialog.findViewById(R.id.laorenpeihu);

                if (cities.size() != 0) {
                    Log.e("aa", "---" + cities.toString());
                    for (int i = 0; i < cities.size(); i++) {
                        String cityName = ((CityEntity) cities.get(i)).getCityName();
                        Log.e("???", cityButtons.length + "---" + i);
                        // A code other than these three leaves the button's layout text but still
                        // makes the button visible.
                        if (cityName.equals("bj")) {
                            cityButtons[i].setText("北京");
                        } else if (cityName.equals("sh")) {
                            cityButtons[i].setText("上海");
                        } else if (cityName.equals("gz")) {
                            cityButtons[i].setText("广州");
                        }

                        cityButtons[i].setVisibility(View.VISIBLE);
                    }
                }

                // Buttons are filled by position, so at most six job types fit. For example, a
                // count of 50 in the third entry labels the third button 全职保姆.
                if (jobTypes.size() != 0) {
                    for (int i = 0; i < jobTypes.size(); i++) {
                        int type = ((CountEntity) jobTypes.get(i)).getCount();
                        Log.e(tag, ((CountEntity) jobTypes.get(i)).getCount() + "");

                        if (type == 2) {
                            jobTypeButtons[i].setText("月嫂");
                        } else if (type == 3) {
                            jobTypeButtons[i].setText("育儿嫂");
                        } else if (type == 50) {
                            jobTypeButtons[i].setText("全职保姆");
                        } else if (type == 51) {
                            jobTypeButtons[i].setText("小时工");
                        } else if (type == 75) {
                            jobTypeButtons[i].setText("老人陪护");
                        } else if (type == 101) {
                            jobTypeButtons[i].setText("病患陪护");
                        }
                        jobTypeButtons[i].setVisibility(View.VISIBLE);
                    }
                }

                // Listeners go on all nine buttons, including any that stayed hidden because the
                // lists were shorter.
                for (RadioButton jobTypeButton : jobTypeButtons) {
                    jobTypeButton.setOnCheckedChangeListener(new SubclassCheckListener(InfoActivity.this));
                }
                for (RadioButton cityButton : cityButtons) {
                    cityButton.setOnCheckedChangeListener(new DistrictCheckListener(InfoActivity.this));
                }

                // Both listeners receive the dialog along with the activity.
                confirmView.setOnClickListener(new ConfirmClickListener(InfoActivity.this, dialog));
                cancelView.setOnClickListener(new ResetClickListener(InfoActivity.this, dialog));
                break;
        }
    }

    /**
     * Built when the activity object is created, and hands this activity to
     * RadioGroupClickListener.
     */
    private View.OnClickListener clickListener = new RadioGroupClickListener(InfoActivity.this);
}
