/*
 * Text-editing dialog that fills an EditText from the "text" argument. On OK it reports the new
 * text to the host listener, together with the "caller" tag and whether the original text was
 * empty; cancel just closes the dialog.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordavia.ledbanner.R;

/**
 * 编辑文字对话框，没有传入文字时为新建
 */
public class TextEditDialogFragment extends BaseDialogFragment {

    /**
     * Arguments are set only here, so the dialog must be created through this method, or
     * getArguments returns null in initView.
     */
    public static DialogFragment newInstance(String text, String caller) {
        DialogFragment fragment = new TextEditDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putString("caller", caller);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_edit;
    }

    @Override
    protected boolean haveBackground() {
        return true;
    }

    @Override
    protected void initView(View view) {
        final EditText editText = findView(R.id.edit_text);
        final String text = getArguments().getString("text");
        editText.setText(text);
        findView(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newText = editText.getText().toString();
                // Empty input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(newText)) return;
                if (appFragmentListener != null) {
                    // The last argument is true when the dialog was opened with null or empty
                    // text, meaning a new entry rather than an edit.
                    appFragmentListener.onTextEdit(getArguments().getString("caller"), newText, TextUtils.isEmpty(text));
                }
                dismiss();
            }
        });
        findView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
