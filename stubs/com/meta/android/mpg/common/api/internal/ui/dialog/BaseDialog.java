// Small working replacement of the ad SDK's dialog base: a DialogFragment that tells its listener when it is dismissed.
package com.meta.android.mpg.common.api.internal.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;

public class BaseDialog extends DialogFragment {
    DialogListener listener;

    public interface DialogListener {
        void onShow();

        void onViewCreated(View v, BaseDialog dialogFragment);

        void onStart();

        void onStop();

        void onDismiss(DialogInterface dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
