/*
 * Drives the certification alerts under Robolectric and checks what each one sends to its
 * listeners and how each is laid out. One Recorder stands in for both listener interfaces and logs
 * every call as text. Its close flag decides whether a click closes the alert. Sizes are checked
 * under fixed screen qualifiers. Keyboard movement is simulated with KeyboardUtilsTest's helper.
 */
package selnofen.ui.CustomPopUpWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import selnofen.certification.R;
import selnofen.tools.KeyboardUtilsTest;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private Activity activity;
    /**
     * JUnit creates a new test-class instance for each test, so every test starts with an empty
     * event list and close set to false.
     */
    private final Recorder recorder = new Recorder();

    static class Recorder implements CustomBPWindow.ItemClickListener, Alert_Sub2_CustomBP.EditTextChangeListener {
        final List<String> events = new ArrayList<>();
        boolean close;

        @Override
        public boolean itemClick(int viewId, int viewTag) {
            events.add("item " + viewId + " " + viewTag);
            // With false, the alert stays open after the click.
            return close;
        }

        @Override
        public void viewDismiss() {
            events.add("viewDismiss");
        }

        @Override
        public void textChanged(int widgetID, String newText, int type) {
            events.add("text " + type + " " + newText);
        }

        @Override
        public void afterClickConfirm(String name, String id) {
            events.add("confirm " + name + " " + id);
        }

        @Override
        public void clickBack() {
            events.add("back");
        }
    }

    @Before
    public void createActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Alert_CustomBP> T show(T alert) {
        alert.showPopupWindow();
        // Runs the tasks that showing posted to the main thread, so that the assertions see the
        // finished layout.
        shadowOf(Looper.getMainLooper()).idle();
        return alert;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void certificationPromptSendsTagsAndClosesOnlyOnTrue() {
        Alert_Sub1_CustomBP alert = show(new Alert_Sub1_CustomBP(activity, recorder));
        // The prompt has no close button, so a click or the back key are the only ways it could
        // close.
        assertEquals(View.GONE, alert.closeBtn.getVisibility());

        alert.qvYanZheng.performClick();
        alert.mAlertDialogue.onBackPressed();
        // Neither the click, whose listener returned false, nor the back key closes the prompt.
        assertTrue(alert.mAlertDialogue.isShowing());

        recorder.close = true;
        // With close set to true, the trial button sends tag 2, the alert closes, and viewDismiss
        // follows.
        alert.qvshiwan.performClick();
        assertFalse(alert.mAlertDialogue.isShowing());
        assertEquals("[item " + R.id.qvrenzheng + " 1, item " + R.id.qvshiwan + " 2, viewDismiss]",
                recorder.events.toString());
    }

    @Test
    public void authorizedPromptHidesTrialAndMovesVerifyDown() {
        Alert_Sub11_CustomBP alert = show(new Alert_Sub11_CustomBP(activity, recorder));
        assertEquals(View.GONE, alert.qvshiwan.getVisibility());
        assertEquals(View.GONE, alert.qvshiwanTips.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alert.qvYanZheng.getLayoutParams();
        // The verify button is centred vertically in the upper part of the alert: if alertHeight
        // were 974, then (int)(974 × 0.645) = 628, 628 − 50 = 578, and 578 / 2 = 289.
        assertEquals(((int) (alert.alertHeight * 0.645) - 50) / 2, params.topMargin);
    }

    @Test
    public void formEnablesNextOnlyWithBothFields() {
        Alert_Sub2_CustomBP alert = show(new Alert_Sub2_CustomBP(activity, recorder, recorder));
        // Next is enabled only while both fields hold text, and its background switches between
        // the blue and the grey image to match.
        assertFalse(alert.nextBTN.isEnabled());
        alert.nameEdit.setText("张三");
        assertFalse(alert.nextBTN.isEnabled());
        alert.identificationEdit.setText("1");
        assertTrue(alert.nextBTN.isEnabled());
        assertEquals(R.mipmap.certification_btn_back_blue_short,
                shadowOf(alert.nextBTN.getBackground()).getCreatedFromResId());
        alert.nameEdit.setText("");
        assertFalse(alert.nextBTN.isEnabled());
        assertEquals(R.mipmap.certification_btn_back_grey_short,
                shadowOf(alert.nextBTN.getBackground()).getCreatedFromResId());
        // Type 1 is the name field and type 2 the ID field. Clearing the name reports empty text.
        assertEquals("[text 1 张三, text 2 1, text 1 ]", recorder.events.toString());

        // Disables both buttons while a confirmation is pending; enableBtnsAfterReset turns them
        // back on.
        alert.disableBtnsAfterClickNect();
        assertFalse(alert.backBTN.isEnabled());
        alert.enableBtnsAfterReset();
        assertTrue(alert.backBTN.isEnabled() && alert.nextBTN.isEnabled());
    }

    @Test
    public void formChecksNameAndIdBeforeConfirming() {
        Alert_Sub2_CustomBP alert = show(new Alert_Sub2_CustomBP(activity, recorder, recorder));
        alert.nameEdit.setText("张");
        alert.identificationEdit.setText("110101199003071233");
        alert.nextBTN.performClick();
        // The one-character name is refused, and the error shows in afterShiWantips without a call
        // to afterClickConfirm.
        assertEquals(activity.getString(R.string.dbt_certification_alert_name_error), text(alert.afterShiWantips));

        alert.nameEdit.setText("张三");
        // The wrong check digit gives the identification error.
        alert.identificationEdit.setText("110101199003071234");
        alert.nextBTN.performClick();
        assertEquals(activity.getString(R.string.dbt_certification_alert_identification_error),
                text(alert.afterShiWantips));

        recorder.events.clear();
        alert.identificationEdit.setText("110101199003071233");
        alert.nextBTN.performClick();
        // The form is still open because close is false, so backBTN can be clicked. It reports
        // only clickBack and no item.
        alert.backBTN.performClick();
        // A valid submit reports confirm first and then item tag 1. Setting the ID again fires
        // textChanged once more.
        assertEquals("[text 2 110101199003071233, confirm 张三 110101199003071233, item " + R.id.nextBTN
                + " 1, back]", recorder.events.toString());

        // The reset code replaces the shown message with the text passed in and returns true.
        assertTrue(alert.doExtraThing(Alert_Sub2_CustomBP.EXTRA_STATE_CODE_RESET_ALERT_MSG, "服务器繁忙"));
        assertEquals("服务器繁忙", text(alert.afterShiWantips));
    }

    @Test
    public void resultAlertsSendTagOneAndShowTheirTexts() {
        // Sub5 shows the message it is given. Sub6 puts the number it is given into its message,
        // and its button label differs from the other result alerts.
        Alert_CustomBP[] alerts = {
                show(new Alert_Sub3_CustomBP(activity, recorder)),
                show(new Alert_Sub4_CustomBP(activity, recorder)),
                show(new Alert_Sub5_CustomBP(activity, recorder, "身份证号码与姓名不符")),
                show(new Alert_Sub6_CustomBP(activity, recorder, 90))};
        assertEquals("身份证号码与姓名不符", text(alerts[2].subContentV.findViewById(R.id.alertMsgTextV)));
        assertTrue(text(alerts[3].subContentV.findViewById(R.id.alertMsgTextV)).contains("90分钟"));
        assertEquals("退出游戏", text(alerts[3].subContentV.findViewById(R.id.nextBTN)));
        // Every result alert sends tag 1, whichever button carries it.
        alerts[0].subContentV.findViewById(R.id.nextBTN).performClick();
        alerts[1].subContentV.findViewById(R.id.igotitBTN).performClick();
        alerts[2].subContentV.findViewById(R.id.nextBTN).performClick();
        alerts[3].subContentV.findViewById(R.id.nextBTN).performClick();
        assertEquals("[item " + R.id.nextBTN + " 1, item " + R.id.igotitBTN + " 1, item " + R.id.nextBTN
                + " 1, item " + R.id.nextBTN + " 1]", recorder.events.toString());

        // Unlike the prompt, Sub3 and Sub4 close on the back key.
        alerts[0].mAlertDialogue.onBackPressed();
        alerts[1].mAlertDialogue.onBackPressed();
        assertFalse(alerts[0].mAlertDialogue.isShowing() || alerts[1].mAlertDialogue.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void portraitSizeFollowsScreenWidth() {
        // 360 × 640 dp at xxhdpi (3×) is 1080 × 1920 px. In portrait the sizes follow the width:
        // the content is 930 × 974, and the window is as wide as the content.
        Alert_Sub1_CustomBP alert = show(new Alert_Sub1_CustomBP(activity, recorder));
        assertEquals(930, alert.contentView.getLayoutParams().width);
        assertEquals(974, alert.contentView.getLayoutParams().height);
        assertEquals(158, alert.titleV.getLayoutParams().height);
        RelativeLayout.LayoutParams close = (RelativeLayout.LayoutParams) alert.closeBtn.getLayoutParams();
        // Negative margins push the close button out past the content's corner.
        assertEquals(-124, close.bottomMargin);
        assertEquals(-124, close.leftMargin);
        assertEquals(930, alert.mAlertDialogue.getWindow().getAttributes().width);
        // The title's text size is 54 px scaled by 325/379.
        assertEquals(54f * 325 / 379, alert.titleV.getTextSize(), 0.01f);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void landscapeSizeFollowsScreenHeight() {
        // In landscape the screen is 1920 × 1080 px, and the size follows the height instead,
        // giving 888 × 930.
        Alert_Sub1_CustomBP alert = show(new Alert_Sub1_CustomBP(activity, recorder));
        assertEquals(888, alert.contentView.getLayoutParams().width);
        assertEquals(930, alert.contentView.getLayoutParams().height);
    }

    @Test
    public void formRisesWithTheKeyboardUntilDismissed() {
        Alert_Sub2_CustomBP alert = show(new Alert_Sub2_CustomBP(activity, recorder, recorder));
        KeyboardUtilsTest.layoutWithVisibleHeight(activity, 1000);
        // The keyboard now covers 1000 − 700 = 300 pixels.
        KeyboardUtilsTest.layoutWithVisibleHeight(activity, 700);
        // The gap between the bottom of the centred alert and the bottom of the screen.
        int space = (CustomBPUtils.getDeviceScreenSize(activity).y - alert.alertHeight) / 2;
        // The alert rises only by the part of the keyboard that reaches past that gap; with a gap
        // of 100, the bottom margin is (300 − 100) × 2 = 400.
        assertEquals((300 - space) * 2, ((FrameLayout.LayoutParams) alert.fatherView.getLayoutParams()).bottomMargin);

        KeyboardUtilsTest.layoutWithVisibleHeight(activity, 1000);
        // When the keyboard hides, the form drops back to its centred place.
        assertEquals(0, ((FrameLayout.LayoutParams) alert.fatherView.getLayoutParams()).bottomMargin);

        alert.dismiss();
        // Once the form is dismissed, keyboard changes no longer move it.
        KeyboardUtilsTest.layoutWithVisibleHeight(activity, 700);
        assertEquals(0, ((FrameLayout.LayoutParams) alert.fatherView.getLayoutParams()).bottomMargin);
    }

    @Test
    public void dismissListenerRunsWhenAnAlertCloses() {
        Alert_Sub4_CustomBP alert = show(new Alert_Sub4_CustomBP(activity, recorder));
        alert.setOnDismissListener(() -> recorder.events.add("closed"));
        alert.dismiss();
        // The dismiss listener arrives through the main looper, so it only runs after idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Only closed is logged, so dismiss() does not call viewDismiss, unlike closing through a
        // click that returns true.
        assertEquals("[closed]", recorder.events.toString());
    }
}
