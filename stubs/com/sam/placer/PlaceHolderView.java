package com.sam.placer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the com.sam.placer list view: a RecyclerView whose rows are plain holder objects.
 * A holder names its row layout with @Layout; each time it is bound its @View fields get the row's
 * views, its @Position field the row index, its @Click methods become the click listeners of the
 * views with those ids, and then its @Resolve methods run. Rows are laid out vertically until
 * another layout manager is set.
 */
public class PlaceHolderView extends RecyclerView {

    private final List<Object> holders = new ArrayList<>();
    private final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
        @Override
        public int getItemCount() {
            return holders.size();
        }

        @Override
        public int getItemViewType(int position) {
            Layout layout = holders.get(position).getClass().getAnnotation(Layout.class);
            if (layout == null) {
                throw new IllegalStateException(holders.get(position).getClass().getName() + " has no @Layout");
            }
            return layout.value();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder row, int position) {
            bind(holders.get(position), row.itemView, position);
        }
    };
    // setLayoutManager() detaches the rows through removeAllViews(); the holders stay.
    private boolean swappingLayout;

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            super.setLayoutManager(new LinearLayoutManager(context));
        }
        setAdapter(adapter);
    }

    public void addView(Object holder) {
        holders.add(holder);
        adapter.notifyItemInserted(holders.size() - 1);
    }

    /** Later rows move up and are bound again, so their @Position fields stay right. */
    public void removeView(int position) {
        holders.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, holders.size() - position);
    }

    public void removeView(Object holder) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) == holder) {
                removeView(i);
                return;
            }
        }
    }

    @Override
    public void removeAllViews() {
        if (swappingLayout) {
            super.removeAllViews();
            return;
        }
        holders.clear();
        adapter.notifyDataSetChanged();
    }

    /** Binds every shown row again, so their @Resolve methods run again. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        swappingLayout = true;
        try {
            super.setLayoutManager(layout);
        } finally {
            swappingLayout = false;
        }
    }

    public Adapter<ViewHolder> getViewAdapter() {
        return adapter;
    }

    public int getViewResolverCount() {
        return holders.size();
    }

    public List<Object> getAllViewResolvers() {
        return Collections.unmodifiableList(holders);
    }

    public Object getViewResolverAtPosition(int position) {
        return holders.get(position);
    }

    public Builder getBuilder() {
        return new Builder();
    }

    /** Settings of this view, chained. */
    public class Builder {
        public Builder setHasFixedSize(boolean fixed) {
            PlaceHolderView.this.setHasFixedSize(fixed);
            return this;
        }

        public Builder setItemViewCacheSize(int size) {
            PlaceHolderView.this.setItemViewCacheSize(size);
            return this;
        }

        public Builder setLayoutManager(LayoutManager layout) {
            PlaceHolderView.this.setLayoutManager(layout);
            return this;
        }
    }

    static void bind(final Object holder, android.view.View row, int position) {
        try {
            List<Method> resolves = new ArrayList<>();
            for (Class<?> type = holder.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    View view = field.getAnnotation(View.class);
                    if (view != null) {
                        field.setAccessible(true);
                        field.set(holder, row.findViewById(view.value()));
                    } else if (field.isAnnotationPresent(Position.class)) {
                        field.setAccessible(true);
                        field.setInt(holder, position);
                    }
                }
                for (final Method method : type.getDeclaredMethods()) {
                    Click click = method.getAnnotation(Click.class);
                    if (click != null) {
                        android.view.View target = row.findViewById(click.value());
                        if (target != null) {
                            method.setAccessible(true);
                            target.setOnClickListener(v -> call(holder, method));
                        }
                    } else if (method.isAnnotationPresent(Resolve.class)) {
                        method.setAccessible(true);
                        resolves.add(method);
                    }
                }
            }
            for (Method resolve : resolves) {
                call(holder, resolve);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Object holder, Method method) {
        try {
            method.invoke(holder);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
