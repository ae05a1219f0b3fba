/*
 * Defines two log settings, FULL and NONE, with no behaviour attached.
 */
package com.bririlor.sxsf.Utils.Logger;

public enum  LogLevel {

    FULL,NONE

}
