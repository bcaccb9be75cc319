/*
 * Lets the user enter one text value. The toolbar's right-hand button sends that value back to the
 * calling activity as the "data" extra with RESULT_OK, then closes the screen.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;

import com.welnovo.app.R;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.utils.TxtUtil;

public class FrgEditInfo extends BaseFrg {
    private EditText et_name;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_edit_info);
        super.create(savedInstanceState);

        findView();
        loadData();
    }

    private void findView() {
        et_name = findViewById(R.id.et_name);
    }

    /**
     * Empty, so et_name starts with whatever the layout gives it.
     */
    public void loadData(){

    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
        // The right-hand toolbar text is hidden by default and is made visible here as the confirm
        // button.
        defaulttv_appbar_right.setVisibility(View.VISIBLE);
        defaulttv_appbar_right.setText("完成");
        defaulttv_appbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data",TxtUtil.value(et_name));
                // The result must be set before finish so that the caller's onActivityResult
                // receives it; the value is whatever TxtUtil.value returns for et_name.
                getActivity().setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }
}
