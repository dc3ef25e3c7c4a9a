/*
 * Holds the raw text returned by a payment call and pulls fields out of it by string search.
 * statusMessages maps result status codes to messages for the user and is filled by the instance
 * initializer before the constructor body runs.
 */
package com.example.util;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
    private String rawResult = null;
    public final Map<String, String> statusMessages = new HashMap<String, String>();

    {
    	statusMessages.put("9000", "支付成功,我们将会尽快与您联系，请保持手机畅通");
    	statusMessages.put("4000", "系统异常");
    	statusMessages.put("4001", "数据格式不正确");
    	statusMessages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
    	statusMessages.put("4004", "该用户已解除绑定");
    	statusMessages.put("4005", "绑定失败或没有绑定");
    	statusMessages.put("4006", "订单支付失败");
    	statusMessages.put("4010", "重新绑定账户");
    	statusMessages.put("6000", "支付服务正在进行升级操作");
    	statusMessages.put("6001", "用户中途取消支付操作");
    	statusMessages.put("7001", "网页支付失败");
    }

    String resultStatusText = null;
    String memo = null;
    String subject = null;
    
    boolean parsed = false;
    
    public PayResult(String result) {
        this.rawResult = result;
    }
    
    public String getResultStatus() {
    	// Braces are removed first, so e.g. resultStatus={9000};memo={} becomes
    	// resultStatus=9000;memo= and the text between the key and ";memo" is 9000.
    	return extractValue(rawResult.replace("{", "").replace("}", ""), "resultStatus=", ";memo");
    }
    
    public String getSubject() {
    	// Takes everything after "result=" and scans its &-separated pairs; e.g. a=1&subject=Book
    	// gives Book. With no subject pair it returns the subject field as it stood, which is null
    	// unless an earlier call set it.
    	String result = extractValue(rawResult.replace("{", "").replace("}", ""), "result=", null);
    	for (String item : result.split("&")) {
    		int index = item.indexOf("=");
    		if (index > 0 && item.substring(0, index).equals("subject")) {
    			subject = item.substring(index + 1, item.length());
    			return subject;
    		}
    	}
        return subject;
    }
    

    // 提取字串，失败时返回原内容
    private String extractValue(String content, String key, String end) {
        int start = content.indexOf(key);
        String value = content;
        try {
        	value = content.substring(start + key.length(), end != null ? content.indexOf(end) : content.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
        return value;
    }
}
