/*
 * Separate singleton with its own list, so popAllActivity here finishes only activities pushed to
 * this instance.
 */
package com.brivavan.shoplongnurse.common;

/**
 * 主界面（BaseTab*）的栈，与 xj_AM 相同但分开保存。
 */
public class xj_AM_Base extends xj_AM {
    private static xj_AM_Base instance;

    public static xj_AM_Base getScreenManager() {
        if (instance == null) {
            instance = new xj_AM_Base();
        }
        return instance;
    }
}
