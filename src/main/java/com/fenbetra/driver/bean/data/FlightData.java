/*
 * Holds one flight record as fifteen public strings: flight number, state and two rates, plus
 * departure and arrival city, code, and scheduled, estimated and actual values, with an arrival
 * terminal. Each field has a getter and setter, and times stay as unparsed strings.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 航班动态数据
 */
public class FlightData implements Serializable {

	/**
	 * Most field names start with a capital letter. Reflection on fields sees names like
	 * ArrActual, while access through the accessors sees arrActual.
	 */
	public String ArrActual;
	public String ArrCity;
	public String ArrCode;
	public String ArrEstimated;
	/**
	 * The only lower-camel field, so its field name and accessor-based name are the same.
	 */
	public String arrRate;
	public String ArrScheduled;
	public String ArrTerminal;
	public String DepActual;
	public String DepCity;
	public String DepCode;
	public String DepEstimated;
	public String DepScheduled;
	public String FlightNo;
	public String FlightState;
	public String Rate;

	public String getArrActual() {
		return ArrActual;
	}

	public String getArrCity() {
		return ArrCity;
	}

	public String getArrCode() {
		return ArrCode;
	}

	public String getArrEstimated() {
		return ArrEstimated;
	}

	public String getArrRate() {
		return arrRate;
	}

	public String getArrScheduled() {
		return ArrScheduled;
	}

	public String getArrTerminal() {
		return ArrTerminal;
	}

	public String getDepActual() {
		return DepActual;
	}

	public String getDepCity() {
		return DepCity;
	}

	public String getDepCode() {
		return DepCode;
	}

	public String getDepEstimated() {
		return DepEstimated;
	}

	public String getDepScheduled() {
		return DepScheduled;
	}

	public String getFlightNo() {
		return FlightNo;
	}

	public String getFlightState() {
		return FlightState;
	}

	public String getRate() {
		return Rate;
	}

	public void setArrActual(String arrActual) {
		// No this. is needed because Java names are case-sensitive: parameter arrActual doesn't
		// shadow field ArrActual.
		ArrActual = arrActual;
	}

	public void setArrCity(String arrCity) {
		ArrCity = arrCity;
	}

	public void setArrCode(String arrCode) {
		ArrCode = arrCode;
	}

	public void setArrEstimated(String arrEstimated) {
		ArrEstimated = arrEstimated;
	}

	public void setArrRate(String arrRate) {
		// Here the parameter has the same name as the field, so this. is required. Without it the
		// assignment would only set the parameter.
		this.arrRate = arrRate;
	}

	public void setArrScheduled(String arrScheduled) {
		ArrScheduled = arrScheduled;
	}

	public void setArrTerminal(String arrTerminal) {
		ArrTerminal = arrTerminal;
	}

	public void setDepActual(String depActual) {
		DepActual = depActual;
	}

	public void setDepCity(String depCity) {
		DepCity = depCity;
	}

	public void setDepCode(String depCode) {
		DepCode = depCode;
	}

	public void setDepEstimated(String depEstimated) {
		DepEstimated = depEstimated;
	}

	public void setDepScheduled(String depScheduled) {
		DepScheduled = depScheduled;
	}

	public void setFlightNo(String flightNo) {
		FlightNo = flightNo;
	}

	public void setFlightState(String flightState) {
		FlightState = flightState;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

}
