/*
 * Plain holder for a title, a subtitle and an integer count, each read and written through its
 * getter and setter with no checks.
 */
package com.example.entity;

public class BannerEntity {
	private String subtitle;
	private String title;
	private int count;
	
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCount() {
		return count;
	}
	
	

}
