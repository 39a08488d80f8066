package com.telsanix.sanzijing.network;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 网络请求的订阅者，本身可以取消订阅
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
}
