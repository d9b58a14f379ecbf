package com.hfkja.optimization.logreport;

/**
 * The kind of ad an ad event is logged for.
 */
public enum LogAdType {
}
