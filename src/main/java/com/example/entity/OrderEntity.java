package com.example.entity;

/**
 * 订单信息类
 */
public class OrderEntity {
	
	private String orderNo;
	private String startTime;
	private String endTime;
	
	private String status;
	private String address;
	
	private String price;
	private String note;
	public String getOrderNo() {
		return orderNo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getAddress() {
		return address;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getPrice() {
		return price;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getNote() {
		return note;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
	

}
