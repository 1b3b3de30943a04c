/*
 * Lets the user type an invite code, submits it through InviteCodeRequest and, on success, shows a
 * NativeAdDialog with the count from the response. Codes shorter than 8 characters are refused
 * locally with a toast, and server errors are shown as a toast. The dialog is kept in codeDialog
 * so that a later submit or onDestroy can dismiss it.
 */
package com.taltavan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldato.base.bean.JumpResponse;
import com.taltavan.life.R;

import unnamed.InviteCodeRequest;
import unnamed.ToastUtils;
import unnamed.LoadCallback;
import unnamed.NativeAdDialog;

/**
 * 输入邀请码页面
 */

public class InputInvateCodeActivity extends BaseActivity {

	public EditText inviteCodeInput;

	public NativeAdDialog codeDialog;

	public TextView submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code);
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog still held when the activity is destroyed.
		if (codeDialog != null) {
			codeDialog.dismiss();
		}
	}

	public final void initViews() {
		submitButton = findViewById(R.id.submitButton);
		inviteCodeInput = findViewById(R.id.inviteCodeInput);

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitInviteCode();
			}
		});

		findViewById(R.id.inviteBackButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	public final void showCodeDialog(int totalCount) {
		// Each successful submit creates a new dialog and replaces the stored one, dismissed first.
		if (codeDialog != null) {
			codeDialog.dismiss();
		}
		codeDialog = new NativeAdDialog(this);
		codeDialog.setTotalCount(totalCount);
		codeDialog.setStatKey("YOUR_DIALOG_AD_CODE_ID");
		codeDialog.show();
	}

	public final void submitInviteCode() {
		final String txt = inviteCodeInput.getText().toString();
		// Only the length is checked: a 7-character code is refused, while 8 or more is sent as
		// typed, with no trimming.
		if (txt == null || txt.length() < 8) {
			ToastUtils.showShort(getApplicationContext(), "邀请码格式错误");
			return;
		}

		// 请求提交邀请码
		new InviteCodeRequest().submit(txt, new LoadCallback<JumpResponse>() {
			@Override
			public void onSuccess(final JumpResponse response) {
				// A null response ends silently, with no dialog or toast.
				if (response == null)
					return;

				// runOnUiThread puts dialog creation on the UI thread, whichever thread delivers
				// the callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showCodeDialog(response.getData());
					}
				});
			}

			@Override
			public void onError(int errCode, final String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null message is replaced by an empty string before the toast.
						ToastUtils.showShort(getApplicationContext(), message == null ? "" : message);
					}
				});
			}
		});
	}
}
