/*
 * Holds one newFun string, which toString prints under the label new_fun.
 */
package com.example.entity;

public class FunctionEntity {

	private String newFun;

	public String getNewFun() {
		return newFun;
	}

	public void setNewFun(String newFun) {
		this.newFun = newFun;
	}

	@Override
	public String toString() {
		return "FunctionEntity [new_fun=" + newFun + "]";
	}
	
	
	

}
