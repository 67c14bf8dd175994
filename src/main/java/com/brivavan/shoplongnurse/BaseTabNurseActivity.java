/*
 * Supplies BaseTabInsActivity with the nurse layout and a NursingOrderFragment through the
 * layoutId and homeFragment overrides.
 */
package com.brivavan.shoplongnurse;

import androidx.fragment.app.Fragment;

import com.brivavan.shoplongnurse.home.NursingOrderFragment;

/**
 * 基础界面主程序（针对护士）
 */
public class BaseTabNurseActivity extends BaseTabInsActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_base_tab_nurse;
	}

	@Override
	protected Fragment homeFragment() {
		return new NursingOrderFragment();
	}
}
