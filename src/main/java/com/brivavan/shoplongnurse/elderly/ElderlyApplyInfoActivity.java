/*
 * Shows the activity_elderly_apply_info layout as a static page, with no data loading or event
 * handling in this class.
 */
package com.brivavan.shoplongnurse.elderly;

import android.os.Bundle;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;

public class ElderlyApplyInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elderly_apply_info);
	}

}
