package com.igaworks.v2.core.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's replacement table (no registry serves it): the text to replace in an
 * identifier, mapped to its replacement; empty until the app fills it.
 */
public class ReplacementTable {

    public static final Map<String, String> replacements = new HashMap<String, String>();
}
