/*
 * Shows a notice step with an image, a tips text and one acknowledge button, inflated from
 * certification_alert_sub4 into subContentV. The button reports through bindingClickWithView with
 * tag 1. afterLayoutWithScaleFactor scales the three views found in afterLayoutAlertContent by one
 * factor, and back presses are allowed.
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

public class Alert_Sub4_CustomBP extends Alert_CustomBP {

    private ImageView imageView;
    private TextView tipsV;
    private Button igotitBtn;

    public Alert_Sub4_CustomBP(Context context, CustomBPWindow.ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    protected void afterLayoutAlertContent(int totalWidth, int totalHeight) {
        super.afterLayoutAlertContent(totalWidth, totalHeight);
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout", "certification_alert_sub4"), subContentV);
        imageView = subContentV.findViewById(CtUrlHelper.getIdByName("id", "imageV"));
        tipsV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "tips"));
        igotitBtn = subContentV.findViewById(CtUrlHelper.getIdByName("id", "igotitBTN"));

        // The acknowledge button is the only control wired here, tagged 1 like the next buttons of
        // the other steps.
        igotitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindingClickWithView(view, 1);
            }
        });
    }

    @Override
    protected void afterLayoutWithScaleFactor(float scaleNumber) {
        super.afterLayoutWithScaleFactor(scaleNumber);

        // height is derived from the unscaled width
        LinearLayout.LayoutParams imageVP = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // Width 80 px at 1.25 gives height 100 and width 100, so the image ends square. The top
        // margin scales too, unlike the images in Alert_Sub3_CustomBP and Alert_Sub5_CustomBP.
        imageVP.height = (int) (imageVP.width * scaleNumber);
        imageVP.width *= scaleNumber;
        imageVP.topMargin *= scaleNumber;
        imageView.setLayoutParams(imageVP);

        LinearLayout.LayoutParams tipsVP = (LinearLayout.LayoutParams)tipsV.getLayoutParams();
        // Only the tips' top margin and text size scale; its width and height stay as laid out.
        tipsVP.topMargin *= scaleNumber;
        tipsV.setLayoutParams(tipsVP);
        tipsV.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsV.getTextSize() * scaleNumber);

        LinearLayout.LayoutParams igotitBtnP = (LinearLayout.LayoutParams)igotitBtn.getLayoutParams();
        // Width, height and top margin all scale, so a button 40 px tall at 1.25 becomes 50.
        igotitBtnP.width *= scaleNumber;
        igotitBtnP.height *= scaleNumber;
        igotitBtnP.topMargin *= scaleNumber;
        igotitBtn.setLayoutParams(igotitBtnP);
        igotitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, igotitBtn.getTextSize() * scaleNumber);
    }

    @Override
    protected boolean isAllowBackPress() {
        return true;
    }
}
