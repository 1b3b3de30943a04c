/*
 * Shows the withdrawal-applied dialog, whose only button dismisses it; nothing else is wired and
 * nothing is returned to the caller.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Tells the user the withdrawal was applied for; its button closes it.
 */
public class WithdrawSuccessDialog extends BaseDialog {

    public WithdrawSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_success, null);
        // The OK button is the dialog's only action and does nothing beyond closing it.
        view.findViewById(R.id.tv_withdraw_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
