/*
 * Gathers stateless static helpers for text, numbers, identity-number parsing, hex conversion and
 * console logging. The only shared state is the FMT_ pattern constants at the end, which
 * formatNumberStr and formatNumber read. The isNull overloads underpin much of the rest:
 * isNullBool, built on isNull(String, String), guards trimNumberStr, tasteINS, tasteINS2 and
 * formatNumberStr, and formatNumber relies on the int overloads to turn unparsable input into 0.
 * Number formatting first runs trimNumberStr, then a DecimalFormat parse and re-format. The split
 * helpers fill a DataMap under integer keys 0, 1 and 2, which the merge helpers join back with the
 * same separator.
 */
package com.syvonia.core.lib;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.security.SecureRandom;
import java.util.Random;

public class Utils{
	
	/**
	* 허용되지 않는 IP 접근여부
	*
	* @param  String  : remoteAddr
	* @param  String  : allowedAddrs
	* @return boolean : allow
	*/
	public static boolean accessDeniedRemoteAddr(final String remoteAddr, final String[] allowedAddrs){
		boolean allow = true;
		// A null or empty list, like a null or empty address, gives false, the same answer as a
		// match.
		if (allowedAddrs == null || allowedAddrs.length <= 0) return false;
		if(remoteAddr == null || remoteAddr.isEmpty()) return false;
		
		for(int i = 0; i < allowedAddrs.length; i++){
			if(remoteAddr.equals(allowedAddrs[i])){
				allow = false;
				break;
			}
		}
		
		return allow;
	}
	
	
	/**
	* 비트연산
	* ==========================================================================
	* [사용예]
	*  a = 1;
	*  b = 2;
	*  c = 4;
	*  test       a,b     -> 3
	*  test         a     -> 1
	*  test       a,b,c   -> 7
	*  ==========================================================================
	* 
	* @param  String[] : bits
	* @return int      : targetBit
	*/
	public static int bitCalculation(String[] bits){
		int targetBit = 0;
    	// Values are added, not OR-ed, so they combine like bit flags only when each is a distinct
    	// power of two; "1","1" gives 2. A non-numeric element throws NumberFormatException, and a
    	// null or empty array gives 0.
    	if(bits != null && bits.length > 0){
    		for(int i = 0 ; bits.length > i; i++){
    			targetBit += Integer.parseInt(bits[i]);
    		}		
		}
    	return targetBit;
	}
	
	
	/**
	 * mode 1 serves makeRandomAlphabetString and any other value serves makeRandomString. Each
	 * position first draws a type (0 digit, 1 upper case, 2 lower case), then an index into a
	 * 26-entry list.
	 */
	private static String makeRandomString(int strLen, int mode){
		String rndStr = "";
		try {
			String [] alphabet = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
			List<String> alphas = Arrays.asList(alphabet);
			int max = alphas.size();
			// numstrs gets i % 10 for i from 0 to 25, so it also has 26 entries and the same
			// rndNum can index any of the three lists.
			List<String> smalls = new ArrayList<String>();
			List<String> numstrs = new ArrayList<String>();
			
			for (int i=0; i < max; i++){
				smalls.add(alphas.get(i).toLowerCase());
				numstrs.add(String.valueOf(i%10));
			}
	
			Random random = new SecureRandom();
			// In mode 1 every character draws its type from only the two letter types. This branch
			// yields at least one character even when strLen is 0.
			if (mode == 1){
				int rndType;
				int rndNum;
				
				rndType = random.nextInt(2);
				rndNum = random.nextInt(max);
				if(rndType == 1) rndStr += alphas.get(rndNum);
				else rndStr += smalls.get(rndNum);
				
				for ( int i = 1; i < strLen; i++){
					rndType = random.nextInt(2)+1;
					rndNum = random.nextInt(max);
					if(rndType == 1) rndStr += alphas.get(rndNum);
					else if(rndType == 2) rndStr += smalls.get(rndNum);
					else rndStr += numstrs.get(rndNum);
				}
			}
			else{
				// For strLen 0 or below the loop never runs and "" is returned.
				for ( int i = 0; i < strLen; i++){
					int rndType = random.nextInt(3);
					int rndNum = random.nextInt(max);
					if(rndType == 1) rndStr += alphas.get(rndNum);
					else if(rndType == 2) rndStr += smalls.get(rndNum);
					else rndStr += numstrs.get(rndNum).toString();
				}
			}
			
			return rndStr;
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
		return rndStr;
	}
	
	/**
	 * 숫자 + 대소문자 랜덤문자 생성
	 *
	 * @param  int    : strLen - 랜덤문자열 사이즈
	 * @return String : rndStr - 랜덤문자열
	 */
	public static String makeRandomString(int strLen){
		return makeRandomString(strLen, 0);
	}
	
	/**
	 * 대소문자 랜덤문자 생성
	 *
	 * @param  int    : strLen - 랜덤문자열 사이즈
	 * @return String : rndStr - 랜덤문자열
	 */
	public static String makeRandomAlphabetString(int strLen){
		return makeRandomString(strLen, 1);
	}
	
	public static boolean newRegCheck(final String regDate, final int days) throws Exception{
		boolean isNewReg = false;
		
		// Both sides are compared as integers, which follows calendar order only when both are
		// eight-digit yyyyMMdd values. A non-numeric regDate throws NumberFormatException.
		int newRegDay = Integer.parseInt(DateUtils.addDay(DateUtils.getDateStr("yyyyMMdd"), days));
		if(Integer.parseInt(regDate) >= newRegDay){
			isNewReg = true;
		}
		return isNewReg;
	}

	
	public static String formatStr(String str, final String fmt){
		// Null stays null, the empty string becomes "NA" and whitespace-only text becomes "".
		// These checks run before trimming so the three cases stay distinct.
		if(str == null){
			return null;
		}
		if(str.equals("")){
			return new String("NA");
		}
		if(str.trim().length() == 0){
			return ("");
		}
		
		str = str.trim();
		final String format = fmt.trim();
		final StringBuffer resultStr = new StringBuffer();
		int dim = 0;
		// Each '#' in fmt takes the next character of str, and every other character is copied
		// literally. dim counts the literals so far, so dfm - dim is the next unused index in str.
		// Example: "01012345678" with "###-####-####" gives "010-1234-5678". str needs at least as
		// many characters as fmt has '#', or substring throws.
		for(int dfm = 0; dfm < format.length(); dfm++){
			final String temp = format.substring(dfm, dfm + 1);
			if(!temp.equals("#")){
				resultStr.append(temp);
				dim = dim + 1;
			}
			else{
				resultStr.append(str.substring(dfm - dim, dfm - dim + 1));
			}
		}
		return resultStr.toString();
	}
	
	public static String replace(String s,String src, String dest) {
		// Any null argument yields null.
		if(s == null) return null;
		if(src == null) return null;
		if(dest == null) return null;
		int szSrc = src.length();
		int szDest = dest.length();
		int pos = 0;
		while (true) {
			pos = s.indexOf(src, pos);
			if(pos == -1) return s;
			String front = s.substring(0,pos);
			String last = s.substring(pos + szSrc);
			s = front + dest + last;
			// Skipping past the inserted text means dest is never rescanned, so replace("aa", "a",
			// "aa") ends as "aaaa" instead of looping.
			pos += szDest;
		}
	}
	
	/**
	 * @description null 변환
	 * @param Object : o
	 * @param String : changeVal  null일 경우 변환할 값
	 * @return String
	 */
	public static String isNull(final Object o, final String changeVal){
		// Any non-null object is stringified and trimmed; only null falls back to changeVal.
		return o != null ? o.toString().trim() : changeVal;
	}
	
	/**
	 * @description null 변환
	 * @param String : str
	 * @param String : changeVal  null일 경우 변환할 값
	 * @return String
	 */
	public static String isNull(final String str, final String changeVal){
		// null, "" and the literal text "null" all count as missing and give changeVal.
		// Whitespace-only text is kept and trims to "".
		return (str != null &&  !str.equals("") && !str.equals("null") && !str.equals(null)) ? str.trim() : changeVal;
	}


	/**
	 * @description null, Integer Error 변환
	 * @param String : str
	 * @param int : changeVal  null일 경우 변환할 값
	 * @return int
	 */
	public static int isNull(final String str, final int changeVal){
		// A parse failure of any kind, including null, leaves changeVal. " 12" also fails because
		// parseInt does not trim.
		int code = changeVal;
		try {
			code = Integer.parseInt(str);
		} 
		catch (Exception e) { }
		
		return code;
	}
	
	/**
	 * @description null, Long Error 변환
	 * @param String : str
	 * @param long : changeVal  null일 경우 변환할 값
	 * @return long
	 */
	public static long isNull(String str, long changeVal){
		// Same rule as the int overload, widened to long range.
		long code = changeVal;
		try {
			code = Long.parseLong(str);
		} catch (Exception e) { }
		
		return code;
	}
	
	/**
	 * @description null 변환 , Integer Error 변환
	 * @param Object : o
	 * @param int    : changeVal -- 없을 경우 변환할 값
	 * @return int 
	 */
	public static int isNull(final Object o, final int changeVal){
		// Unlike isNull(String, int), a value that will not parse gives 0, not changeVal.
		// changeVal is used only when o is null, and it is then parsed back: an Object whose text
		// is "abc" gives 0, while null with 5 gives 5.
		int code = 0;
		final String str = o != null ? String.valueOf(o) : String.valueOf(changeVal);
		try{
			code = Integer.parseInt(str.trim());
		}
		catch(Exception e){ }
		return code;
	}
	
	public static String isNull(final String str){
		// Resolves to isNull(String, String), so null, "" and "null" all become "".
		String rs = isNull(str, "");
		return (rs != null && rs != "") ? rs.trim() : rs;
	}
	
	public static boolean isNullBool(String str){
		// False for null, "", "null" and whitespace-only text, since isNull trims it to "".
		return  !isNull(str, "").equals("");
	}

	public static String isNull(final Object o){
		// Calls isNull(Object, String): null becomes "" and anything else its trimmed toString.
		return Utils.isNull(o, "");
	}
	
	public static int isNullInt(String str){
		// Resolves to isNull(String, int), so unparsable text gives 0.
		return Utils.isNull(str, 0);
	}
	
	public static boolean isNumeric(String str){
		boolean rs = false;
		try {
			// Only values in int range pass; "3000000000" and null give false.
			Integer.parseInt(str);
			rs = true;
		} 
		catch (Exception e) {
			rs = false;
		}
		
		return rs;
	}
	
	public static boolean isExistsKeyInStrings(final String[] strings, final int index){
		boolean exists = false;
		if ( strings == null || strings.length <= 0) return exists;
		// The loop gives the same answer as the range test 0 <= index < strings.length.
		for(int i = 0; i < strings.length; i++){
			if (i == index){
				exists = true;
				break;
			}
		}
		return exists;
	}

	
	public static boolean isExistsKeyInInts(final int[] ints, int index){
		boolean exists = false;
		if(ints == null || ints.length <= 0) return exists;
		// True exactly when 0 <= index < ints.length.
		for(int i = 0; i < ints.length; i++){
			if(i == index){
				exists = true;
				break;
			}
		}
		return exists;
	}

	public static boolean isExistsKeyInArrayString(final List<String> strings, int key){
		boolean exists = false;
		if(strings == null || strings.size() <= 0) return exists;
		// True exactly when 0 <= key < strings.size(); element values are never read.
		for(int i = 0; i < strings.size(); i++){
			if(i == key) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	public static boolean isExistsKeyInListDataMap(final List<DataMap> dm, int key){
		boolean exists = false;
		if(dm == null || dm.size() <= 0) return exists;
		// True exactly when 0 <= key < dm.size(); element values are never read.
		for(int i = 0; i < dm.size(); i++){
			if(i == key){
				exists = true;
				break;
			}
		}
		return exists;
	}

	public static boolean isIndexInArrayList(final List<List<DataMap>> arrayList, final int index){
		// Besides the upper bound, the element at index must be non-null. A negative index reaches
		// get and throws IndexOutOfBoundsException.
		if(arrayList != null && index < arrayList.size() && arrayList.get(index) != null) return true;
		return false;
	}

	public static boolean isIndexInSingleArrayList(final List<DataMap> lm, final int index){
		// Same test as isIndexInArrayList, applied to a flat list.
		if(lm != null && index < lm.size() && lm.get(index) != null) return true;
		return false;
	}

	public static String trimNumberStr(final String str) throws Exception{
		// Returns "" for null, "", "null" or whitespace-only input.
		if(Utils.isNullBool(str) == false) return "";

		final char[] clist = new char[str.length()];
		str.getChars(0, str.length(), clist, 0);
		final char[] alls = {  '-', '.', '1','2','3','4','5','6','7','8','9','0' };
		final StringBuffer rs = new StringBuffer();
		
		// Keeps only '-', '.' and ASCII digits in their original order, so "$-1,234.50" becomes
		// "-1234.50".
		for ( int s = 0; clist.length > s; s++) {
			boolean find = false;
			for ( int i = 0; alls.length > i; i++) {
				final char c = clist[s];
				if (c == alls[i]) { find = true; break; }
			}

			if (find) rs.append(clist[s]);
		}
		return rs.toString();
	}

	public static String tasteINS(final String str, final String comma, final int until) throws Exception{
		// Missing input gives "0" rather than "".
		if(Utils.isNullBool(str) == false) return "0";
		
		final char[] clist = new char[str.length()];
		str.getChars(0, str.length(), clist, 0);
		int index = 0;
		final StringBuffer rs = new StringBuffer();

		// s counts down while index counts up, so s is the number of characters still to come
		// after clist[index], and the separator goes in when exactly until remain. Example:
		// "12345" with "." and 2 gives "123.45". until 0 appends the separator at the end, and
		// until at or above the length inserts nothing.
		for(int s = clist.length-1; s >= 0; s--){
			rs.append(clist[index]);
			if (s == until) {
				rs.append(comma);
			}
			index += 1;
		}
		return rs.toString();
	}

	public static String tasteINS2(final String str, final String comma, final int until) 
	throws Exception{

		if(Utils.isNullBool(str) == false) return "0";
		final char[] clist = new char[str.length()];
		str.getChars(0, str.length(), clist, 0);
		final StringBuffer rs = new StringBuffer();
		int index = 0;

		for(int s = clist.length - 1; s >= 0; s--){
			rs.append(clist[index]);
			if(s == until) rs.append(comma);
			index++;
		}

		// When str has no more than until characters no separator was inserted, so "0" plus the
		// separator is prefixed: "12" with "." and 2 gives "0.12".
		if(str.length() <= until){
			rs.insert(0, "0" + comma);
		}
		return rs.toString();
	}

	public static String formatNumberStr(final String str, final String strformat)
	throws Exception{
		// null, blank or "null" input gives "".
		if(Utils.isNullBool(str) == false) return "";
		final DecimalFormat df = new DecimalFormat();
		// The default DecimalFormat parses with the default locale's symbols, and the second
		// format applies strformat with half-even rounding. Example: "1234567" with FMT_NUMBER_0
		// gives "1,234,567". Unparsable text throws ParseException.
		final Number n = df.parse(str);
		return new DecimalFormat(strformat).format(n);
	}

	public static String formatNumberStr(final String str) throws Exception{
		// Stray characters are stripped first, so "1,234.5" becomes "1234.5", and rounding
		// half-even to no decimals then gives "1,234".
		return formatNumberStr(trimNumberStr(str), FMT_NUMBER_0);
	}

	public static String formatNumberStr(final int value) throws Exception{
		return formatNumberStr(trimNumberStr(Integer.toString(value)), FMT_NUMBER_0);
	}

	public static String formatNumber(long nm) throws Exception{
		// Formats with grouping and no decimals, so 1234567 gives "1,234,567".
		return new DecimalFormat(FMT_NUMBER_0).format(nm);
	}

	public static String formatNumber(int nm) throws Exception{
		return new DecimalFormat(FMT_NUMBER_0).format(nm);
	}

	public static String formatNumber(String nm) throws Exception{
		// Text that will not parse as an int, such as "1,000" or "1.5", becomes 0 and prints as
		// "0".
		int number = Utils.isNull(nm, 0);
		return new DecimalFormat(FMT_NUMBER_0).format(number);
	}

	public static String formatNumber(Object nm) throws Exception{
		// Goes through isNull(Object, int), so both null and an unparsable value format as 0.
		int number = Utils.isNull(nm, 0);
		return new DecimalFormat(FMT_NUMBER_0).format(number);
	}
	
	public static long formatSum(final List<String> args) throws Exception{
		long sum = 0;
		if(args != null){
			for ( int i = 0; i < args.size(); i++){
				// Each entry must be a plain long string; a null entry or "1,000" throws
				// NumberFormatException and aborts the sum. A null list gives 0.
				sum += Long.parseLong(args.get(i));
			}
		}
		return sum;
	}


	public static String escape(String src) {
		int i;
		char ch;
		StringBuffer result = new StringBuffer();
		// Six characters per input character covers the longest form, "%u" plus four hex digits.
		result.ensureCapacity(src.length() * 6);
		for (i = 0; i < src.length(); i++) {
			ch = src.charAt(i);
			// Digits and letters that have case pass through unchanged.
			if (Character.isDigit(ch) || Character.isLowerCase(ch) || Character.isUpperCase(ch))
				result.append(ch);
			else if (ch < 256) {
				// Other characters below 256 become '%' plus two lowercase hex digits, so a space
				// gives "%20" and the ch < 16 test pads the leading zero. Higher characters get
				// "%u" plus hex, so U+D55C gives "%ud55c".
				result.append("%");
				if (ch < 16)
					result.append("0");
				result.append(Integer.toString(ch, 16));
			} else {
				result.append("%u");
				result.append(Integer.toString(ch, 16));
			}
		}
		return result.toString();
	}
	public static String unescape(String src) {
		StringBuffer result = new StringBuffer();
		result.ensureCapacity(src.length());
		int lastPos=0, pos=0;
		char ch;
		// Each step either decodes one escape at lastPos or copies the plain run up to the next
		// '%', or to the end when none remains. "%u" takes exactly four hex digits and a bare '%'
		// takes two, so "a%20b%ud55c" gives "a b" followed by U+D55C. A '%' without enough
		// following characters throws StringIndexOutOfBoundsException.
		while (lastPos < src.length()) {
			pos = src.indexOf("%", lastPos);
			if (pos == lastPos) {
				if (src.charAt(pos+1)=='u') {
					ch = (char)Integer.parseInt(src.substring(pos+2, pos+6), 16);
					result.append(ch);
					lastPos = pos+6;
				} else {
					ch = (char)Integer.parseInt(src.substring(pos+1, pos+3), 16);
					result.append(ch);
					lastPos = pos+3;
				}
			} else {
				if (pos == -1) {
					result.append(src.substring(lastPos));
					lastPos=src.length();
				} else {
					result.append(src.substring(lastPos, pos));
					lastPos=pos;
				}
			}
		}
		return result.toString();
	}
	
	/**
	* 비트필드 결과를 리턴 
	* ==========================================================================
	* [사용예]
	*  System.out.println(Utils.getBinarySingleFigures(9, 1, 1));
	*  ==========================================================================
	* @param  int : toDecode  -> 디코딩 하고 싶은 int 값
	* @param  int : from - 숫자 읽어들이는 시작 위치
	* @param  int : quota - 한개만 추출할 위치
	* @return String : decoded - 사용자가 요청 받은 자릿수에 해당하는 디코딩된 비트값
	* @throws Exception
	*/
	public static String getBinarySingleFigures(final int toDecode
			                                                            , final int from
			                                                            , final int quota) throws Exception{
		String decoded = "";

		// A negative toDecode or quota gives "".
		if(toDecode <= -1 || quota <= -1) return decoded;

		final String binStr = Integer.toBinaryString(toDecode);
		String binaryStr = "";
		
		// Pads the binary text to 32 digits using numberOfLeadingZeros. For 0 that count is 32
		// while toBinaryString already yields "0", so the loop stops one zero short.
		for(int i = 0 ; i < Integer.numberOfLeadingZeros(toDecode) ; i++){
			if(toDecode == 0){
				if(i == Integer.numberOfLeadingZeros(toDecode) - 1) break;
				binaryStr += "0";
			}
			else{
				binaryStr += "0";
			}
		}
		
		String rtnVal = binaryStr+binStr;
		// from is 1-based and quota is a 0-based offset into what remains. Example: with 9, 1 and
		// 1 the padded text ends in "1001", nothing is dropped and index 1 is "0"; with 9, 29 and
		// 0 the tail is "1001" and the result is "1". from below 1, or from plus quota above 32,
		// throws StringIndexOutOfBoundsException.
		rtnVal = rtnVal.substring(from-1, rtnVal.length());
		decoded = rtnVal.substring(quota, quota+1);

		return decoded;
	}

	public static String cutByteString(String val, int maxByte) {
		if (val==null) return null;
		byte[] btStr = null;
		String resultStr = null;
		// Bytes come from the platform default charset, and maxByte counts bytes, not characters.
		// Input that already fits is returned as is, without "...".
		btStr = val.getBytes();
		if (btStr.length<=maxByte) return val;
		else {
			int charCnt = 0;
			// Each byte above 128 counts as half of a two-byte character. An odd count means the
			// last counted byte starts a pair, so the cut moves back one byte. Example: maxByte 5
			// over "ab" plus two two-byte characters sees three high bytes, keeps four bytes ("ab"
			// and one character) and then appends "...".
			for (int i=0; i < maxByte; i++) {
				if ((btStr[i]&0xff)>128) charCnt++;
			}
			int cutPoint = (charCnt%2 == 1) ? maxByte - 1 : maxByte;
			resultStr = new String(btStr, 0, cutPoint) + "...";
		}
		return resultStr;
	}

	
	public static String getUrlPowerString(String src){
		String resultStr = "";
		// The last '/'-separated segment with a '.' after its first character wins, and only the
		// text before its first '.' is kept. "/board/list.do?x=1" gives "list"; when no segment
		// qualifies the result is "".
		String[] segments = src.split("[/]");
		for (int i=0;i<segments.length;i++) {
			String token = segments[i];
			int n = token.indexOf(".");
			if (n > 0) {
				resultStr = token.split("[.]")[0];
			}
		}
		return resultStr;
	}

	public static String replaceNull(String val) {
		// Unlike isNull(String), this keeps the text "null"; only a real null becomes "".
		if (val == null) return "";
		else return val.trim();
	}

	/**
	* 세는나이계산기
	* ==========================================================================
	* [사용예]
	*  System.out.println(Utils.getAgeByYYYYMMDD("19840911"));
	*  ==========================================================================
	* @param  String : val  -> 출생년월일 
	* @return int : int - 나이 
	*/
	public static int getAgeByYYYYMMDD(String val) {
		if ( val!=null ) val = val.trim();
		int ret = 0;
		// Input is trimmed first, and anything other than exactly eight characters gives 0.
		if (val == null || val.isEmpty() || val.length()!=8) return ret;
		final SimpleDateFormat converter = new SimpleDateFormat("yyyyMMdd");
		final String now = converter.format(new Date());
		final int cYear = Integer.parseInt(now.substring(0,4));
		final int cMonth = Integer.parseInt(now.substring(4,8));
		final int hYear = Integer.parseInt(val.substring(0,4));
		final int hMonth = Integer.parseInt(val.substring(4,8));
		if ( hYear > 0 && hMonth > 0 ) {
			if ( cMonth < hMonth ) ret = -1;
			ret = ret + (cYear - hYear);
		}
		return ret;
	}
	
	/**
	 * 세는나이계산기 - yyyy-MM-dd 형식전용
	 * ==========================================================================
	 * [사용예]
	 *  System.out.println(Utils.getAgeByYYYY_MM_DD("1984-09-11"));
	 *  ==========================================================================
	 * @param  String : val  -> 출생년월일
	 * @return int : int - 나이
	 */
	public static int getAgeByYYYY_MM_DD(String val){
		if ( val!=null ) val = val.trim();
		int ret = 0;
		// Only the exact ten-character form is accepted; removing the dashes leaves the eight
		// characters the other method requires.
		if (val == null || val.isEmpty() || val.length()!=10) return ret;
		return getAgeByYYYYMMDD(val.replaceAll("-",""));
	}
	
	/**
	* 주민등록번호를 입력받아 생년월일 정보를 반환 
	* ==========================================================================
	* [사용예]
	*  System.out.println(Utils.getBirthBySsNo("9509151111111"));
	*  ==========================================================================
	* @param  String : val  -> 주민번호 
	* @return String : str - 생년월일 
	*/
	public static String getBirthBySsNo(final String val) {
		if (val == null || val.trim().length() < 7) return null;
		// val needs at least seven characters, else null. The first six are read as yymmdd, and the
		// seventh selects the century: 1 or 2 for 19, 3 or 4 for 20, anything else null.
		final String yy = val.substring(0, 2);
		final String s = val.substring(6, 7);
		final String mmdd = val.substring(2, 6);
		if ( s.equals("1") || s.equals("2") ) return "19" + yy + mmdd;
		else if ( s.equals("3") || s.equals("4") ) return "20" + yy + mmdd;
		return null;
	}
	
	/**
	* 주민등록번호를 입력받아 성별을 반환 
	* ==========================================================================
	* [사용예]
	*  System.out.println(Utils.getGenderBySsNo("9509151111111"));
	*  ==========================================================================
	* @param  String : val  -> 주민번호 
	* @return String : str - none  = i can't understand : 남자 = male , 여자 = female
	*/
	public static String getGenderBySsNo(final String val) {
		String str = "none"; // i can't understand
		if (val == null || val.trim().length() < 7) return str;
		// Only the seventh character is read: 1 or 3 gives "male", 2 or 4 gives "female", and
		// anything else, or fewer than seven characters, keeps "none".
		final String s = val.substring(6, 7);
		if ( s.equals("1") || s.equals("3") ) str = "male";
		else if ( s.equals("2") || s.equals("4") ) str = "female" ;
		return str;
	}
	
	/**
	* 주민등록번호를 입력받아 나이를 계산 
	* ==========================================================================
	* [사용예]
	*  System.out.println(Utils.getAgeBySsNo("9509151111111"));
	*  ==========================================================================
	* @param  String : val  -> 주민번호 
	* @return int : int - 나이 
	*/
	public static int getAgeBySsNo(final String val) {
		if (val == null || val.trim().isEmpty()) return 0;
		final SimpleDateFormat converter = new SimpleDateFormat("yyyyMMdd");
		final String now = converter.format(new Date());
		final int cYear = Integer.parseInt(now.substring(0,4));
		final int cMonth = Integer.parseInt(now.substring(4,8));
		// The birth year comes from getBirthBySsNo, so the seventh character sets its century; a
		// number it cannot read gives 0.
		final String birth = getBirthBySsNo(val);
		if (birth == null) return 0;
		final int hYear = Integer.parseInt(birth.substring(0,4));
		final int hMonth = Integer.parseInt(birth.substring(4,8));
		int ret = 0;
		if ( cMonth < hMonth ) ret = -1;
		ret = ret + (cYear - hYear);		
		return ret;
	}	
	
	/**
	* 이메일주소 분해 
	* ==========================================================================
	* [사용예]
	*   final DataMap df = Utils.emailSplit("test@mail.example");
	*   System.out.println(df);
	*  ==========================================================================
	* @param  String : email  -> 이메일주소 
	* @return DataMap : dm - 분할하여 삽입 
	*/	
	public static DataMap emailSplit(String email) {
		DataMap dm = null;
		
		// null or empty input gives null rather than an empty map. Otherwise both keys 0 and 1
		// exist and default to "".
		if(email != null && !email.isEmpty()){
			dm = new DataMap();
			dm.put(0,"");
			dm.put(1,"");
			
			// Only the first two parts are used: "a@b@c" gives 0 = "a" and 1 = "b", while "@host"
			// leaves key 0 as "".
			String[] parts = email.split("@");
			if(parts != null && parts.length > 0) {
				if(parts[0] != null && !parts[0].isEmpty()) dm.put(0,parts[0]);
				if(parts.length > 1 && parts[1] != null && !parts[1].isEmpty()) dm.put(1,parts[1]);
			}
		}
		return dm;
	}
	
	/**
	* 이메일주소 합침 
	* ==========================================================================
	* */	
	public static String emailMerge(String a, String b) {
		// No checks: a null part becomes the text "null" through string concatenation.
		return a+"@"+b;
	}
	
	/**
	* 전화번호 분해 
	* ==========================================================================
	* [사용예]
	*   final DataMap df = Utils.telNoSplit("02-000-0000");
	*   System.out.println(df);
	*  ==========================================================================
	* @param  String : tel  -> 전화번호
	* @return DataMap : dm 
	*/
	public static DataMap telNoSplit(String tel) {
		DataMap dm = null;

		if(tel != null && !tel.isEmpty()){
			dm = new DataMap();
			dm.put(0,"");
			dm.put(1,"");
			dm.put(2,"");
			
			// Missing parts stay "": "02-0000" gives 0 = "02", 1 = "0000", 2 = "", and parts past
			// the third are dropped.
			String[] parts = tel.split("-");
			if(parts != null && parts.length > 0) {
				if(parts[0] != null && !parts[0].isEmpty()) dm.put(0,parts[0]);
				if(parts.length > 1 && parts[1] != null && !parts[1].isEmpty()) dm.put(1,parts[1]);
				if(parts.length > 2 && parts[2] != null && !parts[2].isEmpty()) dm.put(2,parts[2]);
			}
		}
		return dm;
	}
	
	/**
	* 전화번호 합침 
	* ==========================================================================
	* */	
	public static String telNoMerge(String a,String b,String c) {
		// A null part becomes the text "null" through string concatenation.
		return a+"-"+b+"-"+c;
	}
	
	/**
	* 핸드폰번호 분해 
	* ==========================================================================
	* [사용예]
	*   final DataMap df = Utils.celNoSplit("010-0000-0000");
	*   System.out.println(df);
	*  ==========================================================================
	* @param  String : cel  -> 핸드폰번호
	* @return DataMap : dm 
	*/
	public static DataMap celNoSplit(String cel) {
		DataMap dm = null;
		
		if(cel != null && !cel.isEmpty()){
			dm = new DataMap();
			dm.put(0,"");
			dm.put(1,"");
			dm.put(2,"");
			
			// Splits on every '-'. A number with no dashes lands whole in key 0, and keys 1 and 2
			// stay "".
			String[] parts = cel.split("-");
			if(parts != null && parts.length > 0) {
				if(parts[0] != null && !parts[0].isEmpty()) dm.put(0,parts[0]);
				if(parts.length > 1 && parts[1] != null && !parts[1].isEmpty()) dm.put(1,parts[1]);
				if(parts.length > 2 && parts[2] != null && !parts[2].isEmpty()) dm.put(2,parts[2]);
			}
		}
		return dm;
	}

	/**
	* 핸드폰번호 합침 
	* ==========================================================================
	* */
	public static String celNoMerge(String a,String b,String c) {
		// A null part becomes the text "null" through string concatenation.
		return a+"-"+b+"-"+c;
	}
	
	/**
	 * array join (implode)
	 * @param join
	 * @param param
	 * @return
	 */
	public static String implode(String join, List<String> param) {
		String retValue = "";
		if (param == null || param.size() <= 0) return retValue;
		StringBuilder sbStr = new StringBuilder();
		int size = param.size();
		for (int i = 0; i < size; i++) {
			// null elements and those that are empty or made only of spaces are skipped. The
			// separator goes only between kept elements: "a", " ", "b" joined with "," gives "a,b",
			// and "a", " " gives "a".
			if (param.get(i) != null && !param.get(i).matches(" *")) {
				if (sbStr.length() > 0) sbStr.append(join);
				sbStr.append(param.get(i));
			}
		}
		// When nothing was kept the result stays "".
		if (sbStr.length() > 0) retValue = sbStr.toString();
		return retValue;
	}

	public static String addslashes(String val) {
		try {
			if (val != null && !val.isEmpty()) {
				
				// A CRLF pair becomes four literal characters: backslash, r, backslash, n. A lone
				// CR or LF is left alone.
				if (val.indexOf("\r\n") != -1) val = val.replace("\r\n", "\\r\\n");     //  \r\n to \\r\\n
				
				if (val.indexOf("{") != -1) val = val.replace("{", "\\{");
				if (val.indexOf("}") != -1) val = val.replace("}", "\\}");
				if (val.indexOf("[") != -1) val = val.replace("[", "\\[");
				if (val.indexOf("]") != -1) val = val.replace("]", "\\]");
				if (val.indexOf("#") != -1) val = val.replace("#", "\\#");
				if (val.indexOf("$") != -1) val = val.replace("$", "\\$");
				if (val.indexOf("*") != -1) val = val.replace("*", "\\*");
				
				// Single quotes are doubled while double quotes get a backslash, so the text it's
				// {x} becomes it''s \{x\}.
				if (val.indexOf("'") != -1) val = val.replace("'", "''");
				if (val.indexOf("\"") != -1) val = val.replace("\"", "\\\"");
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * 문자셋변경
	 * @param fromCharset 원래 charset
	 * @param toCharset  변경할 charset
	 * @param strVal      변경할값
	 * @return
	 */
	public static String iconv(String fromCharset,String toCharset,String strVal) {
		try {
			// getBytes in fromCharset followed by new String in toCharset reinterprets the same
			// bytes in the second charset. An unknown charset name is caught and the input comes
			// back unchanged, as it does for null or empty arguments.
			if ( fromCharset!=null && toCharset!=null && strVal!=null && !strVal.isEmpty() ) { strVal = new String(strVal.getBytes(fromCharset), toCharset); }
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return strVal;
	}
	
	/**
	 * 한글처리
	 * @param value
	 * @return
	 */
	public static String hangul(String value) {
		// ISO-8859-1 maps each char from 0 to 255 to one byte, so text decoded that way gets its
		// raw bytes back and is then decoded as UTF-8.
		return iconv("iso-8859-1", "UTF-8", value);
	}

	/**
	 * "%" + width + digit + "d" 형식으로 given 을 왼쪽 패딩, digit 이 0 이하이면 그대로 문자열 변환
	 * @param given 채울 값
	 * @param width 형식 지정자 앞부분
	 * @param digit 형식 지정자 뒷부분
	 * @return
	 */
	public static String paddingLeft(int given, int width, int digit){
		String paddedString;
		// width and digit are concatenated as text, not added. Width 0 and digit 5 give "%05d", so
		// 42 becomes "00042"; width 1 and digit 2 give "%12d", a twelve-character field padded
		// with spaces.
		if(digit>0)
			paddedString = String.format("%"+width+digit+"d", given);
		else
			paddedString = String.valueOf(given);
		return paddedString;
	}



	public static String urlEncode(String str){
		return urlEncode(str,"UTF-8");
	}

	// char_of_set 과 관계없이 항상 UTF-8 로 인코딩
	public static String urlEncode(String str,String char_of_set){
		if (str==null || str.isEmpty()) return str;
		try{
			// URLEncoder does form encoding, so a space becomes '+' and non-ASCII text becomes its
			// UTF-8 bytes as %XX. null or empty input is returned as is.
			str = URLEncoder.encode(str,"UTF-8");
		}
		catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return str;
	}


	public static String urlDecode(String str){
		return urlDecode(str,"UTF-8");
	}

	public static String urlDecode(String str,String char_of_set){
		if (str==null || str.isEmpty()) return str;
		try{
			// A '+' decodes to a space. A malformed '%' sequence throws IllegalArgumentException,
			// which is not caught here, while an unknown charset is caught and the input returned.
			str = URLDecoder.decode(str,char_of_set);
		}
		catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return str;
	}


	/**
	 * hex 를 byte[] 로 변환
	 * @param val 2자리씩 16진수로 해석할 문자열
	 * @return byte[]
	 */
	public static byte[] hexToByteArray(final String val){
		byte[] ret = null;
		if (val==null || val.length()<=0) return ret;
		try{
			// An odd length drops the last character, and "0aff" gives {10, -1}. A bad hex pair is
			// caught and printed, and null is returned, as for null or empty input.
			ret = new byte[val.length()/2];
			for (int i=0;i<ret.length;i++) {
				ret[i] = (byte)Integer.parseInt(val.substring(i*2, (i*2)+2), 16);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}


	/**
	 * byte[] 를 hex 로 변환
	 * @param bytes 바이트를 변환할 바이트 스트링
	 * @return String
	 */
	public static String byteArrayToHex(byte[] bytes){
		StringBuffer result = null;
		String ret = null;
		// null or empty input gives null, not "".
		if(bytes == null || bytes.length <= 0) return ret;
		try{
			result = new StringBuffer( bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff stops sign extension, so -1 gives "ff" rather than "ffffffff".
				// One-digit values are padded, so 10 gives "0a".
				String ch = Integer.toHexString(bytes[i] & 0xff);
				if (ch.length()==1) result.append('0');
				result.append(ch);
			}
			if(result.length() > 0) ret = result.toString();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * 숫자 반올림
	 * @param val 변환할 숫자
	 * @return long
	 */
	public static long roundLong(double val){
		long num = 0;
		try{
			// Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2;
			// NaN gives 0.
			num = Math.round(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}

	public static int roundInt(double val){
		int num = 0;
		try{
			// The long result is narrowed to int, keeping its low 32 bits, so values beyond int
			// range wrap.
			num = (int)Math.round(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}

	/**
	 * 숫자 올림
	 * @param val 변환할 숫자
	 * @return long
	 */
	public static long cellLong(double val){
		long num = 0;
		try{
			// Math.ceil moves toward positive infinity: 1.2 gives 2 and -1.2 gives -1.
			num = (long)Math.ceil(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}

	public static int cellInt(double val){
		int num = 0;
		try{
			// The cast from double clamps to int range and turns NaN into 0.
			num = (int)Math.ceil(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}

	/**
	 * 숫자 내림
	 * @param val 변환할 숫자
	 * @return long
	 */
	public static long floorLong(double val){
		long num = 0;
		try{
			// Math.floor moves toward negative infinity: 1.8 gives 1 and -1.2 gives -2.
			num = (long)Math.floor(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}
	
	public static int floorInt(double val){
		int num = 0;
		try{
			 // The cast from double clamps to int range and turns NaN into 0.
			 num = (int)Math.floor(val);
		}
		catch(Exception e){e.printStackTrace();}
		return num;
	}

	/**
	* 숫자여부 Long
	* ==========================================================================
	* @param  String : s
	* @return boolean                  
	*/
	public static boolean isInteger(String s) {
		try {
	    	// Accepts anything in long range, so "12345678901" passes here but fails isNumeric.
	    	// null also ends in NumberFormatException and false.
	    	Long.parseLong(s);
		}
		catch (NumberFormatException nfe) {
			// number 형식이 아닌경우
			return false;
		}
	
		return true;
    } 
	
	/**
	* 숫자여부 Double
	* ==========================================================================
	* @param  String : s
	* @return boolean                  
	*/
	public static boolean isRealNumber(String s) {
		try {
	    	// Accepts anything Double.parseDouble takes, including "1e3", "NaN", "Infinity" and
	    	// surrounding whitespace.
	    	Double.parseDouble(s);
		}
		catch (NumberFormatException nfe) {
			// number 형식이 아닌경우
			return false;
		}
	
		return true;
    }

	public static String printStackTraceToString(Throwable e) {
	    // Builds the same first line and tab-"at" lines as printStackTrace, but stops at the
	    // top-level throwable; causes and suppressed exceptions are not listed.
	    final StringBuffer msg = new StringBuffer();
	    try {
	    	msg.append(e.toString());
	    	msg.append("\n");
	            StackTraceElement[] trace = e.getStackTrace();
	            for (int i = 0; i < trace.length; i++) {
	            	msg.append("\tat ");
	            	msg.append(trace[i].toString());
	            	msg.append("\n");
	            }
	    } catch (Exception ex) {
	    	// If building the trace fails, only the throwable's own toString is returned.
	    	return e.toString();
	    }
	    return msg.toString();
	}


	/**
	 * 일반출력
	 * @param msg - 출력할 메세지문자열
	 */
	public static void out(String msg){
		// The prefix is Date.toString, which uses the default time zone.
		System.out.println(new Date()+": "+msg);
	}
	/**
	 * 일반에러출력
	 * @param msg - 출력할 메세지문자열
	 */
	public static void err(String msg){
		System.err.println(new Date()+": "+msg);
	}
	/**
	 * Throwable 에러출력
	 * @param errTr - 출력할 오류 문자열
	 */
	public static void err(Throwable errTr){
		// Prints the whole trace text from printStackTraceToString in one call, without a time
		// prefix.
		System.err.println(printStackTraceToString(errTr));
	}
	/**
	 * Throwable 에러출력
	 * @param errTr - 출력할 오류 문자열
	 */
	public static void err(Throwable errTr,String msg){
		// The message goes to standard error with a time prefix, while the stack trace goes to
		// standard output.
		System.err.println(new Date()+": "+msg);
		errTr.printStackTrace(System.out);
	}

	
	// num 과 index 의 비트 AND 결과가 0 보다 큰지 여부
	public static boolean isBitValue(final int num, final int index) {
	    // Example: num 5 with index 4 gives true, and with index 2 gives false. When the AND sets
	    // the sign bit the result is negative, so it also gives false.
	    return (num & index) > 0;
	}

	
	/**
	 * In DecimalFormat patterns '#' is an optional digit and '0' a required one. FMT_NUMBER_0
	 * shows no decimals, FMT_NUMBER up to five optional ones, and FMT_NUMBER_2 always two, so
	 * 1234.5 gives "1,234.50".
	 */
	public final static String FMT_NUMBER_0 = "#,###";
    public final static String FMT_NUMBER   ="#,###.#####";
    public final static String FMT_NUMBER_1 ="#,##0.0";
    public final static String FMT_NUMBER_2 ="#,##0.00";
    public final static String FMT_NUMBER_3 = "#,##0.000";
    public final static String FMT_NUMBER_4 ="#,##0.0000";
    public final static String FMT_NUMBER_5 ="#,##0.00000";

}
