/*
 * Supplies BaseTabInsActivity with the nurse-aide layout and a ServeOrderFragment through the
 * layoutId and homeFragment overrides.
 */
package com.brivavan.shoplongnurse;

import androidx.fragment.app.Fragment;

import com.brivavan.shoplongnurse.home.ServeOrderFragment;

/**
 * 基础界面主程序（针对护理员）
 */
public class BaseTabNurseaideActivity extends BaseTabInsActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_base_tab_nurseaide;
	}

	@Override
	protected Fragment homeFragment() {
		return new ServeOrderFragment();
	}
}
