/*
 * Base class for alerts built on BasePopUpAlert: a subclass names its layout in getMainLayoutId,
 * onCreateContentView inflates it, and button clicks go to mItemClick. The constructor throws
 * unless the context is an Activity. It calls configuration last, which is before any subclass
 * field initializer or constructor body has run.
 */
package selnofen.ui.CustomPopUpWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * An alert whose content is the layout of getMainLayoutId and whose buttons report to an
 * ItemClickListener.
 */
public abstract class CustomBPWindow extends BasePopUpAlert {
    protected ItemClickListener mItemClick;

    public CustomBPWindow(Context context, ItemClickListener itemClick) {
        super((Activity) context);
        mItemClick = itemClick;
        configuration();
    }

    @Override
    public View onCreateContentView(Context context) {
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        return LayoutInflater.from(context).inflate(getMainLayoutId(), null);
    }

    protected abstract int getMainLayoutId();

    /**
     * Runs once the dialog is built.
     */
    protected void configuration() {
        mAlertDialogue.getWindow().setGravity(getGravity());
    }

    protected int getOrientation() {
        return getContext().getResources().getConfiguration().orientation;
    }

    public interface ItemClickListener {
        /**
         * Returns true when the alert is to close.
         */
        boolean itemClick(int viewId, int viewTag);

        void viewDismiss();
    }
}
