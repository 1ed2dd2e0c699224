package com.lantator.rxbus;

/**
 * 线程切换方式
 */
public enum ThreadMode {
    //当前线程
    CURRENT_THREAD,
    //主线程
    MAIN,
    //新开线程
    NEW_THREAD
}
