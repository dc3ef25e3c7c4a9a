/*
 * Holds one service order as ten strings: start date, time spent, address, service time, need,
 * fee, state, code, id and phone. Every value, fees and times included, is text, so callers must
 * parse before formatting or computing. toString prints all ten fields.
 */
package com.example.entity;

public class XiaoShiGongEntity {
	
	
	private String date;// 	   开始时间
    private String haveTime;//  耗费时间
    private String address;//   订单地址
    private String serviceTime;//  服务时间
    private String need; // 	  服务需求
    /**
     * The fee is text rather than a number, so it cannot overflow or lose decimals here, but it
     * must be parsed before summing or comparing.
     */
    private String wage; //        服务费用
    private String state;//        订单状态
    private String code;
    private String id;//           服务id
    private String phone;
    
    
    
    
    
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getHaveTime() {
		return haveTime;
	}
	public void setHaveTime(String haveTime) {
		this.haveTime = haveTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public String getNeed() {
		return need;
	}
	public void setNeed(String need) {
		this.need = need;
	}
	public String getWage() {
		return wage;
	}
	public void setWage(String wage) {
		this.wage = wage;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
	
	/**
	 * Labels use the Java field names, unlike the snake_case labels some other entities print;
	 * null fields appear as null.
	 */
	@Override
	public String toString() {
		return "XiaoShiGongEntity [date=" + date + ", haveTime=" + haveTime
				+ ", address=" + address + ", serviceTime=" + serviceTime
				+ ", need=" + need + ", wage=" + wage + ", state=" + state
				+ ", code=" + code + ", id=" + id + ", phone=" + phone + "]";
	}
    
    
     
    
    

}
