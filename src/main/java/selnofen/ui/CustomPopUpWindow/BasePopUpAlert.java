/*
 * Wraps a Dialog with no title bar and a transparent background, built once in the constructor
 * from the view a subclass returns in onCreateContentView. clickBackgroundDismiss and
 * allowBackPress both return false here, so by default neither a touch outside nor Back cancels
 * it. The Activity is held only weakly, so getContext can return null once it is gone.
 */
package selnofen.ui.CustomPopUpWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public abstract class BasePopUpAlert {
    /**
     * 模态的Dialog Alert
     */
    protected Dialog mAlertDialogue;
    private OnDismissListener onDismssListener;
    protected WeakReference<Activity> mContext;

    public BasePopUpAlert(Activity context) {
        mContext = new WeakReference<Activity>(context);
        mAlertDialogue = new Dialog(context);
        mAlertDialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onCreateContentView runs inside this constructor, before any subclass field
        // initializers, so a subclass cannot rely on its own initialized fields there.
        mAlertDialogue.setContentView(getLayoutView(context));
        mAlertDialogue.setCanceledOnTouchOutside(clickBackgroundDismiss());
        mAlertDialogue.setCancelable(allowBackPress());
        mAlertDialogue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public abstract View onCreateContentView(Context context);

    protected View getLayoutView(Context context) {
        return onCreateContentView(context);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean clickBackgroundDismiss() {
        return false;
    }

    protected boolean allowBackPress() {
        return false;
    }


    public void setOnDismissListener(OnDismissListener onDismssListener) {
        this.onDismssListener = onDismssListener;
        // The wrapper reads the field at dismiss time, and each call sets a new dialog listener,
        // so calling this again replaces the callback.
        mAlertDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BasePopUpAlert.this.onDismssListener.onDismiss();
            }
        });
    }

    protected Activity getContext() {
        return mContext != null ? mContext.get() : null;
    }

    public void dismiss() {
        if (mAlertDialogue != null) {
            mAlertDialogue.dismiss();
        }
    }


    public void showPopupWindow() {
        // Skips show() while the dialog is already visible, so repeated calls do not reshow it.
        if (mAlertDialogue != null && (!mAlertDialogue.isShowing())){
            mAlertDialogue.show();
        }
    }

    public interface OnDismissListener {
        public void onDismiss();
    }

}
