/*
 * Shows a version-update prompt filled from MainActivity's UpdateEntity, and displays itself at
 * the end of the constructor, so callers need not call show. The text gives the newest version,
 * the size and one line per new function. A click records the choice in VersionInfo's info map
 * under versionUpdate or cancelUpdate. Update now also opens the download URL through the owner
 * activity, and the dialog is dismissed unless the update is forced.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.entity.FunctionEntity;
import com.example.entity.UpdateEntity;
import com.example.judgeversion.VersionInfo;
import com.example.nurse1.MainActivity;
import com.example.nurse1.R;

/**
 * 版本更新提示，创建时即显示。立即更新用浏览器打开下载地址，以后再说则本次运行不再提示；
 * 强制更新（force为1）时没有以后再说，也不能取消。
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
	private final MainActivity owner;
	private final UpdateEntity update;

	public UpdateDialog(Context context, MainActivity owner) {
		super(context, R.style.MyDialog);
		this.owner = owner;
		// The update info is read here and used at once below, so the owner must hold it before
		// this dialog is built.
		this.update = owner.getUpdateInfo();
		setContentView(R.layout.dialog_update);

		((TextView) findViewById(R.id.update_version)).setText("最新版本：" + update.getNewestVercode());
		((TextView) findViewById(R.id.update_size)).setText("大小：" + update.getSoftSize());
		StringBuilder functions = new StringBuilder();
		if (update.getFunctionEntities() != null) {
			for (Object entity : update.getFunctionEntities()) {
				// Each entry is cast to FunctionEntity and adds one line, and trim drops the final
				// newline.
				functions.append(((FunctionEntity) entity).getNewFun()).append("\n");
			}
		}
		((TextView) findViewById(R.id.update_functions)).setText(functions.toString().trim());

		findViewById(R.id.update_now).setOnClickListener(this);
		View later = findViewById(R.id.update_later);
		// When force is 1 the later button is hidden and back-press cannot close the dialog.
		if (update.getForce() == 1) {
			later.setVisibility(View.GONE);
			setCancelable(false);
		} else {
			later.setOnClickListener(this);
		}
		show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.update_now) {
			new VersionInfo().getInfo().put("versionUpdate", Boolean.TRUE);
			String url = update.getUrl();
			if (url != null && url.length() > 0) {
				owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			// 强制更新时对话框留在首页上
			if (update.getForce() != 1) {
				dismiss();
			}
		} else {
			new VersionInfo().getInfo().put("cancelUpdate", Boolean.TRUE);
			dismiss();
		}
	}
}
