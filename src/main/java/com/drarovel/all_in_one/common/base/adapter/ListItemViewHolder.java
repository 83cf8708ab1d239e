package com.drarovel.all_in_one.common.base.adapter;

/**
 * Binds one ListItemViewModel to the views of its row. The adapter creates it through the model's
 * createViewHolder and fills its view fields with ButterKnife before the first bindModel.
 */
public abstract class ListItemViewHolder<T, VM extends ListItemViewModel<T>> {

    /**
     * The model last bound to this holder.
     */
    protected VM itemModel;

    private final OnClickListener onClickListener;

    public ListItemViewHolder(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener() {
        return onClickListener;
    }

    public void bindModel(VM model, int position) {
        itemModel = model;
    }

    /**
     * Called when the row is attached to the window.
     */
    public void onStart() {
    }

    /**
     * Called when the row is detached from the window.
     */
    public void onStop() {
    }

    /**
     * Receives the model of a clicked row.
     */
    public interface OnClickListener {
        void onClick(ListItemViewModel model);
    }
}
