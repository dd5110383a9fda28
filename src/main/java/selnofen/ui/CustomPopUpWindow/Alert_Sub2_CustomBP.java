/*
 * Builds a two-field entry step inside the alert's sub-content area. It inflates
 * certification_alert_sub2 into subContentV, wires the name and identification fields and the next
 * and back buttons, and scales those views by a factor. Each edit copies the field text into
 * nameText or identificationText, reports it through EditTextChangeListener, and recomputes
 * whether next is enabled. Pressing next requires a name longer than one character and an
 * identification number accepted by CheckIdCardUtils before both strings go to afterClickConfirm.
 * The views are found in afterLayoutAlertContent, so afterLayoutWithScaleFactor depends on that
 * having run first.
 */
package selnofen.ui.CustomPopUpWindow;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dbtsdk.common.ct.CtUrlHelper;

import selnofen.tools.CheckIdCardUtils;

public class Alert_Sub2_CustomBP extends Alert_CustomBP {

    /**
     * State code that doExtraThing recognises. With it, extraObj must be the String to show in
     * afterShiWantips; any other code goes to the base class and this method answers false.
     */
    public static int EXTRA_STATE_CODE_RESET_ALERT_MSG = 21;

    protected Button nextBTN;
    protected Button backBTN;
    protected EditText nameEdit;
    protected EditText identificationEdit;
    protected TextView afterShiWantips;
    protected LinearLayout btnFather;
    protected TextView subTitleV;
    protected TextView subSubTitleV;

    /**
     * Callbacks to the owner of this alert. textChanged fires after every edit, with type 1 for
     * the name field and 2 for the identification field, and widgetID is the id looked up for that
     * field. afterClickConfirm fires once both inputs pass validation, and clickBack fires when
     * back is pressed.
     */
    public interface EditTextChangeListener{
        void textChanged(int widgetID, String newText, int type);
        void afterClickConfirm(String name, String id);
        void clickBack();
    }

    /**
     * Latest contents of the two fields, kept in step by the text watchers. They start empty so
     * resetNextBTNState and the next-button checks can read their length before any typing.
     */
    protected String nameText = "";
    private String identificationText = "";
    /**
     * May be null, and every callback site checks it. With no listener, the next button skips
     * validation entirely.
     */
    private EditTextChangeListener mEditChangeListener;

    public int EXTRA_STATECODE;
    /**
     * The listener is stored only after super(...) returns, so it is still null during any work
     * done inside the base constructor.
     */
    public Alert_Sub2_CustomBP(Context context, CustomBPWindow.ItemClickListener itemClickListener, EditTextChangeListener editChangeListener){
        super(context, itemClickListener);
        mEditChangeListener = editChangeListener;
    }

