/*
 * Consent dialog with agree and disagree buttons, a tick-box toggle, and links to the privacy
 * policy and user agreement screens. The view tree is inflated once in createContentView and kept
 * in rootView, so listeners are attached only on that first call. The agree action comes from
 * outside through setAutoListener, and the caller can read isChecked() to see whether the box is
 * ticked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavan.life.activity.PrivateActivity;
import com.taltavan.life.activity.ServerActivity;

public class PrivacyDialog extends BaseDialog {

    public View rootView;
    public TextView disagreeView;
    public TextView agreeView;
    public ImageView checkImage;
    /**
     * Starts false, so the box begins unticked; only a tap on checkImage flips it.
     */
    public boolean checked;
    public TextView privacyPolicyView;
    public TextView userAgreementView;
    public View.OnClickListener autoListener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.agreement_layout, null);
            disagreeView = rootView.findViewById(R.id.disagree_button);
            agreeView = rootView.findViewById(R.id.agree_button);
            userAgreementView = rootView.findViewById(R.id.user_agreement);
            privacyPolicyView = rootView.findViewById(R.id.privacy_policy);
            checkImage = rootView.findViewById(R.id.agreed_check);

            checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image and the flag change together, so the icon matches what isChecked()
                    // returns.
                    if (checked) {
                        checkImage.setImageResource(R.drawable.common_unsubscribed);
                        checked = false;
                    } else {
                        checkImage.setImageResource(R.drawable.common_subscribed);
                        checked = true;
                    }
                }
            });
            disagreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagreeing only shows a toast; it neither closes the dialog nor changes
                    // checked.
                    ToastUtils.showShort(getContext(),"若您不同意本隐私权政策，很遗憾我们将无法为您提供服务");
                }
            });

            // Read only while the view is first built, so calling setAutoListener afterwards does
            // not reach agreeView.
            if(autoListener != null){
                agreeView.setOnClickListener(autoListener);
            }

            privacyPolicyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PrivateActivity.class);
                    getContext().startActivity(intent);
                }
            });

            userAgreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ServerActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }


        // Applied on every call, outside the cached block, so a tap outside the dialog does not
        // cancel it.
        setCanceledOnTouchOutside(false);
        return rootView;
    }

    public void setAutoListener(View.OnClickListener autoListener) {
        this.autoListener = autoListener;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Empty body with no super call, so the base class's back handling is skipped.
     */
    @Override
    public void onBackPressed() {

    }

    public boolean isChecked() {
        return checked;
    }
}
