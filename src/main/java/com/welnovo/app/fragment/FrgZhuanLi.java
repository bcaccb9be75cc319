package com.welnovo.app.fragment;

import android.os.Bundle;

import com.welnovo.app.commons.FromTypeEnum;
import com.welnovo.app.model.bean.TypeNameBean;

/**
 * The index's patent tab: the discover feed of the patent category.
 */
public class FrgZhuanLi extends FrgFindPage {

    public FrgZhuanLi() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cate", new TypeNameBean(FromTypeEnum.ExpPatent, "专利"));
        setArguments(bundle);
    }
}
