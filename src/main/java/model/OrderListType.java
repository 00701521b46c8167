/*
 * Enum of four order-list kinds valued 0 to 3. Each value is public and settable, and a change
 * applies to every user of that constant.
 */
package model;

public enum OrderListType {

	ALL(0),
	TODAYORDER(1), 
	NEWORDER(2), 
	HISTORYORDER(3); 

	public int value = 0; 

	private OrderListType(int value) { 
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
