package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class EartTypeListBean extends BaseBean{


    /**
     * id : 主键
     * attrCode : 属性标识(行业领域：1010，技术领域：1011，所属学科：1012，创新目的：1013，机构：1014，待定：9999) 属性字段必传
     * attrName : 属性名称 属性字段必传
     * attrValue : 属性值
     * attrId : 属性编码(待定) 属性字段必传
     * attrDetail : 属性内容
     * sort : 排序
     * del : 是否删除
     * updaterId : 更新人id
     * createId : 创建人Id
     * createDate : 创建时间
     * updateDate : 更新时间
     */


    public int id;
    /**
     * A string even though the codes are numeric, so compare against "1010", not 1010.
     */
    public String attrCode;
    public String attrName;
    public String attrValue;
    public int attrId;
    public String attrDetail;
    public int sort;
    public Object del;
    public Object updaterId;
    public Object createId;
    public String createDate;
    public String updateDate;
    /**
     * UI selection state; it stays false unless the response sets it.
     */
    public boolean isSelected = false;
}
