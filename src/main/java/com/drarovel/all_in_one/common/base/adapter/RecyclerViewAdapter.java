package com.drarovel.all_in_one.common.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Adapter for lists of ListItemViewModel rows of any kind: each row is inflated from the layout
 * its model names and bound by the holder its model creates. Clicks reported by a holder reach the
 * OnItemClickListener with the clicked model.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemHolder> implements ListItemViewHolder.OnClickListener {

    private final OnItemClickListener onItemClickListener;
    private final List<ListItemViewModel> items = new ArrayList<>();
    /**
     * One entry per view type: the latest row seen of that model class and layout.
     */
    private final List<ListItemViewModel> viewTypes = new ArrayList<>();

    public RecyclerViewAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows with a copy of newItems and notifies only the rows that changed, as
     * decided by the models' equalsById and equalsByContent.
     */
    public void swapItemsAndNotify(List<? extends ListItemViewModel> newItems) {
        final List<ListItemViewModel> oldItems = new ArrayList<>(items);
        final List<ListItemViewModel> copy = new ArrayList<>(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return copy.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equalsById(copy.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equalsByContent(copy.get(newPosition));
            }
        });
        items.clear();
        items.addAll(copy);
        updatePositions();
        result.dispatchUpdatesTo(this);
    }

    /**
     * Appends rows after the present ones.
     */
    public void addItems(List<? extends ListItemViewModel> newItems) {
        int start = items.size();
        items.addAll(newItems);
        updatePositions();
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public ListItemViewModel itemAt(int position) {
        return items.get(position);
    }

    /**
     * Puts item in place of the row at position and rebinds that row.
     */
    public void refreshByPosition(int position, ListItemViewModel item) {
        items.set(position, item);
        item.setPosition(position);
        notifyItemChanged(position);
    }

    private void updatePositions() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListItemViewModel item = items.get(position);
        for (int i = 0; i < viewTypes.size(); i++) {
            ListItemViewModel type = viewTypes.get(i);
            if (type.getClass() == item.getClass() && type.layoutId() == item.layoutId()) {
                // The holder of a new row is made by the row RecyclerView asked about last.
                viewTypes.set(i, item);
                return i;
            }
        }
        viewTypes.add(item);
        return viewTypes.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemViewModel type = viewTypes.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(type.layoutId(), parent, false);
        ListItemViewHolder holder = type.createViewHolder(this, view);
        ButterKnife.bind(holder, view);
        return new ItemHolder(view, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ListItemViewModel item = items.get(position);
        item.setPosition(position);
        holder.holder.bindModel(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemHolder holder) {
        holder.holder.onStart();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        holder.holder.onStop();
    }

    @Override
    public void onClick(ListItemViewModel model) {
        onItemClickListener.onItemClick(model);
    }

    public interface OnItemClickListener {
        void onItemClick(ListItemViewModel model);
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ListItemViewHolder holder;

        ItemHolder(View itemView, ListItemViewHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
