/*
 * Collects a real name and ID number, checks their lengths locally, asks for confirmation in a
 * dialog, then submits them through ApiManager. The callback passed to start is kept in a static
 * field and receives the outcome. For return codes 200 or 500 it gets the server result. For any
 * other code it gets a result with code 9 and the server message, and for a null result it gets
 * code 6. Two help texts open in MpgWebActivity, and a success dialog closes the activity however
 * it is dismissed.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meta.android.mpg.common.resources.ResourceHelper;
import com.meta.android.mpg.common.api.RealNameCallback;
import com.meta.android.mpg.common.api.bean.RealNameResult;
import com.meta.android.mpg.common.api.core.ApiManager;
import com.meta.android.mpg.common.api.internal.ui.dialog.BaseDialog;
import com.meta.android.mpg.common.api.internal.ui.dialog.CommonDialog;
import com.meta.android.mpg.common.utils.DisplayUtils;
import com.meta.android.mpg.common.utils.LogUtils;
import com.meta.android.mpg.common.utils.ToastUtils;

/**
 * 实名认证界面
 */
public class MpgRealNameActivity extends Activity {

    private static final String TAG = MpgRealNameActivity.class.getSimpleName();
    private ImageButton backButton;
    private TextView whatIsView;
    private TextView needKnowledgeView;
    private TextView startCertificationView;
    private EditText realNameInput;
    private EditText numberInput;
    private CommonDialog dialog;
    /**
     * Static so that it carries over from start to the new instance. It holds the latest caller's
     * callback and is not cleared anywhere in this class.
     */
    private static RealNameCallback callback;

    public static void start(Context context, RealNameCallback callback) {
        if (context != null) {
            Intent intent = new Intent(context, MpgRealNameActivity.class);
            // A context that is not an activity has no task to launch into, so the intent needs
            // NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // Assigned after startActivity. Launching is asynchronous, so the field is set before
            // the new instance can report a result.
            MpgRealNameActivity.callback = callback;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, view and string IDs are looked up by name at runtime through ResourceHelper
        // instead of through R constants.
        setContentView(ResourceHelper.getLayoutId(this, "mpg_act_real_name"));
        initViews();
    }

    private void showConfirmDialog(final String name, final String idNumber) {
        dialog = CommonDialog.newInstance()
                .setLayoutId(ResourceHelper.getLayoutId(this, "mpg_dialog_real_name_confirm"))
                .setViewClick(ResourceHelper.getViewId(this, "tvRealNameConfirm"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only from the confirm button. The dialog is
                        // dismissed right after the request starts, without waiting for the
                        // result.
                        ApiManager.getInstance().requestRealName(name, idNumber, new RealNameCallback() {
                            @Override
                            public void realNameResult(RealNameResult realNameResult) {
                                LogUtils.log(TAG, String.valueOf(realNameResult));
                                if (realNameResult != null) {
                                    LogUtils.log(TAG, realNameResult.getReturn_code(), realNameResult.getReturn_msg());
                                    // Both 200 and 500 count as success: the success dialog is
                                    // shown and the caller receives the original result object.
                                    if (realNameResult.getReturn_code() == 200 || realNameResult.getReturn_code() == 500) {
                                        showSuccessDialog();
                                        if (callback != null) {
                                            callback.realNameResult(realNameResult);
                                        }
                                    } else {
                                        ToastUtils.showToast(MpgRealNameActivity.this, ResourceHelper.getString(MpgRealNameActivity.this, "mpg_auth_failed"));
                                        if (callback != null) {
                                            // Every other code is replaced by code 9 but keeps the
                                            // server message, so callers see one failure code.
                                            callback.realNameResult(new RealNameResult(9, realNameResult.getReturn_msg()));
                                        }
                                    }
                                } else if (callback != null) {
                                    // A null result is reported as code 6. If there is no
                                    // callback, nothing happens and the user is shown nothing.
                                    callback.realNameResult(new RealNameResult(6, "result is null or blank"));
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .setDismissClick(ResourceHelper.getViewId(this, "tvRealNameCancel")).setMargin(DisplayUtils.dpToPx(this, 40f)).setCenter()
                .show(getFragmentManager());
    }

    private void initViews() {
        backButton = findViewById(ResourceHelper.getViewId(this, "ibBack"));
        whatIsView = findViewById(ResourceHelper.getViewId(this, "tvIdentifyWhatIs"));
        needKnowledgeView = findViewById(ResourceHelper.getViewId(this, "tvIdentifyNeedKnowledge"));
        startCertificationView = findViewById(ResourceHelper.getViewId(this, "tvStartIdentifyCertification"));
        realNameInput = findViewById(ResourceHelper.getViewId(this, "etIdentifyRealName"));
        numberInput = findViewById(ResourceHelper.getViewId(this, "etIdentifyNumber"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        whatIsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation page in MpgWebActivity with a localized title. The link
                // below works the same way for the notice page.
                MpgWebActivity.start(MpgRealNameActivity.this, "https://webcdn.233leyuan.com/app/explain/certificationsteps/index.html",
                        ResourceHelper.getString(MpgRealNameActivity.this, "mpg_id_explain"));
            }
        });

        needKnowledgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MpgWebActivity.start(MpgRealNameActivity.this, "http://webcdn.233xyx.com/app/userAgreement/metax/certification.html",
                        ResourceHelper.getString(MpgRealNameActivity.this, "mpg_real_name_notice"));
            }
        });

        startCertificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, then checked in order: both non-empty, name 2 to 15
                // characters, ID number 15 to 18 characters. For example, an ID number of 17
                // characters passes and one of 14 is rejected with a toast. Any failed check
                // returns before the dialog is shown.
                String name = realNameInput.getText().toString().trim();
                String idNumber = numberInput.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                    ToastUtils.showToast(MpgRealNameActivity.this, ResourceHelper.getString(MpgRealNameActivity.this, "mpg_error_name_no_input"));
                    return;
                }
                if (name.length() < 2 || name.length() > 15) {
                    ToastUtils.showToast(MpgRealNameActivity.this, ResourceHelper.getString(MpgRealNameActivity.this, "mpg_error_name_too_short"));
                    return;
                }
                if (idNumber.length() < 15 || idNumber.length() > 18) {
                    ToastUtils.showToast(MpgRealNameActivity.this, ResourceHelper.getString(MpgRealNameActivity.this, "mpg_error_no_too_short"));
                    return;
                }
                showConfirmDialog(name, idNumber);
            }
        });
    }

    private void showSuccessDialog() {
        // This dialog cannot be cancelled by Back or by an outside touch. The confirm button and
        // onDismiss both call finish, so the activity closes once the dialog goes away.
        CommonDialog.newInstance()
                .setLayoutId(ResourceHelper.getLayoutId(this, "mpg_dialog_real_name_success"))
                .setViewClick(ResourceHelper.getViewId(this, "tvRealNameConfirm"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onViewCreated(View v, BaseDialog dialogFragment) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .setMargin(DisplayUtils.dpToPx(this, 40f)).setCenter()
                .setDialogCancelable(false).setCancelOnTouchOutside(false)
                .show(getFragmentManager());
    }
}
