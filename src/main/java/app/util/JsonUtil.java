/*
 * Wraps Gson deserialization so that any parsing exception is printed and becomes a null result.
 */
package app.util;

import com.google.gson.Gson;

public class JsonUtil
{

	/**
	 * 功能：将json字符串解析为指定类型的对象，解析失败时返回null<br>
	 * 
	 * @param pJson
	 * @param pClass
	 * @return
	 */
	public static <T extends Object> T parseJson(String pJson, Class<T> pClass)
	{
		T t;

		try
		{
			t = new Gson().fromJson(pJson, pClass);
		}
		catch (Exception e)
		{
			e.printStackTrace();

			t = null;
		}

		return t;
	}

}
