/*
 * An edit screen for a bank card. It pre-fills the holder name, the bank and the card number from
 * the extras "fullname", "bank_type" and "bank_card_id". The select button opens the bank picker
 * through BankSelectOpenListener. When the picker returns code 40, the bank field is filled from
 * XuanZheKaiHuHang.selectedBankName. Saving goes through YinHangKaSaveListener, which is given
 * this activity; the client, session values and edit fields sit in package-visible fields it can
 * reach.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.helper.UserPrefs;
import com.loopj.android.http.AsyncHttpClient;

public class YinHangKaBaoCun extends Activity {
	
	private ImageView saveButton;
	private ImageView backButton;

	private TextView fullNameView;
	String pendingBankType, pendingCardNumber;
    String userId,phone;
	AsyncHttpClient bankCardClient;
	EditText bankNameEdit,cardNumberEdit;
	private TextView selectButton;
	private UserPrefs userSession;
	private void initViews() {
		bankCardClient = new AsyncHttpClient();
		userSession = new UserPrefs(this);
		// Session user id and phone are read once at setup into package-visible fields.
		userId = userSession.getUserId();
		phone = userSession.getPhoneNum();
		backButton = (ImageView) findViewById(R.id.info_back);
		selectButton = (TextView)findViewById(R.id.xuanze);

		backButton.setOnClickListener(new YinHangKaBaoCunBackListener(this));
		
		//获取传递过来的个人信息里的真实姓名
		fullNameView = (TextView) findViewById(R.id.chikaren);
		Intent intent1 = getIntent();		
		//将数值传过来显示
		fullNameView.setText(intent1.getStringExtra("fullname"));
		
		saveButton = (ImageView) findViewById(R.id.baocun);
		bankNameEdit = (EditText) findViewById(R.id.yinhang);//开户行
		// A missing extra gives null, which a TextView shows as empty text.
		bankNameEdit.setText(getIntent().getStringExtra("bank_type"));
		
		cardNumberEdit = (EditText) findViewById(R.id.yinhangkahao);
		cardNumberEdit.setText(getIntent().getStringExtra("bank_card_id"));
		//把光标移到末尾
		cardNumberEdit.setSelection(cardNumberEdit.getText().length());
		// Listeners are attached after the fields are filled so they see the pre-filled values.
		saveButton.setOnClickListener(new YinHangKaSaveListener(this));
		selectButton.setOnClickListener(new BankSelectOpenListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 40 is the code XuanZheKaiHuHang sets on every row pick; the name comes from its static
		// field, not from the returned intent.
		if (40 == resultCode) {
			bankNameEdit.setText(XuanZheKaiHuHang.selectedBankName);  
		}
		// The base class still receives every result after this handling.
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinhangkabaocun);
		initViews();
	}

}
