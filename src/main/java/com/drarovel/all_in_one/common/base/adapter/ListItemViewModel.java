package com.drarovel.all_in_one.common.base.adapter;

import android.view.View;

import java.io.Serializable;

/**
 * One row of a RecyclerViewAdapter list: the payload shown, the layout it is inflated from and the
 * holder that binds it. Rows travel in intents (a coupon screen hands back the replacing row), so
 * the row is Serializable when its payload is.
 */
public abstract class ListItemViewModel<T> implements Serializable {

    private final T payload;
    private final int layoutId;
    /**
     * Index of the row in the adapter list, set by the adapter whenever its list changes.
     */
    private int position;

    public ListItemViewModel(T payload, int layoutId) {
        this.payload = payload;
        this.layoutId = layoutId;
    }

    public T payload() {
        return payload;
    }

    public int layoutId() {
        return layoutId;
    }

    public int position() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds the holder for a view inflated from layoutId(); the adapter binds the holder's views.
     */
    public abstract ListItemViewHolder<T, ListItemViewModel<T>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view);

    /**
     * Whether other stands for the same entry, so the adapter keeps its row when lists are
     * swapped. By default: a row of the same class with an equal payload.
     */
    public boolean equalsById(ListItemViewModel other) {
        return other != null && other.getClass() == getClass()
                && (payload == null ? other.payload == null : payload.equals(other.payload));
    }

    /**
     * Whether the kept row shows the same content, so it needs no rebinding.
     */
    public boolean equalsByContent(ListItemViewModel other) {
        return equalsById(other);
    }
}
