/*
 * Reports whether a string is null or has no characters.
 */
package com.example.nurse1;

public class TextHelper {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
