/*
 * Lists saved LED styles in a fixed-size dialog and lets the user pick or delete one. initView
 * builds the list and calls loadLedText, which reads all styles from LedDao in the background and
 * swaps them into the adapter on the main thread. Tapping a row hands its LedStyle to the host
 * activity's AppFragmentListener and closes the dialog. The delete button removes the row from the
 * adapter, then the record from LedDao.
 */
package com.lordavia.ledbanner.component.led;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewAdapter;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.LedTextAdapter;
import com.lordavia.ledbanner.component.AppFragmentListener;
import com.lordavia.ledbanner.component.BaseDialogFragment;
import com.lordavia.ledbanner.dblib.LedDao;
import com.lordavia.ledbanner.scroller.led.LedStyle;
import com.lordavia.ad.utils.ScreenUtils;
import com.lordavia.ledbanner.utils.TaskUtils;

import java.util.List;

/**
 * 选择LED样式对话框
 */
public class LedTextDialogFragment extends BaseDialogFragment {
    private RecyclerView mList;
    private LedTextAdapter mAdapter;
    /**
     * Set in onAttach only if the host activity implements the interface; while it is null, row
     * taps do nothing and the dialog stays open.
     */
    private AppFragmentListener appFragmentListener;

    public static DialogFragment newInstance() {
        return new LedTextDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppFragmentListener) {
            this.appFragmentListener = (AppFragmentListener) context;
        }
    }

    @Override
    protected boolean haveBackground() {
        return true;
    }

    @Override
    protected void initView(View view) {
        mList = findView(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new LedTextAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                if (appFragmentListener != null) {
                    appFragmentListener.onLedTextSelected(mAdapter.getItem(position));
                    dismiss();
                }
            }
        });
        mAdapter.setEventListener(new BaseRecyclerViewAdapter.EventListener() {
            @Override
            public void onViewClicked(View view) {
                if (view.getId() == R.id.btn_delete) {
                    removeItem(view);
                }
            }
        });
        loadLedText();
    }

    private void removeItem(View view) {
        // Finds the row from the delete button's parent view, so the button is expected to sit
        // directly in the row's root view.
        int position = mList.getChildAdapterPosition((View) view.getParent());
        if (position == RecyclerView.NO_POSITION) return; // 行正在移除
        // The style is fetched before removal so its id can still be used for the database delete.
        LedStyle ledStyle = mAdapter.getItem(position);
        mAdapter.remove(position);
        // notifyItemRemoved animates just that row instead of refreshing the whole list.
        mAdapter.notifyItemRemoved(position);
        LedDao.getInstance(getActivity()).removeLedStyle(ledStyle.getId());
    }

    private void loadLedText() {
        TaskUtils.execute(new AsyncTask<Object, Object, List<LedStyle>>() {
            @Override
            protected List<LedStyle> doInBackground(Object... params) {
                // Runs off the main thread; onPostExecute then replaces the whole list and redraws
                // it.
                return LedDao.getInstance(getActivity()).getLedStyles();
            }

            @Override
            protected void onPostExecute(List<LedStyle> ledStyles) {
                mAdapter.setList(ledStyles);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void updateDialogWindow(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Fixes the window at 320 by 300 dp, converted to pixels by ScreenUtils.dp2px.
            dialogWindow.setLayout(ScreenUtils.dp2px(getActivity(), 320), ScreenUtils.dp2px(getActivity(), 300));
            if (!haveBackground()) {
                dialogWindow.setBackgroundDrawable(null);
            }
        }
    }
}
