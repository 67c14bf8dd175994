/*
 * Supplies BaseTabInsActivity with the assessor layout and an AssessorElderlyFragment through the
 * layoutId and homeFragment overrides.
 */
package com.brivavan.shoplongnurse;

import androidx.fragment.app.Fragment;

import com.brivavan.shoplongnurse.home.AssessorElderlyFragment;

/**
 * 基础界面主程序（针对评估员）
 */
public class BaseTabMedActivity extends BaseTabInsActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_base_tab_med;
	}

	@Override
	protected Fragment homeFragment() {
		return new AssessorElderlyFragment();
	}
}
