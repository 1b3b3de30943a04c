/*
 * Adds each activity to ActivityRegistry in onCreate and removes it in onDestroy, so subclasses
 * that override these must call super.
 */
package com.taltavan.life.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityRegistry;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRegistry.remove(this);
    }
}
