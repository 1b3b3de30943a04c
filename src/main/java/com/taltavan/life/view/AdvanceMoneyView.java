/*
 * Plain View subclass with only a context constructor and no drawing of its own.
 */
package com.taltavan.life.view;

import android.content.Context;
import android.view.View;

public class AdvanceMoneyView extends View {

    public AdvanceMoneyView(Context context) {
        super(context);
    }
}
