/*
 * Settings screen built from the preference XML resource. Android saves its values in the default
 * shared preferences file, named after the package plus "_preferences", which the other screens
 * read directly.
 */
package com.ixtenia.trivia;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * 设置和偏好
 * 
 * 集中所有的用户对程序的个性化设置
 */
public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}

}
