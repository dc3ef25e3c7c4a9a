/*
 * Holds one city name, which toString wraps in a bracketed label.
 */
package com.example.entity;

public class CityEntity {
	
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		return "City [cityname=" + cityName + "]";
	}
	
	

}
