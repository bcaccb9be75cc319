package com.welnovo.app.activity;

import com.alrolio.aframe.activity.TitleActivity;

/**
 * describe:消息
 */

public class MessageActivity extends TitleActivity {
}
