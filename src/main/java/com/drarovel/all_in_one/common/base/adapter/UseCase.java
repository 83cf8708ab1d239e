/*
 * Callback contracts for asynchronous work: an error callback, a typed one that adds a success
 * result, and a cancel hook.
 */
package com.drarovel.all_in_one.common.base.adapter;

public interface UseCase {
    interface Callback1<T> extends Callback {
        void onResponse(T t);
    }

    interface Callback {
        void onError(Throwable error);
    }

    interface Cancelable {
        public void canceltask();
    }
}
