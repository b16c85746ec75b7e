// Small working replacement of the ad SDK's dialog: a layout whose views call back when clicked.
package com.meta.android.mpg.common.api.internal.ui.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class CommonDialog extends BaseDialog {
    private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
    private int layoutId;
    private int margin;
    private boolean center;
    private boolean cancelOnTouchOutside = true;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setViewClick(int viewId, View.OnClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public CommonDialog setDismissClick(int viewId) {
        return setViewClick(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CommonDialog setDialogListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public CommonDialog setCenter() {
        center = true;
        return this;
    }

    public CommonDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CommonDialog setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        return this;
    }

    public CommonDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        for (int i = 0; i < clicks.size(); i++) {
            view.findViewById(clicks.keyAt(i)).setOnClickListener(clicks.valueAt(i));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getDialog().getWindow();
        window.setLayout(getResources().getDisplayMetrics().widthPixels - 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (center) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
