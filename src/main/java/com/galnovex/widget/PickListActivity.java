package com.galnovex.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.io.Serializable;
import java.util.List;

/**
 * A screen listing items to choose one from, pulled down to refresh: a tap on a row closes it
 * with that item under "OBJ". The subclass loads the items and names each row.
 */
public abstract class PickListActivity<T extends Serializable> extends ToolbarActivity {
    private ListPage<T> page;

    /**
     * Loads the items into a {@link Rows}.
     */
    protected abstract void load();

    protected abstract String label(T item);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);
        page = new ListPage<>();
        addFragment(R.id.fragment, page);
    }

    /**
     * Shows the items that a load answers. Made as an anonymous subclass naming the reply's type,
     * which HttpCallback reads: {@code new Rows<BaseResponse<List<ItemMyVehicle>>>() {}}.
     */
    protected abstract class Rows<D extends BaseResponse<List<T>>> extends HttpCallback<D> {
        @Override
        public void onDataReturn(D response) {
            page.setItems(response.data);
        }

        @Override
        public void onFinished() {
            page.setRefreshing(false);
        }
    }

    /**
     * The list of the PickListActivity that shows it.
     */
    public static class ListPage<T extends Serializable> extends PtrListFragment<T> implements AdapterView.OnItemClickListener {
        @SuppressWarnings("unchecked")
        private PickListActivity<T> host() {
            return (PickListActivity<T>) getActivity();
        }

        @Override
        public void onInit(@Nullable Bundle savedInstanceState) {
            super.onInit(savedInstanceState);
            ((ListView) findViewById(R.id.list)).setOnItemClickListener(this);
        }

        @Override
        public void onRefresh() {
            host().load();
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_dropdown_text;
        }

        @Override
        protected PtrListViewHolder<T> onCreateViewHolder(final View itemView) {
            return new PtrListViewHolder<T>(itemView) {
                @Override
                public void onBindView(int position, T model) {
                    ((TextView) itemView).setText(host().label(model));
                }
            };
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            host().setResult(Activity.RESULT_OK, new Intent().putExtra("OBJ", (Serializable) parent.getItemAtPosition(position)));
            host().finish();
        }
    }
}
