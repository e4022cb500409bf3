// Stand-in for the Taobao trade SDK's logging switches (no-ops: the stand-in logs nothing).
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    public static void turnOnDebug() {
    }

    public static void turnOffDebug() {
    }

    public static void openErrorLog() {
    }

    public static void closeErrorLog() {
    }
}
