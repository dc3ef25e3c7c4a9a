/*
 * Carries one news or banner item as strings. NewsJsonParser fills every field from JSON, while
 * UserPrefs saves and restores only title, link and imgsrc, so the other fields come back null
 * after a banner reload.
 */
package com.example.entity;

/**
 * 新闻数据类
 *
 */
public class NewsEntity {
	
	private String title;
	private String description;
	private String imgsrc; // 图片路径
	/**
	 * Click and comment counts stay as the text optString returned, so they must be parsed before
	 * any arithmetic or comparison.
	 */
	private String click; // 点击
	private String pinglun; // 评论
	private String link; // 链接
	private String id;
	private String remark;
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImgsrc() {
		return imgsrc;
	}
	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}
	public String getClick() {
		return click;
	}
	public void setClick(String click) {
		this.click = click;
	}
	
	public String getPinglun() {
		return pinglun;
	}
	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	/**
	 * Prints every field, including id and remark; a field that is null prints as the word null.
	 */
	@Override
	public String toString() {
		return "NewsEntity [" + "title=" + title + ", description="
				+ description + ", imgsrc=" + imgsrc + ", click=" + click + ", "
						+ "pinglun=" + pinglun + ", link=" + link + ", id="
						+ id + ", remark=" + remark + "]";
	}
	

}
