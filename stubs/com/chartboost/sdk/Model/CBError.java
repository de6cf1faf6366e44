// Stand-in for Chartboost's errors: the one that the Chartboost stand-in reports.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { SESSION_NOT_STARTED }
}
