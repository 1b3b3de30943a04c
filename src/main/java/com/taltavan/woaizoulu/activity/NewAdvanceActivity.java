/*
 * Shows a withdrawal screen where the user picks one of four amount options, sees their coin
 * balance and asks for a payout. onCreate binds the views and then starts two async requests:
 * loadCoins fills availableCoins and the balance label, and loadSignInStatus decides whether
 * option 1 or option 4 is visible and which unlock hint appears. Option clicks only record
 * selectedOption and restyle the options. The withdrawal itself starts from the rule_text view,
 * which calls withdraw once a choice exists. withdraw maps the choice to a coin amount and runs
 * local checks against availableCoins and stored device preferences; after a server success it
 * marks today's withdrawal and reruns both requests.
 */
package com.taltavan.woaizoulu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavan.life.R;
import com.taltavan.life.activity.BaseActivity;
import com.taltavan.life.activity.MyOrderActivity;
import com.taltavan.life.app.MyApplication;
import com.seldato.base.bean.AskBean;
import com.seldato.base.bean.MyCoins;

import unnamed.DevicePrefs;
import unnamed.LoadCallback;
import unnamed.NumberFormatUtils;
import unnamed.RewardAdDialog2;
import unnamed.StatusBarUtils;
import android.text.TextUtils;
import unnamed.ToastUtils;
import unnamed.UserCoinApi;
import unnamed.UserManager;
import unnamed.WithdrawRequest;
import unnamed.CoinApi;
import unnamed.WithdrawSuccessDialog;
import unnamed.ClickGuard;
import unnamed.ShareHelper;

