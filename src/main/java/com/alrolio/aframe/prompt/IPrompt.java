/*
 * Contract for showing a loading or error message, from text or a string resource id, and for
 * hiding the current one.
 */
package com.alrolio.aframe.prompt;

public interface IPrompt {

    /**
     * 显示一个提示信息
     *
     * @param msg 提示内容
     */
    void showPrompt(CharSequence msg);

    void showPrompt(int msgId);

    /**
     * 显示默认加载提示
     */
    void showPrompt();

    /**
     * 隐藏提示窗
     */
    void hidePrompt();

    /**
     * 显示错误信息
     */
    void errorPrompt();
    void errorPrompt(CharSequence msg);
    void errorPrompt(int msgId);
}
