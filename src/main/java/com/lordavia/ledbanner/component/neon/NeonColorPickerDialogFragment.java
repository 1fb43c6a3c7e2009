/*
 * Shows a dialog with an 8-column grid of neon color swatches and reports the picked one back to
 * the caller. newInstance stores the caller tag, action id and starting color in the arguments,
 * and initView reads them back. The starting value preselects a swatch. Tapping a cell only moves
 * the selection. OK hands the selected adapter position, not an ARGB value, to appFragmentListener
 * and then dismisses. Cancel dismisses without any callback.
 */
package com.lordavia.ledbanner.component.neon;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.NeonColorAdapter;
import com.lordavia.ledbanner.component.BaseDialogFragment;

/**
 * <p>
 * 说明：霓虹灯颜色选择器
 */
public class NeonColorPickerDialogFragment extends BaseDialogFragment {
    private RecyclerView mList;
    private NeonColorAdapter mAdapter;

    /**
     * caller and actionId are not used here; they are passed back unchanged on OK so the receiver
     * can tell which control opened the picker.
     */
    public static DialogFragment newInstance(String caller, int actionId,int inputColor){
        DialogFragment fragment = new NeonColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("caller", caller);
        args.putInt("actionId", actionId);
        args.putInt("inputColor", inputColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neon_color_picker;
    }

    @Override
    protected boolean haveBackground() {
        return true;
    }

    @Override
    protected void initView(View view) {
        mList = view.findViewById(R.id.list);
        mAdapter = new NeonColorAdapter();
        mList.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                mAdapter.setSelectedIndex(position);
            }
        });
        // Preselects the swatch from the starting value, so pressing OK without tapping still
        // returns a selection.
        mAdapter.setColorValueSelected(getArguments().getInt("inputColor"));
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appFragmentListener != null) {
                    // The third argument is the selected index;
                    // StickEditorFragment.onColorSelected uses it as an index into
                    // NeonColors.getColors().
                    appFragmentListener.onColorSelected(getArguments().getString("caller"), getArguments().getInt("actionId"), mAdapter.getSelectedIndex());
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
