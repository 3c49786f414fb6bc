package com.syvonia.core.lib.cryptology;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * <PRE>
 * 1. ClassName   : Base64Utils
 * 2. FileName   : Base64Utils.java
 * 3. Comment   : Base64 문자열을 UTF-8 문자열로 복원한다.
 * </PRE>
 */
public class Base64Utils
{
	public static String decodeText(String base64)
	{
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
	}
}
