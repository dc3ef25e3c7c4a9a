/*
 * Lets the user add up to three content pictures, by taking a photo or picking one from the
 * gallery, and shows them beside twelve built-in default pictures in two grid views. initExtras
 * decodes the bundled drawables and every file in the cache folder into index-keyed maps, and
 * these maps back the two ImageAdapters. A camera or gallery click stores a timestamped .jpg path
 * in pendingUri, and onActivityResult then sends the picture to the system crop action, which
 * writes a 3:2 result to that path. onResume rereads the cache folder so a newly cropped file
 * appears, and the confirm button returns the static defaultImage index to the caller.
 */
package com.example.nurse1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.example.adapter.ImageAdapter;
import com.example.config.AppConfig;
import com.example.helper.BitmapUtil;
import com.example.nurse1.base.BaseActivity;
import com.example.util.CollectionUtil;
import com.example.util.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加图像的主要逻辑类
 * 
 * @className AddImageActivity
 */
public class AddImageActivity extends BaseActivity implements View.OnClickListener {
	private GridView cachedGridView; // 显示缓存subimg图片列表的gridview
	private GridView defaultGridView; // 显示默认subimg图片列表的gridview
	private Button galleryButton; // 从相册添加图像
	private Button cameraButton; // 直接拍照方式快速添加图像

	/**
	 * Keys are the positions 0..n-1 of the files returned by cacheDir.listFiles(), and values are
	 * the decoded bitmaps; each loadCachedImages call rebuilds the whole map.
	 */
	private HashMap cachedBitmaps; // 保存缓存的图片数据
	private Map defaultBitmaps; // 保存默认的图片数据

	private CharSequence[] pickOptions = { "相机", "相册" }; // 可选方式
	private int[] defaultImageIds = { R.drawable.a0, R.drawable.a1,
			R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9,
			R.drawable.a10, R.drawable.a11 }; // 默认图片资源id列表

	/**
	 * The folder is AppConfig.storageDir + "cache/"; each cropped picture is saved as one file
	 * here, so the file count is the number of pictures added.
	 */
	File cacheDir; // 缓存目录
	private String cacheUrlPrefix; // 缓存url地址前缀
	private ImageAdapter cachedAdapter; // 缓存图像适配器
	private ImageAdapter defaultAdapter; // 默认图像适配器

	/**
	 * Static, so every instance shares it; this class only starts it at 0 and reads it when the
	 * user confirms, sending it back as "default_img".
	 */
	public static int defaultImage = 0; // 默认图像位置

	/**
	 * Each camera or gallery click sets it to cacheUrlPrefix plus the current time in milliseconds
	 * plus ".jpg"; the camera and the crop step both write to this path.
	 */
	private Uri pendingUri;

	private String mimeType = "image/*";

	private ImageLoader imageLoader;

	@Override
	public void initLayout() {
		setContentView(R.layout.addimage); // 布局文件设置
	}

	@Override
	public void initData() {
		imageLoader = ImageLoader.getInstance(this);
	}

	@Override
	public void initListeners() {
		titleRightText.setText("确定"); // 右按钮显示
		titleRightText.setTextColor(Color.parseColor("#2c85c2")); // 右按钮字体颜色
		titleLeftImage.setOnClickListener(this); // title左键
		titleRightText.setOnClickListener(this); // title右键
		titleText.setText("添加图片"); // title文字描述信息

		galleryButton = (Button) findViewById(R.id.addimg_form1); // 相册按钮
		cameraButton = (Button) findViewById(R.id.addimg_form2); // 相机按钮

		galleryButton.setOnClickListener(this); // 相册popup button
		cameraButton.setOnClickListener(this); // 相机pop up button

		// 找到个人缓存视图
		cachedGridView = (GridView) findViewById(R.id.addimg_gridview1);
		// 找到默认图片视图
		defaultGridView = (GridView) findViewById(R.id.addimg_gridview2);
	}

	@Override
	public void initExtras() {
		cachedBitmaps = new HashMap(); // subimg缓存图片
		defaultBitmaps = new HashMap();
		cacheUrlPrefix = new StringBuilder().append("file:///")
				.append(AppConfig.storageDir).append("cache/").toString();
		// 缓存目录设置
		cacheDir = new File(new StringBuilder().append(AppConfig.storageDir)
				.append("cache/").toString());
		// Created up front so that listFiles() and the camera and crop outputs have a folder to
		// use.
		if (!cacheDir.exists())
			cacheDir.mkdirs();

		// 加载默认图片数据
		loadDefaultImages();
		// 加载缓存的图片数据
		loadCachedImages();

		// 设置显示缓存图片的适配器
		cachedAdapter = new ImageAdapter(cachedBitmaps, this, 2);
		// Uses the grid views found in initListeners, so that method must have run before this
		// one.
		cachedGridView.setAdapter(cachedAdapter);
		// 设置显示默认图片的适配器
		defaultAdapter = new ImageAdapter(defaultBitmaps, this, 1);
		defaultGridView.setAdapter(defaultAdapter);
	}

