package com.lornelio.ttslecast.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.ttslecast.R;

/**
 * Each instance holds its own dialog, built with its own context, so a dialog never outlives or
 * reaches into another Activity.
 */
public class DialogCenterUtil {
    private AlertDialog mDialog;
    private Context context;
    private OnDialogClick dialogClick = null;

    /**
     * 创建dialog
     * @param context
     */
    public DialogCenterUtil(Context context) {
        this.context = context;
        // The dismiss listener clears the field so the next open() or openSingle() builds a fresh
        // dialog.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this.context, R.style.dialog_common_theme)
                    .create();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
        }
    }

    /**
     * 1.设置弹出框为不可以点旁边区域去掉
     */
    public void setCanceledOnTouchOutside() {
        // Applies to the dialog as it currently exists. A dialog rebuilt after dismissal starts
        // with default behaviour again.
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * 显示单按钮dialog
     * @param title
     */
    public void openSingle(String title) {
        // Empty message and button text leave the content hidden and keep the layout's own button
        // text and colour.
        openSingle(title, "", "", 0);
    }

    /**
     * 单按钮dialog
     * @param title
     * @param str
     */
    public void openSingle(String title, String str) {
        openSingle(title, str, "", 0);
    }


    /**
     * 单按钮dialog
     * @param title
     * @param str
     * @param rightStr
     */
    public void openSingle(String title, String str, String rightStr) {
        openSingle(title, str, rightStr, 0);
    }

    /**
     * 单按钮dialog
     * @param title
     * @param messageTxt
     * @param rightTxt   按钮文字
     * @param textColor  字色
     */
    public void openSingle(
            String title,
            String messageTxt,
            String rightTxt,
            int textColor
    ) {

        // Builds a dialog when none is live, the way the seven-argument open() does.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
        ///设置标题
        TextView tv_title = layout.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        //设置内容
        TextView tv_content = layout.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(messageTxt)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(messageTxt);
        }

        LinearLayout ll_double = layout.findViewById(R.id.ll_double);
        TextView tv_singer_txt = layout.findViewById(R.id.tv_singer);

        ll_double.setVisibility(View.GONE);
        tv_singer_txt.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(rightTxt)) {
            tv_singer_txt.setText(rightTxt);
        }
        // Zero keeps the layout's button colour.
        if (textColor != 0) {
            tv_singer_txt.setTextColor(textColor);
        }

        tv_singer_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDialogClick() must have been called before the click. The single button
                // reports 0.
                dialogClick.onClick(0);
            }
        });
        // A dialog takes its view only when first shown, so a showing one is closed first.
        if (isShowing()) {
            close();
        }
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this.context, R.style.dialog_common_theme)
                    .create();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
        }
        mDialog.setView(layout);
        mDialog.show();
    }


    /**
     * 单按钮文案
     *
     * @param title
     * @param rightTxt
     */
    public void openWithBtnName(String title, String rightTxt) {
        // A non-empty singer text selects the single-button layout.
        open(title, "", "", "", rightTxt, 0, 0);
    }

    /**
     * 双按钮dialog
     *
     * @param title
     * @param messageTxt
     */
    public void open(String title, String messageTxt) {
        open(title, messageTxt, "", "", "", 0, 0);
    }

    /**
     * 双按钮dialog
     *
     * @param title
     * @param messageTxt
     * @param right_txt
     * @param left_txt
     */
    public void open(String title, String messageTxt, String right_txt, String left_txt) {
        open(title, messageTxt, right_txt, left_txt, "", 0, 0);
    }

    /**
     * @param title
     * @param right_txt
     * @param left_txt
     */
    public void open(String title, String right_txt, String left_txt) {
        // No message: open("T", "OK", "No") shows "OK" on the right and "No" on the left.
        open(title, "", right_txt, left_txt, "", 0, 0);
    }


    /**
     * @param dg_title       标题
     * @param messageTxt     内容
     * @param right_txt      右侧按钮文字
     * @param left_txt       左侧按钮文字
     * @param singer_txt     单按钮文字
     * @param right_txt_font 右侧按钮字色
     * @param left_txt_font  左侧按钮字色
     */
    public void open(
            String dg_title,
            final String messageTxt,
            String right_txt,
            final String left_txt,
            final String singer_txt,
            final int right_txt_font,
            final int left_txt_font
    ) {

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);

        ///设置标题
        TextView tv_title = layout.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(dg_title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(dg_title);
        }

        //设置内容
        TextView tv_content = layout.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(messageTxt)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(messageTxt);
        }

        //设置左右按钮
        LinearLayout ll_double = layout.findViewById(R.id.ll_double);
        TextView tv_singer_txt = layout.findViewById(R.id.tv_singer);

        // Non-empty singer_txt hides the left/right row. The row's listeners below are still
        // attached but cannot be reached.
        if (!TextUtils.isEmpty(singer_txt)) {
            tv_singer_txt.setText(singer_txt);
            tv_singer_txt.setVisibility(View.VISIBLE);
            ll_double.setVisibility(View.GONE);

            tv_singer_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogClick.onClick(0);
                }
            });
        } else {
            ll_double.setVisibility(View.VISIBLE);
            tv_singer_txt.setVisibility(View.GONE);
        }

        TextView tv_left = layout.findViewById(R.id.tv_left);
        TextView tv_right = layout.findViewById(R.id.tv_right);

        if (!TextUtils.isEmpty(right_txt)) {
            tv_right.setText(right_txt);
        }

        // Any nonzero colour is applied on the right. The left colour gets a nonzero check here
        // and a positive check further down.
        if (right_txt_font != 0) {
            tv_right.setTextColor(right_txt_font);
        }
        if (left_txt_font != 0) {
            tv_left.setTextColor(left_txt_font);
        }

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // left_txt must not be null because equals() is called on it. When it matches
                // R.string.dial, this dialog is a call prompt: right closes it and left dials.
                if (left_txt.equals(context.getString(R.string.dial))) {
                    mDialog.dismiss();
                    mDialog = null;
                } else {
                    dialogClick.onClick(0);
                }
            }
        });

        if (!TextUtils.isEmpty(left_txt)) {
            tv_left.setText(left_txt);
        }
        //左侧按钮字色
        if (left_txt_font > 0) {
            tv_left.setTextColor(left_txt_font);
        }
        //左侧按钮点击
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left_txt.equals(context.getString(R.string.dial))) {
                    // messageTxt is used as the phone number. ACTION_DIAL only opens the dialer
                    // with the number filled in and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + messageTxt));
                    context.startActivity(intent);
                    mDialog.dismiss();
                    mDialog = null;
                } else {
                    // Left reports 1 and right reports 0.
                    dialogClick.onClick(1);
                }
            }
        });

        // A dialog takes its view only when first shown, so a showing one is closed first. One
        // not yet shown is reused. Otherwise one is built with the same window setup as the
        // constructor.
        if (isShowing()) {
            close();
        }
        if (mDialog != null) {
            mDialog.setView(layout);
            mDialog.show();
            return;
        }
        mDialog = new AlertDialog.Builder(this.context, R.style.dialog_common_theme)
                .create();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
            }
        });
        mDialog.setView(layout);
        mDialog.show();
    }

    /**
     * Clears mDialog at once, so an open() right after builds a new dialog.
     */
    public void close() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 2.设置为不可取消
     */
    public void setCancelable() {
        // Only affects the dialog currently alive. One built after it closes is cancelable again.
        if (mDialog != null) {
            mDialog.setCancelable(false);
        }
    }

    /**
     * 3.判断弹框是否弹出
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void setDialogClick(OnDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface OnDialogClick {
        void onClick(int i);
    }
}
