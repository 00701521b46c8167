/*
 * Enum of four service kinds numbered 1 to 4. Each value is public and settable on the shared
 * constant.
 */
package model;

public enum SpecialCarService {

	ZCHOUR(1),
	ZCANYTIME(2),
	ZCJIEJI(3),
	ZCSONGJI(4);

	public int value = 0;

	private SpecialCarService(int value){
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
}
