/*
 * A BaseActivity subclass whose create hook does nothing.
 */
package com.alrolio.aframe.activity;

import android.os.Bundle;

public class TitleActivity extends BaseActivity{

    @Override
    public void create(Bundle savedInstanceState) {

    }
}
