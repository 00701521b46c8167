/*
 * Enum of two order periods with values 0 and 1. setValue changes the value on the shared constant
 * for every user.
 */
package model;

public enum MonthOrderType {
	CURRENT_MONTH_ORDER(0),LAST_MONTH_ORDER(1);
	public int value = 0; 

	private MonthOrderType(int value) { 
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
