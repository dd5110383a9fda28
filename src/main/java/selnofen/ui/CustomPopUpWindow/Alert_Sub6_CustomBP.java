/*
 * Shows a play-time limit alert whose message contains the minutes played, or any title, message
 * and button text given to the second constructor. afterLayoutAlertContent inflates the sub-layout
 * into subContentV, finds the views and sends button clicks to bindingClickWithView.
 * afterLayoutWithScaleFactor then scales their sizes, margins and text. The constructor body
 * writes into views found by that layout step, so those views must be assigned by the time super
 * returns.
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

public class Alert_Sub6_CustomBP extends Alert_CustomBP {
    /**
     * These view fields have no initializers, so values given to them while the superclass
     * constructor runs are kept; adding "= null" here would reset them after super returns.
     */
    private Button nextBTN;
    private ImageView imageView;
    private TextView alertTextV;
    private LinearLayout successFather;
    /**
     * 游戏时间违章
     * @param minutes 时间
     */
    public Alert_Sub6_CustomBP(Context context, CustomBPWindow.ItemClickListener clickListener, int minutes) {
        // For example, minutes = 30 puts 30 into the first line of the message, followed by a line
        // break and the rest advice; the title and button text are fixed.
        this(context,clickListener,"未成年人限时规定","您的游戏时间已经达到" + minutes + "分钟\n为了您的健康 请适当休息 改日再继续","退出游戏");
    }
    public Alert_Sub6_CustomBP(Context context, CustomBPWindow.ItemClickListener clickListener, String title, String alertText, String nextBtnT) {
        super(context,clickListener);
        alertTextV.setText(alertText);
        nextBTN.setText(nextBtnT);
        titleV.setText(title);
    }

    @Override
    protected void afterLayoutAlertContent(int totalWidth, int totalHeight) {
        super.afterLayoutAlertContent(totalWidth, totalHeight);
        //加载布局
        getContext().getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout", "certification_alert_sub6"), subContentV);
        nextBTN = subContentV.findViewById(CtUrlHelper.getIdByName("id", "nextBTN"));
        alertTextV = subContentV.findViewById(CtUrlHelper.getIdByName("id", "alertMsgTextV"));
        successFather = subContentV.findViewById(CtUrlHelper.getIdByName("id", "successFather"));
        imageView = subContentV.findViewById(CtUrlHelper.getIdByName("id", "imageV"));
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingClickWithView(v, 1);
            }
        });
    }
    /**
     * 按缩放因子调整各控件的尺寸、边距和字号
     */
    @Override
    protected void afterLayoutWithScaleFactor(float factor){
        super.afterLayoutWithScaleFactor(factor);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) successFather.getLayoutParams();
        // Compound assignment casts the float product back to int by truncation: a margin of 15
        // with factor 0.9 gives 13.5, stored as 13.
        params.topMargin *= factor;
        successFather.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Height is taken from the unscaled width before the width is scaled, so the image ends
        // square: width 100 and factor 1.5 give height 150 and width 150.
        params.height = (int) (params.width * factor);
        params.width *= factor;
        imageView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) alertTextV.getLayoutParams();
        params.height *= factor;
        params.topMargin *= factor;
        params.leftMargin *= factor;
        params.rightMargin *= factor;
        alertTextV.setLayoutParams(params);

        // getTextSize returns pixels, so the size is set back in pixel units; the default sp unit
        // would scale it a second time.
        alertTextV.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertTextV.getTextSize()*factor);
        alertTextV.setMinHeight((int)(alertTextV.getMinHeight()*factor));

        params = (LinearLayout.LayoutParams) nextBTN.getLayoutParams();
        params.width *= factor;
        params.height *= factor;
        params.topMargin *= factor;
        nextBTN.setLayoutParams(params);
        nextBTN.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextBTN.getTextSize()*factor);
    }

}
