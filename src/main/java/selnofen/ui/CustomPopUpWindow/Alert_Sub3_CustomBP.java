/*
 * Shows a result step in the alert. It inflates certification_alert_sub3 into subContentV, finds
 * the titles, a container, an image, a text view and a next button, and reports a next press
 * through bindingClickWithView with tag 1. afterLayoutWithScaleFactor multiplies their sizes,
 * margins and text sizes by one factor, relying on the views found in afterLayoutAlertContent.
 * Back presses are allowed.
 */
package selnofen.ui.CustomPopUpWindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dbtsdk.common.ct.CtUrlHelper;

public class Alert_Sub3_CustomBP extends Alert_CustomBP {

    protected TextView subTitleV;
    protected TextView subSubTitleV;
    private LinearLayout successFather;
    private ImageView imageView;
    private TextView successT;
    private Button nextBTN;

    public Alert_Sub3_CustomBP(Context context, CustomBPWindow.ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    protected void afterLayoutAlertContent(int totalWidth, int totalHeight) {
        super.afterLayoutAlertContent(totalWidth, totalHeight);
        // The layout must be inflated before the lookups below, which search only inside
        // subContentV.
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout","certification_alert_sub3"), subContentV);

        nextBTN = subContentV.findViewById(CtUrlHelper.getIdByName("id", "nextBTN"));
        subTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subtitle"));
        subSubTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subSubTitle"));
        successFather = subContentV.findViewById(CtUrlHelper.getIdByName("id", "successFather"));
        imageView = subContentV.findViewById(CtUrlHelper.getIdByName("id", "imageV"));
        successT = subContentV.findViewById(CtUrlHelper.getIdByName("id", "successT"));

        // The button has no logic of its own; the click is handed to the base class with tag 1.
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingClickWithView(v, 1);
            }
        });

    }

    @Override
    protected void afterLayoutWithScaleFactor(float scaleNumber) {
        super.afterLayoutWithScaleFactor(scaleNumber);

        subTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleV.getTextSize() * scaleNumber);
        subSubTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subSubTitleV.getTextSize() * scaleNumber);

        LinearLayout.LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams)subTitleV.getLayoutParams();
        subTitleLayoutParams.topMargin *= scaleNumber;
        LinearLayout.LayoutParams subSubTitleLayoutParams = (LinearLayout.LayoutParams)subSubTitleV.getLayoutParams();
        subSubTitleLayoutParams.topMargin *= scaleNumber;

        subTitleV.setLayoutParams(subTitleLayoutParams);
        subSubTitleV.setLayoutParams(subSubTitleLayoutParams);

//        successFather
        LinearLayout.LayoutParams successFatherLP = (LinearLayout.LayoutParams)successFather.getLayoutParams();
        // Height and top margin scale while the width stays as laid out; 120 px at 1.5 becomes
        // 180.
        successFatherLP.height *= scaleNumber;
        successFatherLP.topMargin *= scaleNumber;
        successFather.setLayoutParams(successFatherLP);


        // height is derived from the unscaled width
        LinearLayout.LayoutParams imageVP = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // With width 90 px and factor 1.5, height becomes 135 and then width becomes 135, so the
        // image ends square whatever its layout height. Swapping these two lines would give width
        // 135 and height 202.
        imageVP.height = (int) (imageVP.width * scaleNumber);
        imageVP.width *= scaleNumber;
        imageView.setLayoutParams(imageVP);


        LinearLayout.LayoutParams successTP = (LinearLayout.LayoutParams)successT.getLayoutParams();
        // The same rule applies to the text view: its height is replaced by the unscaled width
        // times the factor, and then the width scales.
        successTP.height = (int) (successTP.width * scaleNumber);
        successTP.width *= scaleNumber;
        successT.setLayoutParams(successTP);
        successT.setTextSize(TypedValue.COMPLEX_UNIT_PX, successT.getTextSize() * scaleNumber);


        LinearLayout.LayoutParams nextBTNLayoutParams = (LinearLayout.LayoutParams)nextBTN.getLayoutParams();
        nextBTNLayoutParams.width *= scaleNumber;
        nextBTNLayoutParams.height  *= scaleNumber;
        nextBTN.setLayoutParams(nextBTNLayoutParams);
        nextBTN.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextBTN.getTextSize() * scaleNumber);
    }

    @Override
    protected boolean isAllowBackPress() {
        return true;
    }
}
