/*
 * Gathers subscriptions in one CompositeDisposable; unSubscribe disposes all added so far, and
 * clear leaves the container usable for later addSubscribe calls.
 */
package com.telsanix.sanzijing.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> {

    private CompositeDisposable disposables = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void unSubscribe() {
        disposables.clear();
    }
}
