/*
 * Advance screen that only runs the BaseActivity creation step and sets no layout of its own.
 */
package com.taltavan.woaizoulu.activity;

import android.os.Bundle;

import com.taltavan.life.activity.BaseActivity;

public class AliAdvanceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
