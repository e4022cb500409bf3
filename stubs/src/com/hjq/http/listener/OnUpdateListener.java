// Stand-in for EasyHttp's OnUpdateListener: an upload's callbacks plus its progress in percent.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onProgress(int progress);
}
