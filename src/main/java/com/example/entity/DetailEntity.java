/*
 * Holds a name, address, state and job id for one detail record; each is a String, so state and id
 * arrive unparsed, and any field never set stays null.
 */
package com.example.entity;

public class DetailEntity {
	private String name;
	private String address;
	private String state;
	private String jobId;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	
	
	
	

}
