/*
 * Shows a failure step whose message comes from the constructor. It inflates
 * certification_alert_sub5 into subContentV, finds the titles, a container, an image, the message
 * view and a next button, and reports a next press through bindingClickWithView with tag 1.
 * afterLayoutWithScaleFactor scales those views by one factor and needs every one of them already
 * found.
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

public class Alert_Sub5_CustomBP extends Alert_CustomBP {

    /**
     * Copy of the constructor's message. The initializer runs after super(...) returns and is then
     * replaced by the argument.
     */
    private String alertMessage = "";
    private TextView alertTextV;
    private LinearLayout failFather;
    private ImageView imageView;
    private Button nextBTN;
    protected TextView subTitleV;
    protected TextView subSubTitleV;


    /**
     * alertTextV is assigned only in afterLayoutAlertContent, so the setText here depends on that
     * method having run during super(...). If it has not, alertTextV is still null at this point.
     */
    public Alert_Sub5_CustomBP(Context context, CustomBPWindow.ItemClickListener itemClickListener, String message) {
        super(context, itemClickListener);
        alertMessage = message;
        alertTextV.setText(alertMessage);
    }

    @Override
    protected void afterLayoutAlertContent(int totalWidth, int totalHeight) {
        super.afterLayoutAlertContent(totalWidth, totalHeight);
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout","certification_alert_sub5"), subContentV);

        nextBTN = subContentV.findViewById(CtUrlHelper.getIdByName("id", "nextBTN"));
        alertTextV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "alertMsgTextV"));

        // Tagged 1 like the other steps' next buttons; the base class decides what the click does.
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindingClickWithView(view, 1);
            }
        });

        subTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subtitle"));
        subSubTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subSubTitle"));
        failFather = subContentV.findViewById(CtUrlHelper.getIdByName("id", "failFather"));
        imageView = subContentV.findViewById(CtUrlHelper.getIdByName("id", "imageV"));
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

//        failFather
        LinearLayout.LayoutParams failFatherLP = (LinearLayout.LayoutParams)failFather.getLayoutParams();
        // Only the container's top margin scales; its size comes from the layout.
        failFatherLP.topMargin *= scaleNumber;
        failFather.setLayoutParams(failFatherLP);

        // height is derived from the unscaled width
        LinearLayout.LayoutParams imageVP = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // Width 64 px at 2.0 gives height 128 and width 128, so the image ends square.
        imageVP.height = (int) (imageVP.width * scaleNumber);
        imageVP.width *= scaleNumber;
        imageView.setLayoutParams(imageVP);

        LinearLayout.LayoutParams alertMsgTextVLP = (LinearLayout.LayoutParams)alertTextV.getLayoutParams();
        // The message view's height and three margins scale, but its width stays as laid out; 30
        // px tall at 1.5 becomes 45.
        alertMsgTextVLP.height *= scaleNumber;
        alertMsgTextVLP.topMargin *= scaleNumber;
        alertMsgTextVLP.leftMargin *= scaleNumber;
        alertMsgTextVLP.rightMargin *= scaleNumber;
        alertTextV.setLayoutParams(alertMsgTextVLP);
        alertTextV.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertTextV.getTextSize() * scaleNumber);

        LinearLayout.LayoutParams nextBTNLayoutParams = (LinearLayout.LayoutParams)nextBTN.getLayoutParams();
        nextBTNLayoutParams.width *= scaleNumber;
        nextBTNLayoutParams.height *= scaleNumber;
        // Unlike in Alert_Sub3_CustomBP, the next button's top margin scales here as well.
        nextBTNLayoutParams.topMargin *= scaleNumber;
        nextBTN.setLayoutParams(nextBTNLayoutParams);
        nextBTN.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextBTN.getTextSize() * scaleNumber);
    }
}
