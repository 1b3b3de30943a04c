/*
 * Shows a coin balance dialog. createContentView inflates the layout, binds its views, and wires
 * the eye toggle, two links that start PrivateActivity and ServerActivity, and an optional action
 * listener. The visible flag and the eye icon change together. setAmount turns a coin count into a
 * one-decimal yuan figure. Neither back presses nor outside touches dismiss it, and onCreate dims
 * the screen behind it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavan.life.activity.PrivateActivity;
import com.taltavan.life.activity.ServerActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CoinBalanceDialog extends BaseDialog {

    public ImageView eyeIcon;
    public TextView privacyButton, serverButton;
    public TextView actionButton;
    public View.OnClickListener actionListener;
    public ImageView closeButton;
    public TextView amountText;

    /**
     * Starts true to match the active eye icon set in createContentView; only the eye toggle and
     * showAmount change it.
     */
    public boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    /**
     * Before createContentView, eyeIcon is null, so this throws; the catch prints the error and
     * leaves visible unchanged.
     */
    public void showAmount() {
        try {
            eyeIcon.setImageResource(R.drawable.coin_visible_acitve);
            visible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View contentView;

    public CoinBalanceDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so the root view's layout params from XML are not applied.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.coin_balance_dialog, null);
        eyeIcon = contentView.findViewById(R.id.iv_eye);
        privacyButton = contentView.findViewById(R.id.tv_privacy);
        serverButton = contentView.findViewById(R.id.tv_server);
        actionButton = contentView.findViewById(R.id.tv_action);
        amountText = contentView.findViewById(R.id.dialog_amount);

        eyeIcon.setImageResource(R.drawable.coin_visible_acitve);
        closeButton = contentView.findViewById(R.id.close_btn);

        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    eyeIcon.setImageResource(R.drawable.coin_visible_noacitve);
                    visible = false;
                } else {
                    eyeIcon.setImageResource(R.drawable.coin_visible_acitve);
                    visible = true;
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PrivateActivity.class);
                getContext().startActivity(intent);
            }
        });

        serverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ServerActivity.class);
                getContext().startActivity(intent);
            }
        });

        //设置按钮点击事件。
        if (actionListener != null) {
            actionButton.setOnClickListener(actionListener);
        }

        setCanceledOnTouchOutside(false);

        return contentView;
    }

    /**
     * Must be called before createContentView; a listener set later is stored but never attached
     * to actionButton.
     */
    public CoinBalanceDialog setActionListener(View.OnClickListener listener) {
        actionListener = listener;
        return this;
    }

    /**
     * Needs createContentView to have run, because closeButton is null until then.
     */
    public void openCloseBtn(View.OnClickListener listener) {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(listener);
    }

    /**
     * Zero or negative amounts, and calls made before the view exists, change nothing. Coins are
     * divided by 10000: 12345 gives 1.2345, shown as "+1.2元".
     */
    public void setAmount(int coinAmount) {
        if (coinAmount > 0 && amountText != null) {
            double sum = coinAmount / 10000d;
            amountText.setText("+" + formatAmount(sum) + "元");
        }
    }

    /**
     * Formats to one decimal, rounding half up: 1.25 becomes "1.3" and 1.24 becomes "1.2".
     */
    public static String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(amount);
    }

    @Override
    public void initData() {

    }

    /**
     * Left empty so the back key does not dismiss the dialog; with outside touches also blocked,
     * it closes only by other means.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup failures are printed and skipped, leaving the dialog shown without the dim.
        try {
            setWindowBackground(true);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // 0.75 sets a strong dim on the content behind; FLAG_DIM_BEHIND makes the dim take
            // effect.
            layoutParams.dimAmount = 0.75f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
