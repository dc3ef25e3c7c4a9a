/*
 * Serves view-pager pages from a list of support-library fragments and lets the whole list be
 * replaced at runtime. getItemPosition always answers POSITION_NONE, so each notifyDataSetChanged
 * makes the pager drop and rebuild every page. setFragments first removes each fragment of the
 * current list from the fragment manager and runs that transaction at once. It then swaps in the
 * new list and notifies, so the base class has to call getItem for fresh fragments rather than
 * find the old ones again.
 */
package com.example.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.example.view.JazzyViewPager;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
 
    private ArrayList fragments;
 
    private android.support.v4.app.FragmentManager fragmentManager;
 
    private JazzyViewPager viewPager;
    private int state = 1;
 
    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm,
            ArrayList fragments, JazzyViewPager viewPager) {
        super(fm);
        fragmentManager = fm;
        state = 2;
        this.fragments = fragments;
        Log.e("222", "fragments" + this.fragments.size());
 
        this.viewPager = viewPager;
    }
 
    @Override
    public int getItemPosition(Object object) {// 这个方法用来判断数据是否改变了的
 
        return POSITION_NONE;
    }
 
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
 
    public void setFragments(ArrayList fragments) {
        Log.e("BBBBB", this.fragments.size() + "fragments");
        Log.e("ccc", "ccc" + state);
        if (this.fragments != null) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Log.e("11", this.fragments.size() + "fragments");
            for (int i = 0; i < this.fragments.size(); i++) {
                Log.e("11", "没有执行这一步操作");
                Fragment f = (Fragment) this.fragments.get(i);
                fragmentTransaction.remove(f);
            }
            fragmentTransaction.commit();
            // executePendingTransactions makes the removals take effect now, before the notify
            // below leads the pager to look fragments up again.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
 
    @Override
    public int getCount() {
        return fragments.size();
    }
 
}
