/*
 * Has a single constant, the only value LogCommon and ChannelLogger can hold.
 */
package com.hfkja.optimization.logreport;

/**
 * Which inner SDK the app's logs belong to.
 */
public enum LogInnerType {
    JH_ZYTF_SDK
}
