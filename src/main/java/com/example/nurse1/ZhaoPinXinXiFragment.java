/*
 * Shows one job posting from its argument bundle and lets the user apply. onCreateView fills five
 * text views from the bundle keys and sets this fragment as the apply button's listener. A click
 * passes the posting's id and item to QueDingActivity with request code 1. onActivityResult then
 * relabels and disables the button when the returned ok extra matches.
 */
package com.example.nurse1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * One job posting as a page of InfoActivity's pager, filled from the bundle InfoActivity.showPages
 * builds. Applying goes through QueDingActivity, whose result marks the page.
 */
public class ZhaoPinXinXiFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept as a field so onActivityResult can change the button created in onCreateView.
     */
    private Button applyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be given arguments before it is shown; without them args is null and
        // the first getString call throws a NullPointerException.
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.zhaopinxinxi_fragment, container, false);
        ((TextView) view.findViewById(R.id.zinfo_zhiwei)).setText(args.getString("zhiwei"));
        ((TextView) view.findViewById(R.id.zinfo_bianhao)).setText(args.getString("bianhao"));
        ((TextView) view.findViewById(R.id.zinfo_xinzi)).setText(args.getString("xinzi"));
        ((TextView) view.findViewById(R.id.zinfo_dizhi)).setText(args.getString("dizhi"));
        ((TextView) view.findViewById(R.id.zinfo_xuqiu)).setText(args.getString("xuqiu"));
        applyButton = (Button) view.findViewById(R.id.yingpin);
        applyButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), QueDingActivity.class);
        intent.putExtra("id", getArguments().getString("id"));
        intent.putExtra("item", getArguments().getInt("item"));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QueDingActivity answers "ok" = "成功" only when yingpin succeeded.
        if (data != null && "成功".equals(data.getStringExtra("ok"))) {
            applyButton.setText("已应聘");
            applyButton.setEnabled(false);
        }
    }
}