	/**
	 * 加载默认图片数据
	 */
	public void loadDefaultImages() {
		for (int i = 0; i < defaultImageIds.length; i++) {
			Bitmap bitmap = BitmapUtil.drawableToBitmap(getResources()
					.getDrawable(defaultImageIds[i]));
			// Key i matches the index into defaultImageIds, so position 0 holds R.drawable.a0.
			defaultBitmaps.put(i, bitmap);
		}
	}

	/**
	 * 加载缓存图片数据
	 */
	public void loadCachedImages() {
		// Cleared first so that files removed from the folder drop out and the map's size equals
		// the current file count.
		cachedBitmaps.clear();

		// listFiles() returns null when the folder cannot be listed, and in that case the map
		// stays empty.
		File[] cachedFiles = cacheDir.listFiles();
		if (cachedFiles != null) {
			for (int i = 0; i < cachedFiles.length; i++) {
				Bitmap bitmap = BitmapUtil.decodeFile(cachedFiles[i]
						.getAbsolutePath());
				cachedBitmaps.put(i, bitmap);
			}
		}
	}

	/**
	 * Results are handled only while external storage is mounted with more than 2 MB free;
	 * otherwise a toast is shown. Request 1 is the camera and 3 is the gallery; request 5 (the
	 * crop) has no branch of its own.
	 */
	@Override
	// 处理拍照和相册选择的返回结果
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 判断储存卡是否可用且剩余空间足够
		if (StorageUtils.isExternalStorageMounted()
				&& StorageUtils.getAvailableStorageMb() > 2) {
			// 相机拍摄照片选择方式
			if (requestCode == 1 && resultCode == RESULT_OK) {
				// The camera wrote its photo to pendingUri, which is then cropped onto itself,
				// replacing the full-size photo. A cancelled shot wrote nothing to crop.
				cropImage(pendingUri, pendingUri);
			} else if (requestCode == 1) {
				// The system made an empty file for the photo; drop it so it is not taken as an image.
				new File(pendingUri.getPath()).delete();
			} else if (requestCode == 3) {
				// The gallery returns the chosen picture's content URI in the Intent data; when
				// the Intent is empty, nothing is cropped.
				if (!CollectionUtil.isEmpty(data)) { // 从相册选择
					Uri srcUri = data.getData();
					Log.e("data", new StringBuilder().append(data.toString()).append("---").append(srcUri).toString());
					// Unlike the camera path, the crop reads from the gallery URI and writes only
					// its output to the reserved cache path.
					cropImage(pendingUri, srcUri);
				}

			}
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Toast.makeText(AddImageActivity.this, "3333333", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param outUri
	 *            输出的裁剪图像地址
	 * @param inUri
	 *            待裁剪的图片来源地址
	 */
	private void cropImage(Uri outUri, Uri inUri) {

		// Asks the system crop activity for a 3:2 crop scaled to 1080x720 (1080/720 = 3/2) and
		// written as JPEG to outUri; because return-data is false, no bitmap comes back in the
		// result Intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.putExtra("output", outUri);
		intent.setDataAndType(inUri, mimeType);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 1080);
		intent.putExtra("outputY", 720);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// The cropped file is not read from the result; loadCachedImages in onResume picks it up
		// from the folder.
		startActivityForResult(intent, 5);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			// 返回选中的默认图片
			Intent data = new Intent();
			data.putExtra("default_img", defaultImage);
			// The caller receives result code 1 with the index under "default_img".
			setResult(1, data);
			finish();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.addimg_form1:
			// The folder is reread before the limit check so the count matches the files on disk:
			// with two cached files the pick goes ahead, and with three it is refused.
			loadCachedImages();
			// 超过3张就不能再添加了
			if (cachedBitmaps.size() >= 3) {
				showToast("最多只能上传3张内容图片");
				break;
			}

			// 从相册选择功能
			pendingUri = Uri.parse(new StringBuilder().append(cacheUrlPrefix)
					.append(System.currentTimeMillis()).append(".jpg")
					.toString());
			// pendingUri is not passed to the gallery; it is kept as the crop output for when the
			// pick returns.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
			Log.e("aaa", pendingUri.toString());
			startActivityForResult(intent, 3);

			break;

		case R.id.addimg_form2:
			loadCachedImages();
			// 超过3张就不能再添加了
			if (cachedBitmaps.size() >= 3) {
				showToast("最多只能上传3张内容图片");
				break;
			}

			// 相机拍摄照片功能
			pendingUri = Uri.parse(new StringBuilder().append(cacheUrlPrefix)
					.append(System.currentTimeMillis()).append(".jpg")
					.toString());
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri); // 输入路径
			startActivityForResult(intent2, 1);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads so that a picture cropped while this screen was hidden shows up, then notifies
		// the adapter built on that map.
		loadCachedImages();
		cachedAdapter.notifyDataSetChanged();
	}
}
