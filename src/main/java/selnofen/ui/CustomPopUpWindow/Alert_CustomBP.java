/*
 * Base for centered certification alerts built on CustomBPWindow. When the content view is
 * created, it looks up the alert's views by resource name and sizes the alert from the screen,
 * capped at 400 dp with a height-to-width ratio of 1.0478. It then sizes the title and close
 * button and derives a scale factor from the alert height in dp, passing both results to
 * overridable hooks so subclasses can inflate and scale their own views. During configuration it
 * pins the dialog window width to the alert width on show and, if a subclass opts in, lifts the
 * alert while the soft keyboard is open.
 */
package selnofen.ui.CustomPopUpWindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dbtsdk.common.ct.CtUrlHelper;

import selnofen.DBTLogControl;
import selnofen.tools.KeyboardUtils;

public class Alert_CustomBP extends CustomBPWindow {
    protected ImageView closeBtn;
    protected TextView titleV;
    protected FrameLayout subContentV;

    final static int MAX_WIDTH_HEIGHT_DP = 400;
    final static float ALERT_RATIO = 1.0478f;
    final static float ALERT_TITLE_RATIO = 0.163f;

    public Alert_CustomBP(Context context, ItemClickListener itemClick) {
        super(context, itemClick);
    }


    //    ==================================== allowBackPress(); clickBackgroundDismiss方法的区分 =============
    /*
     * 是否允许按键盘的状态，允许可点击实体后退键退出
     */
    @Override
    protected boolean allowBackPress() {
        // Both this and clickBackgroundDismiss defer to isAllowBackPress, so one override controls
        // back-key and outside-tap dismissal together.
        return isAllowBackPress();
    }

    /*
     *   点击背景结束
     *
     */
    @Override
    protected boolean clickBackgroundDismiss() {
        return isAllowBackPress();
    }

//  ====================================键盘显示的相关回调===========================

    private static final int KEYBOARD_SHOW_VERTICAL_OFFSET = 200;


    private KeyboardUtils keyboardUtils;

    /**
     * Portrait only. spaceForAlert is the gap above or below the centered alert; with screen
     * height 1920, alertHeight 1000 and an 800 px keyboard, the space is 460 and bottomMargin
     * becomes (800 - 460) * 2 = 680. A keyboard shorter than the gap gives a negative margin.
     */
    private void resetKeyboardShowContentView(int offset) {

        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {

            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fatherView.getLayoutParams();

            Point screenPoint = CustomBPUtils.getDeviceScreenSize(getContext());
            int spaceForAlert = (screenPoint.y - alertHeight) / 2;
            layoutParams.bottomMargin = (offset - spaceForAlert) * 2;

            // The animation needs TransitionManager; below KitKat the margin change applies at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(200);
                TransitionManager.beginDelayedTransition(fatherView, transition);
            }

            fatherView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Runs in any orientation and clears whatever margin the show handler set.
     */
    private void resetKeyboardHiddenContentView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fatherView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        fatherView.setLayoutParams(layoutParams);
    }

    /**
     * Keyboard adaptation is off unless a subclass returns true; configuration reads this once.
     */
    protected boolean isAdaptToKeyboard() {
        return false;

    }

// ===========================================================布局方面===========================

    protected RelativeLayout contentView;
    protected RelativeLayout fatherView;

    @Override
    public View onCreateContentView(Context context) {
        // These fields must be set before resetContentViewSize, which reads contentView, titleV
        // and closeBtn.
        View view = super.onCreateContentView(context);
        contentView = view.findViewById(CtUrlHelper.getIdByName("id", "alertBackgroud"));
        fatherView = view.findViewById(CtUrlHelper.getIdByName("id", "fatherView"));
        titleV = view.findViewById(CtUrlHelper.getIdByName("id", "title"));
        subContentV = view.findViewById(CtUrlHelper.getIdByName("id", "subContentV"));
        closeBtn = view.findViewById(CtUrlHelper.getIdByName("id", "closeBtn"));
        resetContentViewSize();
        return view;
    }

    private void resetContentViewSize() {
        Activity activity = getContext();
        // Without an Activity nothing is sized, and alertWidth and alertHeight stay 0.
        if (activity == null) {
            return;
        }
        final int maxSizePx = dip2px(activity, MAX_WIDTH_HEIGHT_DP);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        RelativeLayout.LayoutParams titleNewParams = (RelativeLayout.LayoutParams) titleV.getLayoutParams();

        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Example at density 3 and a 1080 px screen width: 50 dp is 150 px and the cap is 1200
            // px, so the width is 930 and the height is (int)(930 * 1.0478 + 0.5) = 974.
            int alertOpinionWidth = getScreenWidth(activity) - dip2px(activity, 50);
            layoutParams.width = alertOpinionWidth < maxSizePx ? alertOpinionWidth : maxSizePx;
            layoutParams.height = (int) (layoutParams.width * ALERT_RATIO + 0.5);
        } else {
            // Landscape caps the height instead and derives the width by dividing by the same
            // ratio.
            int alertOpinionHeight = getScreenHeight(activity) - dip2px(activity, 50);
            layoutParams.height = alertOpinionHeight < maxSizePx ? alertOpinionHeight : maxSizePx;
            layoutParams.width = (int) (layoutParams.height / ALERT_RATIO + 0.5);
        }

