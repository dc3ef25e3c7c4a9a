/*
 * A bank picker screen that shows ten tappable rows, each tied to one fixed bank name. A tap hands
 * that name back in two ways: as result code 40 with the extra "bookname1", and by writing the
 * static field selectedBankName. The screen then finishes. onCreate must inflate the layout before
 * initViews, because initViews looks up every row and check icon in it and makes this activity the
 * click handler for all ten rows.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Implements View.OnClickListener itself, so the one onClick below serves all ten rows, and the
 * row's view id decides which bank was picked.
 */
public class XuanZheKaiHuHang extends Activity implements View.OnClickListener{

	 private ImageView backButton;
	 /**
	  * Check marks, one per row, matched by number to bankCardLayout1..10; the click handler makes
	  * the matching one visible just before finish().
	  */
	 private ImageView bankCardCheck1,bankCardCheck2,bankCardCheck3,bankCardCheck4,bankCardCheck5,bankCardCheck6,bankCardCheck7,bankCardCheck8,bankCardCheck9,bankCardCheck10;
	 
	 /**
	  * The tappable rows; each is registered with this activity as its listener, so adding a row
	  * needs a field, a lookup, a setOnClickListener call and a new switch case.
	  */
	 private RelativeLayout bankCardLayout1,bankCardLayout2,bankCardLayout3,bankCardLayout4,bankCardLayout5,bankCardLayout6,bankCardLayout7,bankCardLayout8,bankCardLayout9,bankCardLayout10;
 
	 /**
	  * Static, so it outlives this activity after finish() and YinHangKaBaoCun reads it on result
	  * 40; it stays null until the first pick in the process and then holds the latest pick.
	  */
	 public static String selectedBankName;//选中的开户行名称
	
	/**
	 * Uses findViewById, so it only works after setContentView has run in onCreate; a missing id
	 * here would give a null and fail at the setOnClickListener calls.
	 */
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.info_back);
		
		 bankCardCheck1 = (ImageView)findViewById(R.id.xuanzhongka1);
		 bankCardCheck2 = (ImageView)findViewById(R.id.xuanzhongka2);
		 bankCardCheck3 = (ImageView)findViewById(R.id.xuanzhongka3);
		 bankCardCheck4 = (ImageView)findViewById(R.id.xuanzhongka4);
		 bankCardCheck5 = (ImageView)findViewById(R.id.xuanzhongka5);
		 bankCardCheck6 = (ImageView)findViewById(R.id.xuanzhongka6);
		 bankCardCheck7 = (ImageView)findViewById(R.id.xuanzhongka7);
		 bankCardCheck8 = (ImageView)findViewById(R.id.xuanzhongka8);
		 bankCardCheck9 = (ImageView)findViewById(R.id.xuanzhongka9);
		 bankCardCheck10 = (ImageView)findViewById(R.id.xuanzhongka10);
		
		bankCardLayout1 = (RelativeLayout)findViewById(R.id.yinhangka1);
		bankCardLayout2 = (RelativeLayout)findViewById(R.id.yinhangka2);
		bankCardLayout3 = (RelativeLayout)findViewById(R.id.yinhangka3);
		bankCardLayout4 = (RelativeLayout)findViewById(R.id.yinhangka4);
		bankCardLayout5 = (RelativeLayout)findViewById(R.id.yinhangka5);
		bankCardLayout6 = (RelativeLayout)findViewById(R.id.yinhangka6);
		bankCardLayout7 = (RelativeLayout)findViewById(R.id.yinhangka7);
		bankCardLayout8 = (RelativeLayout)findViewById(R.id.yinhangka8);
		bankCardLayout9 = (RelativeLayout)findViewById(R.id.yinhangka9);
		// Rows and check marks pair up by index, e.g. yinhangka3 is shown as picked through
		// xuanzhongka3 in case 3 of onClick.
		bankCardLayout10 = (RelativeLayout)findViewById(R.id.yinhangka10);
		//选择对应的开户行
		 bankCardLayout1.setOnClickListener(this);
		 bankCardLayout2.setOnClickListener(this);
		 bankCardLayout3.setOnClickListener(this);
		 bankCardLayout4.setOnClickListener(this);
		 bankCardLayout5.setOnClickListener(this);
		 bankCardLayout6.setOnClickListener(this);
		 bankCardLayout7.setOnClickListener(this);
		 bankCardLayout8.setOnClickListener(this);
		 bankCardLayout9.setOnClickListener(this);
		 bankCardLayout10.setOnClickListener(this);
		
		// Back gets its own listener class, given this activity; it sets no result here, so the
		// caller sees no code 40 on that path.
		backButton.setOnClickListener(new XuanZheKaiHuHangBackListener(this));
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		 // Only the ten row ids produce a result; any other view reaching this handler falls to
		 // default and nothing changes.
		 switch (v.getId()) {
		case R.id.yinhangka1:
			 intent = new Intent();
			 intent.putExtra("bookname1","中国工商银行"); // 以name、value的形式存放要返回的数据
			 // 40 is the code YinHangKaBaoCun.onActivityResult checks; that screen takes the name
			 // from selectedBankName rather than from the "bookname1" extra, so both must be kept
			 // in step.
			 setResult(40,intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 // Set before finish() so the value is in place when the caller's onActivityResult
			 // runs.
			 selectedBankName = "中国工商银行";//赋值给全局变量
			 bankCardCheck1.setVisibility(View.VISIBLE);
			 // Ends the screen, which delivers the result set above to the activity that started
			 // it.
			 finish(); 
			break;
		case R.id.yinhangka2:
			 intent = new Intent();
			 intent.putExtra("bookname1", "中国建设银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "中国建设银行";
			 bankCardCheck2.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka3:
			 intent = new Intent();
			 intent.putExtra("bookname1", "中国农业银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "中国农业银行";
			 bankCardCheck3.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka4:
			 intent = new Intent();
			 intent.putExtra("bookname1", "中国银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "中国银行";
			 bankCardCheck4.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka5:
			 intent = new Intent();
			 intent.putExtra("bookname1", "招商银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "招商银行";
			 bankCardCheck5.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka6:
			 intent = new Intent();
			 intent.putExtra("bookname1", "农村信用合作社"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "农村信用合作社";
			 bankCardCheck6.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka7:
			 intent = new Intent();
			 intent.putExtra("bookname1", "中国邮政储蓄银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "中国邮政储蓄银行";
			 bankCardCheck7.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka8:
			 intent = new Intent();
			 intent.putExtra("bookname1", "交通银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "交通银行";
			 bankCardCheck8.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka9:
			 intent = new Intent();
			 intent.putExtra("bookname1", "北京银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "北京银行";
			 bankCardCheck9.setVisibility(View.VISIBLE);
			 finish(); 
			break;
		case R.id.yinhangka10:
			 intent = new Intent();
			 intent.putExtra("bookname1", "中国民生银行"); // 以name、value的形式存放要返回的数据
			 setResult(40, intent); // 结束后会回调上一个界面的onActivityResult()方法
			 
			 selectedBankName = "中国民生银行";
			 bankCardCheck10.setVisibility(View.VISIBLE);
			 finish(); 
			break;

		// Unknown ids leave the result unset and the screen open.
		default:
			break;
		}	
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, which reads views from this layout.
		setContentView(R.layout.xuanzekaihuhang);
		initViews();
	}
}
