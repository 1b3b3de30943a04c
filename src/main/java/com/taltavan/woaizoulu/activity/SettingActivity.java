/*
 * Builds a settings screen that shows account binding status and the app version, stores a
 * notification preference, and links to a customer service chat and two document screens. All
 * setup happens in initViews during onCreate, and each row gets its own click listener. The chat
 * link opens only when isQqInstalled finds the required package among the installed apps.
 */
package com.taltavan.woaizoulu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.taltavan.life.R;
import com.taltavan.life.activity.BaseActivity;
import com.taltavan.life.activity.PrivateActivity;
import com.taltavan.life.activity.ServerActivity;

import java.util.List;

import unnamed.AppHolder;
import unnamed.DevicePrefs;
import android.text.TextUtils;
import unnamed.ToastUtils;

public class SettingActivity extends BaseActivity {

    public RelativeLayout serverLayout;
    public RelativeLayout privacyLayout;
    public TextView versionText;
    public Switch notificationSwitch;
    public TextView bindingStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
    }

    public final void initViews() {
        bindingStatusText = findViewById(R.id.binding_status_text);
        // Binding is judged only by whether an openid is stored, the same value the withdrawal
        // screen requires.
        if (TextUtils.isEmpty(DevicePrefs.getAdvanceOpenid())) {
            bindingStatusText.setText("未绑定");
        } else {
            bindingStatusText.setText("已绑定");
        }
        notificationSwitch = findViewById(R.id.notification_switch);
        // The switch is only turned on here, never off, so when notifications are disabled it
        // keeps the checked state the layout gives it.
        if (DevicePrefs.isNotify()) {
            notificationSwitch.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither writes it back nor shows the toast; the new value is only saved, and the toast
        // says it takes effect after a restart.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DevicePrefs.setNotify(isChecked);
                ToastUtils.showShort(getApplicationContext(), "通知栏设置成功，重启APP后生效");
            }
        });

        findViewById(R.id.contact_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the chat URI, startActivity throws, the exception is caught
                // and the tap does nothing.
                try {
                    if (isQqInstalled(AppHolder.getContext())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(AppHolder.getContext(), "请先安装QQ");
                    }
                } catch (Exception e) {
                }
            }
        });
        serverLayout = findViewById(R.id.server_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        // The service terms and privacy rows each open their own screen with an explicit intent
        // and pass no extras.
        serverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ServerActivity.class);
                startActivity(intent);
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PrivateActivity.class);
                startActivity(intent);
            }
        });
        versionText = findViewById(R.id.version_text);

        versionText.setText("V2.0.3");
    }

    /**
     * Scans the whole installed package list for an exact name match and returns false when the
     * list is null or nothing matches; flag 0 asks for no extra package details.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
