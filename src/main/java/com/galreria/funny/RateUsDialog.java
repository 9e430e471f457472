/*
 * Shows a rate-the-app dialog built around an animated image. Tapping the image sends RATE_APP and
 * closes the dialog, and the dialog buttons send RATE_APP or an exit request through the dialog
 * listener. The frame animation runs from show to dismiss, and setAnimating lets callers start or
 * stop it at other times.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galreria.ads.admob.R;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.utils.ImageUtils;
import com.galreria.widget.dialog.BaseDialog;
import com.galreria.widget.dialog.DialogListener;

public class RateUsDialog extends BaseDialog {

    private AnimationDrawable frameAnimation;

    public RateUsDialog(Context context) {
        super(context);
        this.setTitleText(R.string.ratting_app);
        this.setTitleIcon(com.galreria.funny.scorpion.R.drawable.bt_icon_rate_small);

        ImageView iv = new ImageView(context);
        iv.setImageResource(com.galreria.funny.scorpion.R.drawable.rate_us_frame);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageDispatcher.getInstance().sendMessage(MessageIds.RATE_APP);
                RateUsDialog.this.dismiss();
            }
        });

        LinearLayout.LayoutParams lp = this.createContentLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        this.setContentPanel(iv, lp);
        ImageUtils.setupImageView(iv);
        this.setButtons(R.string.yes, R.string.exit);
        // The listener below tests cmd against 144471, which is one above this base.
        this.setButtonIdBase(144470);
        this.setDialogListener(new DialogListener() {

            @Override
            public boolean onDialogEvent(BaseDialog dialog, int cmd, Object data) {
                // The exit request is sent synchronously; every other cmd sends RATE_APP.
                if (cmd == 144471) {
                    MessageDispatcher.getInstance().sendMessageSync(MessageIds.EXIT_APP);
                } else {
                    MessageDispatcher.getInstance().sendMessage(MessageIds.RATE_APP);
                }

                return false;
            }
        });

        this.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                RateUsDialog.this.frameAnimation.start();
            }
        });

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                RateUsDialog.this.frameAnimation.stop();
            }
        });

        // This is assigned last, but the show and dismiss listeners run only after construction,
        // so the field is set by the time they use it. rate_us_frame must inflate to an
        // AnimationDrawable, or this cast throws ClassCastException.
        this.frameAnimation = (AnimationDrawable) iv.getDrawable();
    }

    /**
     * Starts or stops the frame animation without showing or dismissing the dialog.
     */
    public void setAnimating(boolean animating) {
        if (animating) {
            this.frameAnimation.start();
        } else {
            this.frameAnimation.stop();
        }
    }
}
