/*
 * Describes one service entry by entity name, project name and effect text.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class ServiceListsBean extends BaseBean {
    public String entName;
    public String projectName;
    public String effect;
}
