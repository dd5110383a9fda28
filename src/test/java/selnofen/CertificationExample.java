/*
 * Walks a game's certification flow under Robolectric. An Activity is set up, the manager is bound
 * to it, and the limits parsed from JSON are printed. Then the alerts are driven one after another
 * by clicking views looked up by resource name. The shared listener chains the alerts: tag 1 from
 * the prompt opens the form, and the form's confirm opens the success alert. After each click the
 * texts of the newest dialog are printed.
 */
package selnofen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dbtsdk.common.ct.CtUrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import selnofen.ui.CustomPopUpWindow.Alert_Sub1_CustomBP;
import selnofen.ui.CustomPopUpWindow.Alert_Sub2_CustomBP;
import selnofen.ui.CustomPopUpWindow.Alert_Sub3_CustomBP;
import selnofen.ui.CustomPopUpWindow.CustomBPWindow;

/**
 * What a game does with the library: run with mvn -q test -Dtest=CertificationExample.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationExample {
    private Activity game;

    @Test
    public void run() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Needs to run before any code that reads or writes certification values.
        CertificationManager.getInstance().init(game);
        // The limits are given in minutes and come back in seconds: 90 becomes 5400 for weekdays
        // (true), and 180 becomes 10800 for weekends (false).
        TimeLimitUtils limits = new TimeLimitUtils("{\"shiWanTotalTime\":60,\"weekdayTotalTimeLimit\":90,"
                + "\"weekEndTotalTimeLimit\":180,\"playTimeAreaLimit\":{\"morning\":{\"hour\":8,\"minute\":0},"
                + "\"night\":{\"hour\":22,\"minute\":0}}}");
        System.out.println("trial limit: " + limits.getShiWanLimit() + ", weekday limit: "
                + limits.getCurrentLimitTime(true) + " s, weekend limit: " + limits.getCurrentLimitTime(false)
                + " s, now inside the play window: " + limits.isInTimeArea());

        // Clicking qvrenzheng sends tag 1, which opens the form.
        new Alert_Sub1_CustomBP(game, listener("prompt")).showPopupWindow();
        printShownAlert();
        view("qvrenzheng").performClick();

        // The listener returned true, so the prompt is gone and the newest dialog is the form. The
        // ID entered passes the check, because its weighted sum is 167, 167 % 11 = 2, and that
        // selects X.
        printShownAlert();
        ((TextView) view("nameEditText")).setText("张三");
        ((TextView) view("identificationEditText")).setText("11010519491231002X");
        // With a name and a valid ID filled in, this calls afterClickConfirm, which shows the
        // success alert.
        view("nextBTN").performClick();

        // The newest dialog is now the success alert, so its own nextBTN is the one clicked.
        printShownAlert();
        view("nextBTN").performClick();
    }

    private CustomBPWindow.ItemClickListener listener(final String alert) {
        return new CustomBPWindow.ItemClickListener() {
            @Override
            public boolean itemClick(int viewId, int viewTag) {
                System.out.println(alert + " itemClick tag " + viewTag);
                // Only the prompt's tag 1 leads to the form; every other click is just printed.
                if (alert.equals("prompt") && viewTag == 1) {
                    showForm();
                }
                // Returning true closes the alert after every click.
                return true;
            }

            @Override
            public void viewDismiss() {
                System.out.println(alert + " viewDismiss");
            }
        };
    }

    private void showForm() {
        new Alert_Sub2_CustomBP(game, listener("form"), new Alert_Sub2_CustomBP.EditTextChangeListener() {
            @Override
            public void textChanged(int widgetID, String newText, int type) {
                System.out.println("form textChanged type " + type + ": " + newText);
            }

            @Override
            public void afterClickConfirm(String name, String id) {
                System.out.println("form afterClickConfirm " + name + " " + id);
                new Alert_Sub3_CustomBP(game, listener("success")).showPopupWindow();
            }

            @Override
            public void clickBack() {
                System.out.println("form clickBack");
            }
        }).showPopupWindow();
    }

    private static View view(String name) {
        // Looks only in the most recently shown dialog, so it must be called after that alert has
        // opened. A name that the app does not have resolves to 0.
        return ShadowDialog.getLatestDialog().findViewById(CtUrlHelper.getIdByName("id", name));
    }

    private static void printShownAlert() {
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        System.out.println("alert shows: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with everything below it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and typed text are collected.
        // An empty TextView adds nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
