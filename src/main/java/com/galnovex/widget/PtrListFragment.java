package com.galnovex.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list pulled down to refresh, loaded on opening; each row is the item layout shown by the
 * holder made for it.
 */
public abstract class PtrListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Made once per row view (itemView, the item layout); shows one model in it.
     */
    public abstract static class PtrListViewHolder<T> {
        public PtrListViewHolder(View itemView) {
        }

        public abstract void onBindView(int position, T model);
    }

    private final List<T> items = new ArrayList<>();
    private SwipeRefreshLayout refresh;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
                convertView.setTag(onCreateViewHolder(convertView));
            }
            ((PtrListViewHolder<T>) convertView.getTag()).onBindView(position, items.get(position));
            return convertView;
        }
    };

    protected abstract int getItemLayoutRes();

    protected abstract PtrListViewHolder<T> onCreateViewHolder(View itemView);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ptr_list;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        reload();
    }

    /**
     * Shows the refresh indicator and loads the list again (onRefresh).
     */
    public void reload() {
        refresh.setRefreshing(true);
        onRefresh();
    }

    protected void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh indicator once a load has answered.
     */
    protected void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }
}
