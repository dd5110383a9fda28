/*
 * Detects the soft keyboard by watching the decor view's visible display frame on each global
 * layout pass. The first pass records a baseline height. Later passes compare against it: a shrink
 * of more than 200 px is reported as keyboard shown and a growth of more than 200 px as hidden,
 * and the baseline then moves to the new height. Callers get an instance from setListener and must
 * call clearListener to detach it.
 */
package selnofen.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Utility for checking if the soft keyboard has been opened
 */
public class KeyboardUtils {

    /**
     * 0 means no baseline yet; the first layout pass fills it without notifying.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Adds a global layout listener to the window's decor view. clearListener stops
     * notifications and removes this listener.
     */
    public KeyboardUtils(Activity act) {

        //获取rootView
        rootView = act.getWindow().getDecorView();

        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override

            public void onGlobalLayout() {

                //获取当前根视图在屏幕上显示的大小

                Rect r = new Rect();

                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();

                // Records the first measured height as the reference for all later comparisons.
                if (rootViewVisibleHeight == 0) {

                    rootViewVisibleHeight = visibleHeight;

                    return;

                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变

                if (rootViewVisibleHeight == visibleHeight) {

                    return;

                }

                //根视图显示高度变小超过200，可以看作软键盘显示了

                if (rootViewVisibleHeight - visibleHeight > 200) {

                    // Example: baseline 1800 and visible 1000 give keyBoardShow(800) and a new
                    // baseline of 1000.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);

                    }

                    rootViewVisibleHeight = visibleHeight;

                    return;

                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了

                if (visibleHeight - rootViewVisibleHeight > 200) {

                    // Reached only for growth over 200; changes of 1 to 200 px in either direction
                    // pass both checks and leave the baseline unchanged, so small shifts add up
                    // against the old value.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }

                    rootViewVisibleHeight = visibleHeight;

                }

            }

        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

    }


    /**
     * Private, so setListener is the only way in this class to attach a listener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * After this the instance no longer observes layout, and nothing here reattaches it.
     */
    public void clearListener() {
        this.onSoftKeyBoardChangeListener = null;
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /*
    *  外部设置键盘事件监听
    *
    *
    *
    * */
    public static KeyboardUtils setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {

        KeyboardUtils softKeyBoardListener = new KeyboardUtils(activity);

        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);

        return softKeyBoardListener;

    }

    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);

    }

}
