/*
 * Alert_Sub1_CustomBP set up for the authorized case, which hides the qvshiwan button and its tips
 * and vertically places the qvYanZheng button.
 */
package selnofen.ui.CustomPopUpWindow;

import android.content.Context;
import android.widget.RelativeLayout;

public class Alert_Sub11_CustomBP extends Alert_Sub1_CustomBP {
    public Alert_Sub11_CustomBP(Context context, ItemClickListener itemClick) {
        super(context, itemClick);
    }

    @Override
    protected boolean useForAuthorized() {
        return true;
    }

    @Override
    protected void afterLayoutAlertContent(int width, int height) {
        super.afterLayoutAlertContent(width, height);
        RelativeLayout.LayoutParams qvYanZhengLayoutParams = (RelativeLayout.LayoutParams) qvYanZheng.getLayoutParams();
        // Runs after super, which inflates qvYanZheng; at height 974 with 150 px for 50 dp, this
        // gives (628 - 150) / 2 = 239.
        qvYanZhengLayoutParams.topMargin = ((int) (height * 0.645) - Alert_CustomBP.dip2px(getContext(), 50)) / 2;
        qvYanZheng.setLayoutParams(qvYanZhengLayoutParams);
    }
}
