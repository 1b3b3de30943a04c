package com.taltavan.life.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taltavan.life.R;

/**
 * 隐私政策: the user agreement's part on personal information (clauses 10 and 11).
 */
public class PrivateActivity extends ServerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        agreement = agreement.substring(agreement.indexOf("10.个人信息保护"), agreement.indexOf("12.其他"));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
    }
}
