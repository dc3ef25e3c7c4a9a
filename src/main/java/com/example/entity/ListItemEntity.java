/*
 * Holds a label, an icon string and a code for one list entry; nothing checks or converts them,
 * and unset fields read as null.
 */
package com.example.entity;

public class ListItemEntity {
	
	private String label;
	private String icon;
	private String code;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	

}
