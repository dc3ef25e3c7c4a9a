/*
 * Shows the user's info screen as three tabs over one fragment container. onCreate builds three
 * FragmentHolder entries with indexes 0 to 2, binds the views and opens tab 0. Each tab click
 * resets all three headers, highlights the chosen one, sets which of the logout and call buttons
 * is visible and hands its holder to switchTab. switchTab hides the current fragment and shows or
 * adds the chosen one in a single transaction, tracking it in currentTab. The call button opens a
 * confirm dialog for a fixed number, and logout passes nulls to UserPrefs.saveUserId before
 * finishing.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.entity.FragmentHolder;
import com.example.helper.UserPrefs;
import com.umeng.analytics.MobclickAgent;

public class MyInfoActivity extends FragmentActivity implements View.OnClickListener  {

	private TextView resumeTab;
	private TextView formTab;
	private TextView talkTab;
	private ImageView backButton;
	private ImageView callButton;
	private TextView logoutButton;
	private UserPrefs sessionStore;
	private FragmentHolder[] tabItems;
	private FragmentHolder currentTab;
	AlertDialog callDialog;
	  android.support.v4.app.FragmentTransaction transaction;
	  String dialogNumber;
	/**
	 * tabItems is filled before switchTab reads tabItems[0], and the header views are bound before
	 * a click can reach resetTabStyles.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		setContentView(R.layout.activity_myinfo);
		sessionStore=new UserPrefs(this);
		tabItems=new FragmentHolder[3];
		initTabs();
		bindViews();
		switchTab(tabItems[0]);
	}
	
	private void bindViews()
	  {
	    this.backButton = ((ImageView)findViewById(R.id.info_back));
	    this.resumeTab = ((TextView)findViewById(R.id.myJianLi));
	    this.formTab = ((TextView)findViewById(R.id.classForm));
	    this.talkTab = ((TextView)findViewById(R.id.talkXinDe));
	    this.backButton.setOnClickListener(this);
	    this.resumeTab.setOnClickListener(this);
	    this.formTab.setOnClickListener(this);
	    this.talkTab.setOnClickListener(this);
	    this.callButton = ((ImageView)findViewById(R.id.imgcall_phone));
	    this.callButton.setOnClickListener(this);
	    this.logoutButton = ((TextView)findViewById(R.id.tuichu));
	    this.logoutButton.setOnClickListener(this);
	  }
	
	/**
	 * Each holder gets the same tag and its loop position as its index; switchTab compares these
	 * indexes to tell the tabs apart.
	 */
	private void initTabs()
	  {
	    for (int i = 0; i < 3; i++)
	    {
	      FragmentHolder tab = new FragmentHolder();
	      tab.setTag("HomeActivity");
	      tab.setIndex(i);

	      tabItems[i] = tab;
	    }
	  }
	  
	  /**
	   * Puts all three headers in the unselected style; each tab click calls this first, so only
	   * the header it then restyles stays highlighted.
	   */
	  private void resetTabStyles()
	  {
	    this.resumeTab.setBackgroundResource(R.drawable.erjidaohang);
	    this.formTab.setBackgroundResource(R.drawable.erjidaohang);
	    this.talkTab.setBackgroundResource(R.drawable.erjidaohang);

	    this.resumeTab.setTextColor(getResources().getColor(R.color.heise));
	    this.formTab.setTextColor(getResources().getColor(R.color.heise));
	    this.talkTab.setTextColor(getResources().getColor(R.color.heise));
	  }
	  
	  /**
	   * The dialog is the display width minus 50 pixels, so 720 becomes 670. setContentView
	   * follows show() so the custom layout replaces the one the AlertDialog installs when first
	   * shown. The number is both displayed and kept in dialogNumber.
	   */
	  public void showCallDialog(Context paramContext, String aNumber)
	  {
	    this.callDialog = new AlertDialog.Builder(paramContext).create();
	    View localView = LayoutInflater.from(paramContext).inflate(R.layout.yuyue_dialog, null);
	    this.callDialog.show();
	    this.callDialog.setContentView(localView);
	    this.callDialog.getWindow().setGravity(Gravity.CENTER);
	    this.callDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
	    TextView phoneTextView = (TextView)localView.findViewById(R.id.dialogtv2);
	    Button cancelButton = (Button)localView.findViewById(R.id.dialog_loser);
	    Button confirmButton = (Button)localView.findViewById(R.id.dialog_succes);
	    phoneTextView.setText(aNumber);
	    this.dialogNumber = aNumber;
	    cancelButton.setText("取消");
	    cancelButton.setOnClickListener(new DialogDismissClick(this));
	    confirmButton.setText("呼叫");
	    confirmButton.setOnClickListener(new CallPhoneClick(MyInfoActivity.this));
	  }
	  
	  /**
	   * Choosing the tab that is already current returns before committing, so nothing changes.
	   * Otherwise the current fragment is hidden, not removed, so its state stays. A holder
	   * without a fragment has one added to home_content and put on the back stack, while a holder
	   * with one simply has it shown.
	   */
	  public void switchTab(FragmentHolder aTab)
	  {
	    transaction = getSupportFragmentManager().beginTransaction();
	    if (this.currentTab != null)
	    {
	      if (this.currentTab.getIndex() == aTab.getIndex())
	        return;
	      transaction.hide(this.currentTab.getFragment());
	    }
	    if (aTab != null)
	    {
	      if (aTab.getFragment() == null)
	      {
	        switch (aTab.getIndex())
	        {
	        default:
	          break;
	        }
	        transaction.add(R.id.home_content, aTab.getFragment(), null);
	        transaction.addToBackStack(null);
	      }
	      else
	        transaction.show(aTab.getFragment());
	    }
	    this.currentTab = aTab;
	    // executePendingTransactions applies the commit at once instead of on a later pass of the
	    // main loop.
	    transaction.commit();
	    getSupportFragmentManager().executePendingTransactions();
	  }
	
	   /**
	    * Each tab case sets the two action buttons: classForm shows the call button, myJianLi
	    * shows logout, and talkXinDe hides both.
	    */
	   @Override
	   public void onClick(View view)
	   {
	     switch (view.getId())
	     {
	     case R.id.classForm:
	       resetTabStyles();
	       this.logoutButton.setVisibility(View.GONE);
	       this.callButton.setVisibility(View.VISIBLE);
	       this.formTab.setBackgroundResource(R.drawable.xuanze);
	       this.formTab.setTextColor(getResources().getColor(R.color.baise));
	       switchTab(this.tabItems[1]);
	       break;
	     case R.id.info_back:
	       finish();
	       break;
	     case R.id.myJianLi:
	       resetTabStyles();
	       this.logoutButton.setVisibility(View.VISIBLE);
	       this.callButton.setVisibility(View.GONE);
	       this.resumeTab.setBackgroundResource(R.drawable.xuanze);
	       this.resumeTab.setTextColor(getResources().getColor(R.color.baise));
	       switchTab(this.tabItems[0]);
	       break;
	     case R.id.talkXinDe:
	       resetTabStyles();
	       this.logoutButton.setVisibility(View.GONE);
	       this.callButton.setVisibility(View.GONE);
	       this.talkTab.setBackgroundResource(R.drawable.xuanze);
	       this.talkTab.setTextColor(getResources().getColor(R.color.baise));
	       switchTab(this.tabItems[2]);
	       break;
	    
	     // Passes null to UserPrefs.saveUserId and closes; MainActivity reads the user id from
	     // UserPrefs again on its next onResume.
	     case R.id.tuichu:
	       this.sessionStore.saveUserId(null, null);
	       Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_LONG).show();
	       finish();
	       break;
	     case R.id.imgcall_phone:
	       showCallDialog(this, "010-55501234");
	     }
	   }
	   
	   public boolean onKeyDown(int keyCode, KeyEvent event)
	   {
	     if (keyCode == KeyEvent.KEYCODE_BACK)
	       finish();
	     return super.onKeyDown(keyCode, event);
	   }
	/**
	 * Ends the analytics page that onResume begins under the same name.
	 */
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPageEnd("MyInfoActivity");
	    MobclickAgent.onPause(this);
	}
	public void onResume() {
		super.onResume();
		 MobclickAgent.onPageStart("MyInfoActivity"); 
	    MobclickAgent.onResume(this);
	}

}