    @Override
    protected void afterLayoutAlertContent(int totalWidth, int totalHeight) {
        super.afterLayoutAlertContent(totalWidth, totalHeight);
        // Fills subContentV from the layout resource, and every lookup below depends on this
        // inflation having run first.
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout","certification_alert_sub2"), subContentV);
        nameEdit = subContentV.findViewById(CtUrlHelper.getIdByName("id","nameEditText"));
        identificationEdit = subContentV.findViewById(CtUrlHelper.getIdByName("id","identificationEditText"));
        nextBTN = subContentV.findViewById(CtUrlHelper.getIdByName("id", "nextBTN"));
        backBTN = subContentV.findViewById(CtUrlHelper.getIdByName("id", "backBTN"));
        afterShiWantips = subContentV.findViewById(CtUrlHelper.getIdByName("id", "aftershiwantips"));
        btnFather = subContentV.findViewById(CtUrlHelper.getIdByName("id", "btnFather"));
        subTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subtitle"));
        subSubTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subSubTitle"));

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenation turns the Editable into a String snapshot, so later edits do not
                // change nameText.
                nameText = s + "";

                if(mEditChangeListener != null){
                    mEditChangeListener.textChanged(CtUrlHelper.getIdByName("id","nameEditText"), nameText, 1);
                }
                // Runs after every edit so the next button reflects whether both fields are
                // non-empty.
                resetNextBTNState();
            }
        });

        identificationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                identificationText = s + "";

                if(mEditChangeListener != null){
                    mEditChangeListener.textChanged(CtUrlHelper.getIdByName("id","identificationEditText"), identificationText, 2);
                }
                resetNextBTNState();
            }
        });

        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only when a listener exists; without one, the click goes
                // straight to bindingClickWithView.
                if(mEditChangeListener != null){
                    // Names of zero or one character are rejected: "A" has length 1 and shows the
                    // name error, while "Ab" passes on to the card check. setText with an int
                    // shows the string resource of that id, and the return skips both
                    // afterClickConfirm and bindingClickWithView.
                    if(nameText.length() <= 1){
                        afterShiWantips.setText(CtUrlHelper.getIdByName("string","dbt_certification_alert_name_error"));
                        return;
                    }

                    // validateCardOnly15And18 decides whether the identification format is
                    // accepted. A false result shows the identification error and again stops
                    // before any callback.
                    if (!CheckIdCardUtils.validateCardOnly15And18(identificationText)) {
                        afterShiWantips.setText(CtUrlHelper.getIdByName("string", "dbt_certification_alert_identification_error"));
                        return;
                    }
                    // Both checks passed, so the owner gets the two strings. bindingClickWithView
                    // then reports the click with tag 1, the same tag the other steps use.
                    mEditChangeListener.afterClickConfirm(nameText, identificationText);
                }
                bindingClickWithView(v, 1);
            }
        });

        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing without a listener and is not routed through
                // bindingClickWithView.
                if(mEditChangeListener != null){
                    mEditChangeListener.clickBack();
                }
            }
        });



        // isBeforeShiWan is true in this class, so this branch runs unless a subclass overrides
        // it. Next starts with the short grey background, back and the tips line are shown, the
        // tips are cleared, and next's width is set to 139 dp converted to pixels.
        if(isBeforeShiWan()){
            nextBTN.setBackgroundResource(CtUrlHelper.getIdByName("mipmap", "certification_btn_back_grey_short"));
            backBTN.setVisibility(View.VISIBLE);
            afterShiWantips.setVisibility(View.VISIBLE);
            afterShiWantips.setText("");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)nextBTN.getLayoutParams();
            layoutParams.width = Alert_CustomBP.dip2px(getContext(), 139);
        }

        resetContentViewSize();
    }

    @Override
    protected void afterLayoutWithScaleFactor(float scaleNumber) {
        // Multiplies text sizes, sizes and margins of this step's views by scaleNumber. Compound
        // assignment casts back to int, so a 15 px margin at 1.3 gives 19.5, which becomes 19.
        super.afterLayoutWithScaleFactor(scaleNumber);

        // getTextSize returns pixels, so the result is set with COMPLEX_UNIT_PX; 20 px at 1.5
        // gives 30 px. Nothing records the original size, so a second call would scale again.
        subTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleV.getTextSize() * scaleNumber);
        subSubTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subSubTitleV.getTextSize() * scaleNumber);

        LinearLayout.LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams)subTitleV.getLayoutParams();
        subTitleLayoutParams.topMargin *= scaleNumber;
        LinearLayout.LayoutParams subSubTitleLayoutParams = (LinearLayout.LayoutParams)subSubTitleV.getLayoutParams();
        subSubTitleLayoutParams.topMargin *= scaleNumber;

        subTitleV.setLayoutParams(subTitleLayoutParams);
        subSubTitleV.setLayoutParams(subSubTitleLayoutParams);


        // The edit fields sit in a RelativeLayout while the titles and buttons sit in
        // LinearLayouts, so the casts differ; the wrong cast throws ClassCastException.
        RelativeLayout.LayoutParams nameEditLayoutParams = (RelativeLayout.LayoutParams)nameEdit.getLayoutParams();
        nameEditLayoutParams.width *= scaleNumber;
        nameEditLayoutParams.height *= scaleNumber;
        nameEditLayoutParams.topMargin *= scaleNumber;

        nameEdit.setLayoutParams(nameEditLayoutParams);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameEdit.getTextSize() * scaleNumber);

        RelativeLayout.LayoutParams identificationEditLP = (RelativeLayout.LayoutParams)identificationEdit.getLayoutParams();
        identificationEditLP.width *= scaleNumber;
        identificationEditLP.height *= scaleNumber;
        identificationEditLP.topMargin *= scaleNumber;

        identificationEdit.setLayoutParams(identificationEditLP);
        identificationEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, identificationEdit.getTextSize() * scaleNumber);


        // Only the button row's top margin changes here; the buttons inside are sized separately
        // below.
        RelativeLayout.LayoutParams btnFatherLP = (RelativeLayout.LayoutParams)btnFather.getLayoutParams();
        btnFatherLP.topMargin *= scaleNumber;
        btnFather.setLayoutParams(btnFatherLP);


        LinearLayout.LayoutParams nextBTNLayoutParams = (LinearLayout.LayoutParams)nextBTN.getLayoutParams();
        nextBTNLayoutParams.width *= scaleNumber;
        nextBTNLayoutParams.height  *= scaleNumber;
        nextBTN.setLayoutParams(nextBTNLayoutParams);
        nextBTN.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextBTN.getTextSize() * scaleNumber);

        LinearLayout.LayoutParams backBTNLayoutParams = (LinearLayout.LayoutParams)backBTN.getLayoutParams();
        backBTNLayoutParams.width *= scaleNumber;
        backBTNLayoutParams.height *= scaleNumber;
        backBTN.setLayoutParams(backBTNLayoutParams);
        backBTN.setTextSize(TypedValue.COMPLEX_UNIT_PX, backBTN.getTextSize() * scaleNumber);


        // The tips keep their layout top margin; only the left, right and bottom margins scale.
        RelativeLayout.LayoutParams afterShiWanTipsLayoutParams = (RelativeLayout.LayoutParams)afterShiWantips.getLayoutParams();
        afterShiWanTipsLayoutParams.leftMargin *= scaleNumber;
        afterShiWanTipsLayoutParams.rightMargin *= scaleNumber;
        afterShiWanTipsLayoutParams.bottomMargin *= scaleNumber;
        afterShiWantips.setLayoutParams(afterShiWanTipsLayoutParams);
        afterShiWantips.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterShiWantips.getTextSize() * scaleNumber);
    }

    /**
     * Turns off both buttons; enableBtnsAfterReset turns both back on.
     */
    public void disableBtnsAfterClickNect(){
        backBTN.setEnabled(false);
        nextBTN.setEnabled(false);
    }

    /**
     * Enables next even if a field is empty. The empty-field rule is reapplied only when
     * resetNextBTNState runs on the next edit.
     */
    public void enableBtnsAfterReset(){
        backBTN.setEnabled(true);
        nextBTN.setEnabled(true);
    }


    /**
     * Next is enabled only when both strings are non-empty, and isBeforeShiWan picks the short or
     * full-width image. For example, name "Ab" with an empty identification gives the grey image
     * and a disabled button.
     */
    private void resetNextBTNState(){
        if(nameText.length() > 0 && identificationText.length() > 0){
            int nextBTNImgID = isBeforeShiWan() ? CtUrlHelper.getIdByName("mipmap", "certification_btn_back_blue_short") :
                    CtUrlHelper.getIdByName("mipmap", "certification_btn_back_blue");
            nextBTN.setBackgroundResource(nextBTNImgID);
            nextBTN.setEnabled(true);
            return;
        }

        int nextBTNImgID = isBeforeShiWan() ? CtUrlHelper.getIdByName("mipmap", "certification_btn_back_grey_short") :
                CtUrlHelper.getIdByName("mipmap", "certification_btn_back_grey");
        nextBTN.setBackgroundResource(nextBTNImgID);
        nextBTN.setEnabled(false);
    }

    /**
     * Only landscape changes anything: the tips' bottom margin becomes 8 dp in pixels. Portrait
     * keeps the layout's value.
     */
    private void resetContentViewSize(){
        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams)afterShiWantips.getLayoutParams();

        if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
            viewLayoutParams.bottomMargin = dip2px(getContext(), 8);
            afterShiWantips.setLayoutParams(viewLayoutParams);
        }

    }

    @Override
    protected boolean isAdaptToKeyboard() {
        return true;
    }



    @Override
    public boolean doExtraThing(int stateCode, Object extraObj) {
        // The base result is ignored, and only EXTRA_STATE_CODE_RESET_ALERT_MSG yields true. The
        // cast throws ClassCastException if extraObj is not a String, and the null check allows
        // the call before the views exist.
        super.doExtraThing(stateCode, extraObj);
        if(stateCode == EXTRA_STATE_CODE_RESET_ALERT_MSG){
            String alertMessage = (String)extraObj;
            if(afterShiWantips != null){
                afterShiWantips.setText(alertMessage);
            }
            return true;
        }
        return false;
    }

    /**
     * Fixed at true here. It is protected so a subclass can switch next to the full-width images
     * and skip the setup branch in afterLayoutAlertContent.
     */
    protected boolean isBeforeShiWan(){return true;}

}
