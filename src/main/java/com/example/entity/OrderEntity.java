/*
 * Holds one order's number, job name, job number, status, wage, district and note, each as a
 * string. Wage stays text, so any sum or comparison of amounts must parse it first, and every
 * field is null until its setter runs.
 */
package com.example.entity;

/**
 * 订单信息类
 */
public class OrderEntity {
	
	private String orderNo;
	private String jobName;
	private String jobNumber;
	
	private String status;
	private String wage;
	
	private String district;
	private String note;
	public String getOrderNo() {
		return orderNo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getJobName() {
		return jobName;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getJobNumber() {
		return jobNumber;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getWage() {
		return wage;
	}
	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}
	public String getDistrict() {
		return district;
	}
	public void setWage(String wage) {
		this.wage = wage;
	}
	public String getNote() {
		return note;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
	

}
