/*
 * Converts between JSON text, json-simple objects and DataMap or List of DataMap, swallowing parse
 * errors into null results. The DataMap overloads read a string under a key and delegate to the
 * text parsers; text to map goes through parsingJSON and castJSONObjectToDataMap, and the reverse
 * uses getJSONType to choose how each value is stored. pgmp2PlugParsingJSON uses the org.json
 * library instead and returns its own JSONObject type.
 */
package com.syvonia.core.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONTokener;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * <PRE>
 * 1. ClassName  : SimpleJSONUtils
 * 2. FileName  : SimpleJSONUtils.java
 * 3. Comment   : JSON 을 관리한다.
 * </PRE>
 */
public class SimpleJSONUtils
{
	public static JSONObject parsingJSON(DataMap set, String strKey)
	{
		JSONObject out = null;

		if (set != null && set.size() > 0)
		{
			// A missing key or a null value returns null without parsing.
			if (set.get(strKey) != null)
			{
				out = parsingJSON(set.getString(strKey));
			}
		}

		return out;
	}

	/**
	 * JSON 문자열을 객체로 변환한다.
	 * 
	 * @param jsonText
	 * @return
	 */
	public static JSONObject parsingJSON(String jsonText)
	{
		JSONObject out = null;

		if (jsonText != null && !jsonText.isEmpty())
		{
			try
			{
				JSONParser parser = new JSONParser();
				Object obj = parser.parse(jsonText);
				// Text whose top level is an array fails this cast; the ClassCastException is
				// caught and null is returned.
				out = (JSONObject) obj;
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return out;
	}

	public static JSONArray parsingJSONArray(DataMap set, String strKey)
	{
		JSONArray out = null;

		if (set != null && set.size() > 0)
		{
			if (set.get(strKey) != null)
			{
				out = parsingJSONArray(set.getString(strKey));
			}
		}

		return out;
	}

	/**
	 * JSON 문자열을 Array로 변환한다.
	 * 
	 * @param jsonText
	 * @return
	 */
	public static JSONArray parsingJSONArray(String jsonText)
	{
		JSONArray out = null;

		if (jsonText != null && !jsonText.isEmpty())
		{
			try
			{
				JSONParser parser = new JSONParser();
				Object obj = parser.parse(jsonText);
				// Text whose top level is an object fails this cast and yields null.
				out = (JSONArray) obj;
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return out;
	}

	public static DataMap parsingJSONTextToDataMap(DataMap set, String strKey)
	{
		DataMap out = null;

		if (set != null && set.size() > 0)
		{
			if (set.get(strKey) != null)
			{
				out = parsingJSONTextToDataMap(set.getString(strKey));
			}
		}

		return out;
	}

	/**
	 * JSON을 파싱해서 DataMap으로 변환한다.
	 * 
	 * @param jsonText
	 * @return
	 */
	public static DataMap parsingJSONTextToDataMap(String jsonText)
	{
		DataMap out = null;

		if (jsonText != null && !jsonText.isEmpty())
		{
			JSONObject obj = parsingJSON(jsonText);

			// An empty object "{}" also returns null rather than an empty map.
			if (obj != null && obj.size() > 0)
			{
				out = SimpleJSONUtils.castJSONObjectToDataMap(obj);
			}
		}

		return out;
	}

	/**
	 * JSONArray로 구성된 json 문자열을 List<DataMap>객체로 변환한다.
	 * 
	 * @param jsonText
	 * @return
	 */
	public static List<DataMap> castJSONArrayToListMap(String jsonText)
	{
		List<DataMap> out = null;

		if (jsonText != null && !jsonText.isEmpty())
		{
			JSONArray arr = parsingJSONArray(jsonText);

			if (arr != null && arr.size() > 0)
			{
				out = new ArrayList<DataMap>();
				DataMap map = null;

				for (int i = 0; i < arr.size(); i++)
				{
					// An element that is not an object throws ClassCastException, which is not
					// caught here; empty objects are skipped.
					JSONObject obj = (JSONObject) arr.get(i);

					map = castJSONObjectToDataMap(obj);

					if (map != null && map.size() > 0)
					{
						out.add(map);
					}
				}
			}
		}

		return out;
	}

	/**
	 * JSONObject를 Map 객체로 변환한다.
	 * 
	 * @param obj
	 * @return
	 */
	public static DataMap castJSONObjectToDataMap(JSONObject obj)
	{
		DataMap out = null;

		if (obj != null && obj.size() > 0)
		{
			out = new DataMap();

			for (String key : (Set<String>) obj.keySet())
			{
				// Values are stored as parsed, so nested objects and arrays stay json-simple types
				// inside the map.
				out.put(key, obj.get(key));
			}
		}

		return out;
	}

	/**
	 * Map 객체를 JSONObject로 변환한다.
	 */
	public static JSONObject castDataMapToJSONObject(DataMap map)
	{
		JSONObject out = new JSONObject();

		try
		{
			if (map != null && map.size() > 0)
			{
				for (Object keyObj : map.keySet())
				{
					String key = (String) keyObj;
					// Nested objects and arrays keep their type; other values are typed from their
					// string form.
					int type = getJSONType(map.get(key));
					if (type == 1)
					{
						out.put(key, (JSONObject) map.get(key));
					}
					else if (type == 2)
					{
						out.put(key, (JSONArray) map.get(key));
					}
					else
					{
						if (Utils.isInteger(map.getString(key)))
						{
							// Integer-looking strings become Long, so "42" is stored as 42 rather
							// than "42".
							out.put(key, map.getLong(key));
						}
						else if (Utils.isRealNumber(map.getString(key)))
						{
							out.put(key, map.getDouble(key));
						}
						else
						{
							out.put(key, map.getString(key));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return out;
	}

	/**
	 * List<Map> 객체를 JSONArray로 변환한다.
	 */
	public static JSONArray castListMapToJSONArray(List<DataMap> list)
	{
		JSONArray out = new JSONArray();

		try
		{
			if (list != null && list.size() > 0)
			{
				DataMap map = null;

				for (int i = 0; i < list.size(); i++)
				{
					map = list.get(i);

					if (map != null && map.size() > 0)
					{
						// Maps that are null or empty are left out, so the array can be shorter
						// than the list.
						out.add(castDataMapToJSONObject(map));
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return out;
	}

	/**
	 * 
	 * @param o
	 * @return	: 0(타입을 알수없을때), 1(JSONObject), 2(JSONArray)
	 */
	public static int getJSONType(Object o)
	{
		int result = 0;

		try
		{
			// A cast of null succeeds, so a null value yields 1.
			JSONObject jsonObj = (JSONObject) o;

			result = 1;
		}
		catch (Exception e1)
		{
			try
			{
				JSONArray jsonArr = (JSONArray) o;

				result = 2;
			}
			catch (Exception e2)
			{
				// 두 타입 모두 아니면 0
			}
		}

		return result;
	}
	
	/**
	 * pgmp2Plug 전용 파싱 함수이다.
	 * JSONTokener를 사용하여 파싱하고
	 * org.json.JSONObject 객체를 반환한다.
	 */
	public static org.json.JSONObject pgmp2PlugParsingJSON(String jsonText)
	{
		org.json.JSONObject out = null;

		if (jsonText != null && !jsonText.isEmpty())
		{
			try
			{
				JSONTokener jt = new JSONTokener(jsonText);
				// Any syntax error is printed and null is returned.
				out = new org.json.JSONObject(jt);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return out;
	}
}