        titleNewParams.height = (int) (layoutParams.height * ALERT_TITLE_RATIO);
        titleV.setLayoutParams(titleNewParams);
        contentView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
        // Pushes the button out by its own height plus half the height left over in the title;
        // from the example, the title is 974 * 0.163 = 158 px, so a 90 px button gets -90 - 34 =
        // -124.
        closeLayoutParams.bottomMargin = -closeLayoutParams.height - (titleNewParams.height - closeLayoutParams.height) / 2;
        closeLayoutParams.leftMargin = -closeLayoutParams.height - (titleNewParams.height - closeLayoutParams.height) / 2;
        closeBtn.setLayoutParams(closeLayoutParams);

        // Hook order matters: afterLayoutAlertContent runs before setScaleFactor, so views a
        // subclass inflates in the first hook exist when afterLayoutWithScaleFactor scales them.
        alertHeight = layoutParams.height;
        afterLayoutAlertContent(layoutParams.width, layoutParams.height);
        setScaleFactor(alertHeight);
    }


    protected int alertWidth;
    /**
     * Pixel size of the alert, set by resetContentViewSize and read when the keyboard shows and
     * when the window opens.
     */
    protected int alertHeight;

    protected void afterLayoutAlertContent(int width, int height) {
        this.alertWidth = width;
        this.alertHeight = height;
    }

    /**
     * Narrows the dialog window to the alert width each time it is shown; setOnShowListener
     * replaces any show listener set on the dialog earlier.
     */
    private void resetAlertWindow() {
        mAlertDialogue.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = mAlertDialogue.getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.width = alertWidth;
                window.setAttributes(windowParams);
            }
        });
    }

    private double scaleFactor;

    /**
     * Scales against a 379 dp reference height: 974 px at density 3 is 325 dp, so the factor is
     * about 0.858.
     */
    private void setScaleFactor(int height) {
        double newHeight = px2dip(getContext(), height);
        scaleFactor = newHeight * 1.0 / 379;
        afterLayoutWithScaleFactor((float) scaleFactor);
    }

    protected void afterLayoutWithScaleFactor(float factor) {
        // Multiplies the current text size, so each call compounds on the last.
        titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleV.getTextSize() * factor);
    }


    protected int getScreenDPWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float scale = metrics.density;
        return (int) (metrics.widthPixels / scale + 0.5f);
    }

    protected int getScreenDPHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float scale = metrics.density;
        return (int) (metrics.heightPixels / scale + 0.5f);
    }

    protected int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public  static  int getScreenHeight_static(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    public  static  int getScreenWidth_static(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, plus 0.5, so 138.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    @Override
    protected void configuration() {
        // The keyboard listener exists only when isAdaptToKeyboard is true, and dismiss relies on
        // that to decide whether to detach it.
        super.configuration();
        resetAlertWindow();
        if (isAdaptToKeyboard()) {
            keyboardUtils = KeyboardUtils.setListener(getContext(), new KeyboardUtils.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    resetKeyboardShowContentView(height);
                }

                @Override
                public void keyBoardHide(int height) {
                    resetKeyboardHiddenContentView();
                }
            });
        }
    }

    /**
     * Default false: neither the back key nor a tap outside dismisses the alert.
     */
    protected boolean isAllowBackPress() {
        return false;
    }

    public boolean doExtraThing(int clickType, Object clickInfo) {

        return false;
    }


    @Override
    protected int getMainLayoutId() {
        return CtUrlHelper.getIdByName("layout", "certification_alert_center");
    }

    /**
     * The item listener decides: true notifies viewDismiss and closes the alert, false leaves it
     * open. viewTag is the button code, 1 or 2 in Alert_Sub1_CustomBP.
     */
    void bindingClickWithView(final View view, final int viewTag) {
        if (mItemClick.itemClick(view.getId(), viewTag)) {
            mItemClick.viewDismiss();
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Detaches the keyboard listener so it stops moving a dismissed alert; clearing the field
        // makes a second dismiss skip this step.
        if (keyboardUtils != null) {
            DBTLogControl.i("CertificationManager", "移除键盘监听");
            keyboardUtils.clearListener();
            keyboardUtils=null;
        }
    }
}
