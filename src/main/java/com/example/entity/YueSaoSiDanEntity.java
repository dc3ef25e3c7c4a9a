/*
 * Holds one order as strings: order number and order id, contact phone, deposit and contract
 * flags, contract url, add time, state, price and yuchanqi. The flags stay text, so callers
 * compare strings rather than booleans.
 */
package com.example.entity;

public class YueSaoSiDanEntity {
    
	private String poid;            //订单编号
    /**
     * The field aPhone is reached through getAPhone and setAPhone and is printed under the label
     * a_phone.
     */
    private String aPhone;           //联系电话
    /**
     * Kept as raw text, not a boolean, so checking whether the deposit is paid means comparing
     * strings.
     */
    private String depositPaid;          //定金是否已支付
    private String yuchanqi;
    private String addtime;          //下单时间
    private String poState;         // 订单状态
    private String useContract;         //是否使用合同
    private String contractUrl;          //合同url
    private String oid;            //订单id
    /**
     * Price is the one field toString leaves out of its output.
     */
    private String price;           // 价格
    

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPoid() {
		return poid;
	}
	public void setPoid(String poid) {
		this.poid = poid;
	}
	public String getAPhone() {
		return aPhone;
	}
	public void setAPhone(String aPhone) {
		this.aPhone = aPhone;
	}
	public String getDepositPaid() {
		return depositPaid;
	}
	public void setDepositPaid(String depositPaid) {
		this.depositPaid = depositPaid;
	}
	
	public String getAddtime() {
		return addtime;
	}
	public void setYuchanqi(String yuchanqi) {
		this.yuchanqi = yuchanqi;
	}
	public String getPoState() {
		return poState;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getUseContract() {
		return useContract;
	}
	public void setPoState(String poState) {
		this.poState = poState;
	}
	public String getContractUrl() {
		return contractUrl;
	}
	public void setUseContract(String useContract) {
		this.useContract = useContract;
	}
	public String getOid() {
		return oid;
	}
	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	
	
	
	
	/**
	 * Labels use snake_case names such as po_state and contract_url, whatever the Java field names
	 * are.
	 */
	@Override
	public String toString() {
		return "YueSaoSiDan [poid=" + poid + ", a_phone=" + aPhone
				+ ", deposit_paid=" + depositPaid + ", yuchanqi=" + yuchanqi
				+ ", addtime=" + addtime + ", po_state=" + poState
				+ ", use_contract=" + useContract + ", contract_url="
				+ contractUrl + ", oid=" + oid + "]";
	}
    
    
    
    
    

}
