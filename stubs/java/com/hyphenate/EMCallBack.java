// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate;

/** Answer of an asynchronous chat client call; it arrives on a background thread. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
