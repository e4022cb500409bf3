// Stand-in for the Taobao trade SDK's initialiser: always succeeds, answering on the main looper.
package com.baichuan.nb_trade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, Map<String, Object> params, AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
