/*
 * Alert that fills the base class's subContentV with the certification_alert_sub1 layout and wires
 * its buttons to the base click dispatch. Inflation and click wiring run in
 * afterLayoutAlertContent, once the alert size is known. afterLayoutWithScaleFactor, which the
 * base class calls next, then scales the new views' text, margins and button sizes by the same
 * factor. useForAuthorized selects whether the qvshiwan button is offered.
 */
package selnofen.ui.CustomPopUpWindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dbtsdk.common.ct.CtUrlHelper;

public class Alert_Sub1_CustomBP extends Alert_CustomBP {
    protected Button qvshiwan;
    protected Button qvYanZheng;

    protected TextView qvshiwanTips;

    public TextView subTitleV;
    public TextView subSubTitleV;

    public Alert_Sub1_CustomBP(Context context, ItemClickListener itemClick) {
        super(context, itemClick);
    }

    /**
     * Subclasses return true to hide qvshiwan and its tips, leaving only qvYanZheng.
     */
    protected boolean useForAuthorized() {
        return false;
    }

    @Override
    protected void afterLayoutAlertContent(int width, int height) {
        super.afterLayoutAlertContent(width, height);
        // Inflated into subContentV with attach enabled, so the lookups below search the new
        // children.
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout", "certification_alert_sub1"), subContentV);

        qvshiwan = subContentV.findViewById(CtUrlHelper.getIdByName("id", "qvshiwan"));
        qvYanZheng = subContentV.findViewById(CtUrlHelper.getIdByName("id", "qvrenzheng"));
        qvshiwanTips = subContentV.findViewById(CtUrlHelper.getIdByName("id", "qvshiwantips"));

        subTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subtitle"));
        subSubTitleV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "subSubTitle"));

        qvYanZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 goes to bindingClickWithView, whose listener decides whether the alert
                // closes.
                bindingClickWithView(v, 1);
            }
        });

        if (!useForAuthorized()) {
            qvshiwan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 2; in the authorized case this listener is never set.
                    bindingClickWithView(v, 2);
                }
            });
        } else {
            qvshiwan.setVisibility(View.GONE);
            qvshiwanTips.setVisibility(View.GONE);
        }

        //是否允许回退

        if(isAllowBackPress()){
            // Only a subclass that allows back press shows the close button, and its click
            // dismisses without telling the item listener.
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


    }

    @Override
    protected void afterLayoutWithScaleFactor(float factor) {
        super.afterLayoutWithScaleFactor(factor);
        subTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleV.getTextSize() * factor);
        subSubTitleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subSubTitleV.getTextSize() * factor);

        // Only the subtitles' top margins are scaled; their layout params are cast to
        // LinearLayout, so their parent must be a LinearLayout.
        LinearLayout.LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams) subTitleV.getLayoutParams();
        subTitleLayoutParams.topMargin = (int) (subTitleLayoutParams.topMargin * factor);

        LinearLayout.LayoutParams subSubTitleLayoutParams = (LinearLayout.LayoutParams) subSubTitleV.getLayoutParams();
        subSubTitleLayoutParams.topMargin = (int) (subSubTitleLayoutParams.topMargin * factor);

        subTitleV.setLayoutParams(subTitleLayoutParams);
        subSubTitleV.setLayoutParams(subSubTitleLayoutParams);

        RelativeLayout.LayoutParams qvyanzhengLayoutParams = (RelativeLayout.LayoutParams) qvYanZheng.getLayoutParams();
        qvyanzhengLayoutParams.width = (int) (qvyanzhengLayoutParams.width * factor);
        qvyanzhengLayoutParams.height = (int) (qvyanzhengLayoutParams.height * factor);
        qvYanZheng.setLayoutParams(qvyanzhengLayoutParams);
        qvYanZheng.setTextSize(TypedValue.COMPLEX_UNIT_PX, qvYanZheng.getTextSize() * factor);

        // qvshiwan and its tips are scaled even when useForAuthorized has hidden them.
        RelativeLayout.LayoutParams qvshiwanLayoutParams = (RelativeLayout.LayoutParams) qvshiwan.getLayoutParams();
        qvshiwanLayoutParams.width = (int) (qvshiwanLayoutParams.width * factor);
        qvshiwanLayoutParams.height = (int) (qvshiwanLayoutParams.height * factor);
        qvshiwan.setLayoutParams(qvshiwanLayoutParams);
        qvshiwan.setTextSize(TypedValue.COMPLEX_UNIT_PX, qvshiwan.getTextSize() * factor);

        RelativeLayout.LayoutParams qvshiwanTipsLayoutParams = (RelativeLayout.LayoutParams) qvshiwanTips.getLayoutParams();
        qvshiwanTipsLayoutParams.leftMargin = (int) (qvshiwanTipsLayoutParams.leftMargin * factor);
        qvshiwanTipsLayoutParams.rightMargin = (int) (qvshiwanTipsLayoutParams.rightMargin * factor);
        qvshiwanTipsLayoutParams.bottomMargin = (int) (qvshiwanTipsLayoutParams.bottomMargin * factor);
        qvshiwanTips.setLayoutParams(qvshiwanTipsLayoutParams);
        qvshiwanTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, qvshiwanTips.getTextSize() * factor);

    }

}
