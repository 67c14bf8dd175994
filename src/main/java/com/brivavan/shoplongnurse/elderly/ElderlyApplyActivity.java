/*
 * Collects an elderly-care application (institution, name, ID card number and home address) and
 * posts it to the Elderly/ApplyApp endpoint. The institution comes from ElderlySelectInsActivity,
 * which is started for result with request code 11. onActivityResult stores the returned code in
 * insCode and shows the institution's name. The submit handler reads userCode from the stored
 * FrontUser JSON, validates the fields, signs the request with a time string and posts it with
 * flag 1, and receive_data_json handles that reply.
 */
package com.brivavan.shoplongnurse.elderly;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class ElderlyApplyActivity extends BaseActivity {

	private EditText et_name;
	private EditText et_idCard;
	private EditText et_address;

	private TextView tv_area;
	private TextView tv_ins;
	private TextView tv_zone;

	private RelativeLayout rl_area;
	private RelativeLayout rl_ins;
	private RelativeLayout rl_zone;

	private Button btn_submit;

	/**
	 * Codes sent with the application. insCode stays empty until the picker returns an
	 * institution, and submission is refused while it is empty.
	 */
	private String zoneCode = "";
	private String areaCode = "";
	private String insCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elderly_apply);
		bind_var();
		bind_event();
	}

	private void bind_var() {

		et_name = (EditText) findViewById(R.id.et_name);
		et_idCard = (EditText) findViewById(R.id.et_idCard);
		et_address = (EditText) findViewById(R.id.et_address);

		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_ins = (TextView) findViewById(R.id.tv_ins);
		tv_zone = (TextView) findViewById(R.id.tv_zone);

		rl_area = (RelativeLayout) findViewById(R.id.rl_area);
		rl_ins = (RelativeLayout) findViewById(R.id.rl_ins);
		rl_zone = (RelativeLayout) findViewById(R.id.rl_zone);

		btn_submit = (Button) findViewById(R.id.btn_submit);

	}

	private void bind_event() {

		// 返回
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 机构
		rl_ins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ElderlySelectInsActivity.class);
				// Request code 11 is what onActivityResult checks to pick up the chosen
				// institution.
				startActivityForResult(intent, 11);
			}
		});

		// 提交申请
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored string must be JSON shaped like {"user":{"userCode":...}}. If it is
				// missing or malformed, the error is logged, userCode stays empty and the request
				// is still sent.
				String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
				String userCode = "";
				try {
					JSONObject jsonObject = new JSONObject(str);
					JSONObject user = jsonObject.getJSONObject("user");
					userCode = user.getString("userCode");
				} catch (Exception e) {
					Log.e("pulldown_data", e.getMessage());
				}

				// Values are trimmed, so input made only of spaces counts as empty in the checks
				// below.
				String name = et_name.getText().toString().trim();
				String idCard = et_idCard.getText().toString().trim();
				String address = et_address.getText().toString().trim();

				// Checks run in a fixed order (institution, name, ID card, address) and stop at
				// the first empty field with a toast, so each tap shows at most one prompt.
				if (insCode.equals("")) {
					Toast.makeText(mContext, "请选择机构", Toast.LENGTH_SHORT).show();
					return;
				}

				if (name.equals("")) {
					Toast.makeText(mContext, "输入姓名", Toast.LENGTH_SHORT).show();
					return;
				}

				if (idCard.equals("")) {
					Toast.makeText(mContext, "输入身份证号", Toast.LENGTH_SHORT).show();
					return;
				}

				if (address.equals("")) {
					Toast.makeText(mContext, "输入住址", Toast.LENGTH_SHORT).show();
					return;
				}

				// MyCommon.getSign derives the sign from this same time string, and both go into
				// the body together.
				String timestr = MyCommon.getTimestr();
				String sign = MyCommon.getSign(timestr);

				JSONObject obj = new JSONObject();
				try {
					obj.put("timeStr", timestr);
					obj.put("sign", sign);
					obj.put("userCode", userCode);
					obj.put("name", name);
					obj.put("idCard", idCard);
					obj.put("homeAddress", address);
					obj.put("institutionCode", insCode);
					obj.put("areaCode", areaCode);
					obj.put("zoneCode", zoneCode);
				} catch (Exception e) {
					e.printStackTrace();
				}

				String url = MyCommon.getHttpUrl("Elderly/ApplyApp");
				// Flag 1 selects the submit branch in receive_data_json.
				com_post_data_json(url, obj, 1);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.e("requestCode", "" + requestCode);
		Log.e("resultCode", "" + resultCode);
		Log.e("data", "" + data);

		// 机构
		if (requestCode == 11 && resultCode == RESULT_OK) {
			String jsonObject = data.getStringExtra("jsonObject");
			try {
				JSONObject institution = new JSONObject(jsonObject);
				insCode = institution.getString("institutionCode");
				String name = institution.getString("name");
				tv_ins.setText(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void receive_data_json(Object data, int code) {

		// 提交申请
		if (code == 1) {
			try {
				JSONObject jsonObject = (JSONObject) data;
				Intent intent = new Intent();
				intent.setAction("update_apply_status");
				intent.putExtra("value", 1);
				sendBroadcast(intent);

				show_msg("申请成功");
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
