/*
 * Enum of car levels, each pairing a numeric code with a display label. labelForCode maps a code
 * back to its label by scanning every constant.
 */
package model;

public enum CarLevel {
	ECONOMY(1,"经济型"), COMFORTABLE(2,"舒适型"), BUSINESS(3,"商务型"), LUXURIOUS(4,"豪华型"),BACCARAT(7,"百家乐");

	public static String labelForCode(int code){
		for (CarLevel level: CarLevel.values()){
			if (level.getCode() == code)
				return level.label;
		}
		// A code with no constant, such as 5 or 6, gives an empty string rather than null.
		return "";
	}
		
	public int code;
	public String label;
	
	private CarLevel( Integer code,String label){
		this.code = code;
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	public int getCode() {
		return code;
	}
}
