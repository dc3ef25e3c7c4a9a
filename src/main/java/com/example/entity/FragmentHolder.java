/*
 * Pairs a support-library Fragment with an index and a tag; of the three, only index has both a
 * getter and a setter.
 */
package com.example.entity;

import android.support.v4.app.Fragment;

public class FragmentHolder {
	int index;
	String tag;
	Fragment fragment;
	
	public Fragment getFragment() {
		return fragment;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
