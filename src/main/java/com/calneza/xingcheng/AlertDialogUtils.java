/*
 * Shows a confirm dialog with a positive and a negative button and passes the pressed button, with
 * its dialog, to one listener kept on a lazily created shared instance; setOnButtonClickListener
 * must run before any press, since the handler reads the listener field only on click.
 */
package com.calneza.xingcheng;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtils {
	private static AlertDialogUtils instance;
	/**
	 * One listener serves every dialog, so setting a new one redirects even dialogs already
	 * showing.
	 */
	private OnButtonClickListener listener;

	public static AlertDialogUtils getInstance() {
		if (instance == null) {
			instance = new AlertDialogUtils();
		}
		return instance;
	}

	public void showConfirmDialog(Context context, String message) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.onPositiveButtonClick((AlertDialog) dialog);
				} else {
					listener.onNegativeButtonClick((AlertDialog) dialog);
				}
			}
		};
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", click).setNegativeButton("取消", click).show();
	}

	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}

	public interface OnButtonClickListener {
		void onPositiveButtonClick(AlertDialog dialog);

		void onNegativeButtonClick(AlertDialog dialog);
	}
}