public class NewAdvanceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the user's invite code in initViews and replaced by the saved phone in onResume when
     * one exists.
     */
    public TextView inviteCodeText;
    /**
     * Stays 0 until the first loadCoins success, so a withdrawal tried before then fails the
     * balance check, for example 0 < 3000 for option 1.
     */
    public int availableCoins = 0; // 用於存儲用戶的剩余金币数量
    public ImageView option1Check;
    public RelativeLayout amountOption1, amountOption2, amountOption3, amountOption4;
    public TextView shareButton;
    public TextView signInUnlockText;
    public TextView coinsText;
    /**
     * -1 means nothing chosen yet, which the withdraw listener rejects; otherwise it holds 1 to 4,
     * matching amount_option_1 to amount_option_4, and it is not reset to -1 after a withdrawal.
     */
    public int selectedOption = -1; // 用於存儲用戶選擇的選項
    public TextView ruleText;

    /**
     * Puts every option back to its unselected look before onClick highlights one, so only one
     * option looks selected; option 1 is cleared by hiding its check icon, and its background is
     * never touched.
     */
    public final void resetOptionBackgrounds() {
        // 重設所有選項的背景資源和顯示狀態
        option1Check.setVisibility(View.GONE); // 隱藏選項1的打勾圖標
        amountOption2.setBackgroundResource(R.drawable.option_background); // 恢復選項2背景
        amountOption3.setBackgroundResource(R.drawable.option_background); // 恢復選項3背景
        amountOption4.setBackgroundResource(R.drawable.option_background); // 恢復選項4背景
    }

    @Override
    public void onClick(View v) {
        resetOptionBackgrounds(); // 重設所有選項背景

        // Only the four option views register this listener, so one of these cases always matches
        // and replaces the cleared highlight.
        switch (v.getId()) {
            case R.id.amount_option_1:
                selectedOption = 1;
                option1Check.setVisibility(View.VISIBLE); // 顯示打勾圖標
                break;
            case R.id.amount_option_2:
                selectedOption = 2;
                amountOption2.setBackgroundResource(R.drawable.option_background_tis); // 更改容器2的背景
                break;
            case R.id.amount_option_3:
                selectedOption = 3;
                amountOption3.setBackgroundResource(R.drawable.option_background_tis); // 更改容器3的背景
                break;
            case R.id.amount_option_4:
                selectedOption = 4;
                amountOption4.setBackgroundResource(R.drawable.option_background_tis); // 更改容器4的背景
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true, true);
        setContentView(R.layout.activity_new_advance);

        // initViews must run before the two loads because their callbacks write to coinsText,
        // amountOption1, amountOption4 and signInUnlockText.
        initViews();
        loadCoins(); // 加载用户金币数量
        loadSignInStatus(); // 加载用户签到状态
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so when a phone is stored it
        // replaces the invite code from initViews with the phone plus an edit hint.
        if (!TextUtils.isEmpty(DevicePrefs.getAdvancePhone())) {
            inviteCodeText.setText(DevicePrefs.getAdvancePhone() + "(点击修改)");
        }
    }

    public final void initViews() {
        // 初始化所有的 UI 元素
        option1Check = findViewById(R.id.option_1_check);
        amountOption1 = findViewById(R.id.amount_option_1);
        amountOption2 = findViewById(R.id.amount_option_2);
        amountOption3 = findViewById(R.id.amount_option_3);
        amountOption4 = findViewById(R.id.amount_option_4);

        inviteCodeText = findViewById(R.id.invite_code_text);
        // Assumes UserManager.getUser() returns a user at this point; this text is overwritten in
        // onResume when a saved phone exists.
        inviteCodeText.setText(UserManager.getUser().getInviteCode());
        coinsText = findViewById(R.id.coins_text);
        signInUnlockText = findViewById(R.id.sign_in_unlock_text);
        ruleText = findViewById(R.id.rule_text);
        // The rule_text view, not an option or the share button, is what starts a withdrawal.
        ruleText.setOnClickListener(createWithdrawClickListener());
        // 设置点击监听器
        amountOption1.setOnClickListener(this);
        amountOption2.setOnClickListener(this);
        amountOption3.setOnClickListener(this);
        amountOption4.setOnClickListener(this);
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.share(NewAdvanceActivity.this);
            }
        });
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.history_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewAdvanceActivity.this, MyOrderActivity.class));
            }
        });
    }

    public final View.OnClickListener createWithdrawClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard withdraw would send -1 to its default case and ask for 500000
                // coins.
                if (-1 == selectedOption) {
                    ToastUtils.showShort(getApplicationContext(), "请选择提现金额哟!");
                    return;
                }
                withdraw(); // 处理提现请求
            }
        };
    }

    public final void loadCoins() {
        new UserCoinApi().getMyCoins(new LoadCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins result) {
                // The balance is written on the UI thread because it touches a view; a null result
                // leaves the previous balance and label unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                availableCoins = result.getCoinsLess(); // 保存用户的剩余金币数量
                                coinsText.setText(NumberFormatUtils.formatThousands(result.getCoinsLess())); // 更新UI
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                // The error toast is skipped once the activity is finishing.
                if (!NewAdvanceActivity.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(getApplicationContext(), message);
                        }
                    });
                }
            }
        });
    }

    public final void loadSignInStatus() {
        // Only whether this request succeeds matters, and its result value is ignored: success
        // shows option 1 and hides option 4, and failure does the reverse.
        WithdrawRequest withdrawRequest = new WithdrawRequest();
        withdrawRequest.requestWithdraw(new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // Both callbacks skip the UI update once the activity is destroyed, since its
                // views are no longer shown.
                if (!NewAdvanceActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // User type 1 gets the next-day unlock hint, type 2 with auto sign
                            // gets the plain unlock hint, type 2 without auto sign hides it, and
                            // any other type leaves the text as it was.
                            amountOption1.setVisibility(View.VISIBLE);
                            amountOption4.setVisibility(View.GONE);
                            // 请求成功，显示签到解锁文本
                            if (MyApplication.getUserType() == 1) {
                                signInUnlockText.setVisibility(View.VISIBLE);
                                signInUnlockText.setText("明日签到解锁");
                            } else if (MyApplication.getUserType() == 2 && DevicePrefs.isAutoSign()) {
                                signInUnlockText.setVisibility(View.VISIBLE);
                                signInUnlockText.setText("签到解锁");
                            } else if (MyApplication.getUserType() == 2 && !DevicePrefs.isAutoSign()) {
                                signInUnlockText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!NewAdvanceActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            amountOption1.setVisibility(View.GONE);
                            amountOption4.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    public final void withdraw() {
        // Checked before any other step, so a tap rejected here shows no toast or dialog.
        if (ClickGuard.isFastClick()) {
            return;
        }

        int amount = 0;
        // 根据用户选择设置提现金额
        switch (selectedOption) {
            case 1:
                amount = 3000;
                // Option 1 is refused for the same user states that show an unlock hint in
                // loadSignInStatus: type 1, or type 2 with auto sign.
                if (MyApplication.getUserType() == 1 ||
                        (MyApplication.getUserType() == 2 && DevicePrefs.isAutoSign())) {
                    ToastUtils.showShort(getApplicationContext(), "签到后解锁");
                    return;
                }
                break;
            case 2:
                amount = 200000;
                break;
            case 3:
                amount = 300000;
                break;
            // Option 4 has no case of its own and lands here, so it asks for 500000 coins.
            default:
                amount = 500000; // Default
                break;
        }

        // 检查余额是否足够
        if (availableCoins < amount) {
            // When the balance is short, for example 150000 coins against option 2's 200000, a
            // reward ad dialog opens instead of a request, and its skip button only dismisses it.
            RewardAdDialog2 dialog = new RewardAdDialog2(this);
            dialog.setPosId("YOUR_AD_POS_ID");
            dialog.show();
            dialog.setOnSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return;
        }
        // A stored openid is needed because it is sent with the request; without one the user is
        // asked to complete their profile.
        if (TextUtils.isEmpty(DevicePrefs.getAdvanceOpenid())) {
            ToastUtils.showShort(getApplicationContext(), "请先完善您的微信信息");
            return;
        }
        // One request per day is enforced by a local flag that is set only after a server success,
        // so a failed request does not use up the day.
        if (DevicePrefs.isTodayWithdraw()) {
            ToastUtils.showLong(getApplicationContext(), "一天最多提现一次哦");
            return;
        }
        // The server gets the mapped coin amount, not the option number.
        new CoinApi().withdrawAsk(amount, DevicePrefs.getAdvanceOpenid(), new LoadCallback<AskBean>() {
            @Override
            public void onSuccess(AskBean askBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The day is marked first, so the daily check above blocks another tap
                        // even before the reloads finish; the reloads then refresh the balance and
                        // which option is shown.
                        DevicePrefs.setTodayWithdraw();
                        // 提现申请成功处理
                        new WithdrawSuccessDialog(NewAdvanceActivity.this).show();
                        loadCoins();
                        loadSignInStatus(); // 重新加载签到状态
                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Falls back to a generic failure text when the server gives no message;
                        // the daily flag stays unset.
                        ToastUtils.showShort(getApplicationContext(), message == null ? "提现失败" : message);
                    }
                });
            }
        });
    }
}
