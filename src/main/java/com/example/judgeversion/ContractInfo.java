/*
 * A plain data holder used by both notice and contract lists. The contract-style setters write to
 * the same fields as the notice ones, so getCid and getId return the same value, and
 * getContractState and getStatus both read status.
 */
package com.example.judgeversion;

/**
 * 通知与合同列表的条目；合同的addtime、contractState、aName、cid就是time、status、partyA、id
 */
public class ContractInfo {
	private String id;
	private String shortMsg;
	private String state;
	private String time;
	private String visitTime;
	private String msgType;
	private String contractUrl;
	private String partyA;
	private String region;
	// 通知没有状态，列表用equals比较，所以默认为空串
	private String status = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShortMsg() {
		return shortMsg;
	}

	public void setShortMsg(String shortMsg) {
		this.shortMsg = shortMsg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * Writes to time, so getTime returns whatever setTime or setAddtime stored last.
	 */
	public void setAddtime(String addtime) {
		this.time = addtime;
	}

	public String getContractState() {
		return status;
	}

	/**
	 * A null argument replaces the empty-string default with null.
	 */
	public void setContractState(String contractState) {
		this.status = contractState;
	}

	public void setAName(String aName) {
		this.partyA = aName;
	}

	public String getContractUrl() {
		return contractUrl;
	}

	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}

	public String getCid() {
		return id;
	}

	/**
	 * Writes to id and overwrites any value given to setId.
	 */
	public void setCid(String cid) {
		this.id = cid;
	}

	public String getPartyA() {
		return partyA;
	}

	public String getRegion() {
		return region;
	}

	public String getStatus() {
		return status;
	}
}
