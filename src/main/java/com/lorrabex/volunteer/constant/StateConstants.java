/*
 * Lookup tables of Chinese status labels, each read by position, so an integer status picks its
 * label by index; an index past an array's end throws ArrayIndexOutOfBoundsException.
 */
package com.lorrabex.volunteer.constant;

public class StateConstants {

    public static String[] ApplyState = {"",
            "已完成", "已过期", "应聘成功", "应聘中"};
    /**
     * 高级State
     */
    public static String[] GaojiState = {"进行中",
            "已完成", "进行中", "进行中", "进行中"};

    /**
     * 兑换state
     */
    public static String[] DuiHuanState = {"兑换中", "兑换成功", "兑换失败", ""};

    /**
     * 我的服务 state
     */
    public static String[] MyFUwuState = {"已过期", "进行中", "", ""};

    /**
     * 居民的state
     */
    public static String[] JuminGaojiState = {"", "已完成", "招聘中", "已过期", ""};
}
