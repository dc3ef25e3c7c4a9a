package com.example.nurse1;

import android.app.Activity;

/**
 * 更改状态: the screen CloseClickListener closes; nothing starts it.
 */
public class GengGaiZhuangTai extends Activity {
}
