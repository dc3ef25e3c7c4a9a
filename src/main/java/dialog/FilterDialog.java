/*
 * A Dialog with a theme chosen by the caller that shows the dialog_filter layout and sets no
 * listeners of its own.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.nurse1.R;

/**
 * 职位筛选对话框：地区和职位类型的选项，以及取消和确定。选项的选中与监听由调用方设置。
 */
public class FilterDialog extends Dialog {

	public FilterDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_filter);
	}
}
