/*
 * Holds three strings for a contact record (star, phone and content), set and read through plain
 * accessors without validation.
 */
package com.example.entity;

public class ContactEntity {
	private String star;
	private String phone;
	private String content;
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	

}
