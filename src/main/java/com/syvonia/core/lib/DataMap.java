/*
 * Extends HashMap with typed getters that give 0, false or "" for a missing or blank value, and
 * orders maps by their "sort" entry. The typed getters parse the value's string form.
 */
package com.syvonia.core.lib;

import java.util.HashMap;

public class DataMap extends HashMap implements Comparable<Object> {
	private static final long serialVersionUID = 1036355938050927689L;

	public static final String sort = "sort";

    /**
     * When Utils.isNumeric accepts both values, they are compared as ints, so "9" sorts before
     * "10". Otherwise a string compare puts "10" first. o must be a DataMap, or the cast throws.
     */
    @Override
	public int compareTo(Object o) {
		// 숫자 문자 섞여 있을때 어떻게 순서가 나가는지 테스트 필요
		String v1 = getString(sort);
		String v2 = ((DataMap)o).getString(sort);
		if ( Utils.isNumeric(v1) && Utils.isNumeric(v2) ) {
			return Integer.parseInt(v1) - Integer.parseInt(v2);
		}else {
			return v1.compareTo(v2);
		}
	}

    public String   getString(Object key) {
        if(this.get(key)==null){ return ""; }else{        return this.get(key).toString(); }
    }
    /**
     * Whitespace-only values count as missing. Others are parsed untrimmed, so " 5" throws
     * NumberFormatException.
     */
    public int      getInt(Object key) {
        if(this.get(key)==null){ return 0; }else{
            if(getString(key).trim().isEmpty()){ return 0; }else{
                return Integer.parseInt(getString(key)); }
        }
    }
    public long     getLong(Object key) {
        if(this.get(key)==null){ return 0; }else{
            if(getString(key).trim().isEmpty()){ return 0; }else{
                return Long.parseLong(getString(key)); }
        }
    }
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other text is false.
     */
    public boolean  getBoolean(Object key) {
        if(this.get(key)==null){ return false; }else{
            if(getString(key).trim().isEmpty()){ return false; }else{
                return Boolean.parseBoolean(getString(key)); }
        }
    }
    public float    getFloat(Object key) {
        if(this.get(key)==null){ return 0f; }else{
            if(getString(key).trim().isEmpty()){ return 0f; }else{
                return Float.parseFloat(getString(key)); }
        }
    }
    public double   getDouble(Object key) {
        if(this.get(key)==null){ return 0.0; }else{
            if(getString(key).trim().isEmpty()){ return 0d; }else{
                return Double.parseDouble(getString(key)); }
        }
    }

 }
