/*
 * Keeps the banner title and indicator dots in step with the pager. Each selected page writes the
 * activity's bannerIndex and fills bannerItems with four items if the list is empty. It then shows
 * the matching title and moves the highlight from the previously selected dot to the new one.
 */
package com.example.nurse1;

import android.view.View;

import com.example.util.CollectionUtil;

/**
 * banner页面改变监听器
 */
class BannerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final NewsActivity owner;
    private int currentIndex;

    BannerPageListener(NewsActivity owner){
        this.owner = owner;
        this.currentIndex = 0;
    }
//---------页面滚动完后调用---------------
    @Override
    public void onPageSelected(int position) {
        owner.bannerIndex = position;
        // bannerItems is filled from helper only when it is empty.
        if(CollectionUtil.isEmpty(owner.bannerItems)){
            owner.bannerItems= owner.helper.loadBannerList(4);
        }
      // Positions wrap by the item count. With 4 items, position 6 shows item 2's title and sets
      // dot 2 to bmlandian, while the previously selected dot gets bmhuidian.
      owner.headerTitle.setText(owner.bannerItems.get(position% owner.bannerItems.size()).getTitle());//中间联动
        ((View) owner.dotViews.get(currentIndex%owner.bannerItems.size())).setBackgroundResource(R.drawable.bmhuidian);
        ((View) owner.dotViews.get(position% owner.bannerItems.size())).setBackgroundResource(R.drawable.bmlandian);
        // The position is kept so that the next selection can reset this dot.
        currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

}
