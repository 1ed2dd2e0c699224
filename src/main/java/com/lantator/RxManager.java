/*
 * Collects RxJava disposables in one CompositeDisposable, so a caller can cancel every registered
 * subscription with a single unSubscribe call.
 */
package com.lantator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {

    //管理各个订阅者
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void register(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }

    /**
     * After dispose the composite stays disposed, so a later register disposes the added item at
     * once.
     */
    public void unSubscribe(){
        //取消所有正在执行的订阅
        mCompositeDisposable.dispose();
    }


}
