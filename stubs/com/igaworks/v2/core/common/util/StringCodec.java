package com.igaworks.v2.core.common.util;

/**
 * Stand-in for the ad SDK's string codec (no registry serves it). The real one reveals a hidden
 * text; this one decodes nothing and hands the text back unchanged.
 */
public class StringCodec {

    public static String decode(String text) {
        return text;
    }
}
