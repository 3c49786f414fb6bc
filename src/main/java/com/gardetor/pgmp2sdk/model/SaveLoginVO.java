package com.gardetor.pgmp2sdk.model;

/**
 * Saved login holder. Pgmp2Sdk only declares it and clears it, so it holds nothing yet.
 */
public class SaveLoginVO {
}
