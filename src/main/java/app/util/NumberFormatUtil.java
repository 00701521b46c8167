package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtil
{
	/**
	 * 对两个double值进行精确计算.
	 * 
	 * @param minuend
	 *            被减数.
	 * @param subtrahend
	 *            减数.
	 * @return 返回减法得到的结果数.
	 */
	public static double subtractDoubles(double minuend, double subtrahend)
	{
		double result;
		BigDecimal mbd, sbd;

		// new BigDecimal(double) keeps each argument's exact binary value, not its decimal text.
		mbd = new BigDecimal(minuend);
		sbd = new BigDecimal(subtrahend);
		result = mbd.subtract(sbd).doubleValue();

		return result;
	}

	/**
	 * 格式化两位小数
	 * @param num 要格式化的数字
	 * @param scale 保留小数点个数
	 * @return 格式化后的数字
	 */
	public static String formatWithScale(double num, int scale)
	{
		// A negative scale is rejected.
		if (scale < 0)
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		BigDecimal b1 =new BigDecimal(num);
		BigDecimal b2=new BigDecimal("1");
		
		// Rounds HALF_UP to scale (2.5 at scale 0 becomes 3) and prints exactly scale decimals.
		DecimalFormat df = new DecimalFormat("#0");
		df.setMinimumFractionDigits(scale);
		df.setMaximumFractionDigits(scale);
		return df.format(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * 格式化两位小数
	 * @param pNum
	 * @return
	 */
	public static String formatTwoDecimals(double pNum)
	{
		// At least one integer digit and exactly two decimals, so 0.5 prints as "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(pNum);
	}
	
	/**
	 * 格式化两位小数
	 * @param pNum
	 * @return
	 */
	public static float roundFloatTwoDecimals(float pNum)
	{
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		return Float.parseFloat(df.format(pNum));
	}

	

}
