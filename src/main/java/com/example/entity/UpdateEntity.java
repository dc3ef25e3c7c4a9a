/*
 * Describes an available app update: newest version code, package size, download url, an int force
 * flag and a raw List of function entries. The list is untyped, so callers must cast its elements
 * themselves.
 */
package com.example.entity;

import java.util.List;

public class UpdateEntity {
	
	private String newestVercode;
	private String softSize;
	/**
	 * Stored by reference with no copy, so later changes to the caller's list show through
	 * getFunctionEntities.
	 */
	private List functionEntities;
	private String url;
	private int force;
	
	
	public int getForce() {
		return force;
	}
	public void setFunctionEntities(List functionEntities) {
		this.functionEntities = functionEntities;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setForce(int force) {
		this.force = force;
	}
	public String getUrl() {
		return url;
	}
	public void setNewestVercode(String newestVercode) {
		this.newestVercode = newestVercode;
	}
	public String getNewestVercode() {
		return newestVercode;
	}
	public void setSoftSize(String softSize) {
		this.softSize = softSize;
	}
	public String getSoftSize() {
		return softSize;
	}
	public List getFunctionEntities() {
		return functionEntities;
	}
	

	@Override
	public String toString() {
		return "UpdateEntity [newest_vercode=" + newestVercode
				+ ", soft_size=" + softSize + ", functionEntities="
				+ functionEntities + ", url=" + url + ", force=" + force + "]";
	}
	
	
	
	
	

}
