/*
 * Shows the speech-recognition settings screen. It loads preferences from a resource into a named
 * shared-preferences file and hands the edit fields of two preferences to IatRangeWatcher with the
 * bounds 0 and 10000.
 */
package com.example.yjk.yuyin;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.example.nurse1.R;

public class IatSettings extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{

	private EditTextPreference vadBosPreference;
	private EditTextPreference vadEosPreference;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The file name has to be set before the resource is added, because preferences created by
		// addPreferencesFromResource read and write the manager's current file.
		getPreferenceManager().setSharedPreferencesName("com.iflytek.setting");
		addPreferencesFromResource(R.xml.iat_setting);
		
		// 设置前端点、后端点监听
		vadBosPreference = (EditTextPreference)findPreference("iat_vadbos_preference");
		// findPreference returns null for a key missing from the XML, so these keys must match the
		// resource or this call fails.
		vadBosPreference.getEditText().addTextChangedListener(
				new IatRangeWatcher(this, vadBosPreference, 0,
						10000));
		vadEosPreference = (EditTextPreference)findPreference("iat_vadeos_preference");
		vadEosPreference.getEditText().addTextChangedListener(
				new IatRangeWatcher(this, vadEosPreference, 0,
						10000));
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		
		return true;
	}

}
