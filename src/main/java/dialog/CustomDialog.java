/*
 * A Dialog in the MyDialog style that shows the dialog_custom layout and sets no button listeners
 * of its own.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.nurse1.R;

/**
 * 删除确认对话框，布局中有确定（delete_queren）和取消（delete_quxiao）两个按钮，
 * 按钮的点击由调用方设置。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_custom);
	}
}
