// Stand-in for the Taobao trade SDK's business-layer debug switch (no-ops).
package com.baichuan.nb_trade.core;

public class AlibcTradeBiz {
    public static void turnOnDebug() {
    }

    public static void turnOffDebug() {
    }
}
