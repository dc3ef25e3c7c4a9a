/*
 * Wraps a single integer count, which is 0 until set.
 */
package com.example.entity;

/**
 * 数量数据类
 *
 */
public class CountEntity {
	
	private int count;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

}
