/*
 * Shows the categories returned for one assessment along with a rejection message, and lets the
 * user open any category or start over. onCreate reads the message and two codes from the
 * launching intent and builds the views. It then posts the stored user code and
 * assessorElderlyRelCode to GetAssessClassInfo under request code 1. The reply array reaches
 * receive_data_json, whose rows are copied into jsonObjectList and handed to RejectAdapter by
 * reference. Tapping a row opens RejectDetialsActivity with that row's two codes, and the submit
 * button opens AssessorClassActivity for the same elderlyCode.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.RejectDetialsActivity;
import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessRejectActivity extends BaseActivity {
    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared when that
     * instance is destroyed.
     */
    public static AssessRejectActivity instance;
    /**
     * Replaced in onCreate by the intent extra and sent unchanged in the class-info request.
     */
    private String assessorElderlyRelCode="";
    private Button mBtnSubmit;
    private LinearLayout mLlBack;
    private ListView mLvMain;
    private LinearLayout mLlBottom;
    private TextView mTvReject;
    private RelativeLayout mRlTop;
    /**
     * Shared with the adapter: receive_data_json appends rows here and passes this same list
     * object, so both read one list.
     */
    private List<JSONObject> jsonObjectList=new ArrayList<>();
    private RejectAdapter rejectAdapter=new RejectAdapter();
    private String assessMessage;
    private String elderlyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_reject);
        instance = this;
        assessorElderlyRelCode=getIntent().getStringExtra("assessorElderlyRelCode");
        assessMessage = getIntent().getStringExtra("assessMessage");
        elderlyCode=getIntent().getStringExtra("elderlyCode");
        // initView runs before init_data, so the adapter is attached and the label set before any
        // reply can update rows.
        initView();
        init_data();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if no newer instance has replaced it, so destroying an older
        // screen does not wipe a live screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mLvMain = (ListView) findViewById(R.id.lv_main);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mTvReject = (TextView) findViewById(R.id.tv_reject);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mLvMain.setAdapter(rejectAdapter);
        // If the launching intent has no assessMessage extra, string concatenation shows the
        // literal text null after the label.
        mTvReject.setText("驳回原因："+assessMessage);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the class screen on top of this one without finishing it, so pressing
                // back there returns here.
                Intent intent=new Intent(mContext,AssessorClassActivity.class);
                intent.putExtra("elderlyCode",elderlyCode);
                startActivity(intent);
            }
        });
    }
    private void init_data() {
        String user_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jb_user_data = new JSONObject(user_data);
            JSONObject jb_user = jb_user_data.getJSONObject("user");
            userCode = jb_user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        try {
            JSONObject json = new JSONObject();
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("userCode", userCode);
            json.put("assessorElderlyRelCode", assessorElderlyRelCode);
            clickEnable = false;
            // The request code 1 passed here is the one receive_data_json matches to fill the
            // list.
            com_post_data_json_hidden(MyCommon.getHttpUrl("/ElderlyCheckinAssess/GetAssessClassInfo"), json, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void receive_data_json(Object obj, int requestCode) {
        if (requestCode==1){

            JSONArray jsonArray=(JSONArray)obj;
            try {
                // Rows are appended rather than replacing earlier ones. If an element is not an
                // object, the JSONException ends the loop before setJsonObjectList, so the adapter
                // is not told about rows already added.
                for (int i = 0; i <jsonArray.length() ; i++) {
                    jsonObjectList.add(jsonArray.getJSONObject(i));
                }
                rejectAdapter.setJsonObjectList(jsonObjectList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }




    }

    class RejectAdapter extends BaseAdapter{

        private TextView mTxtGroup;
        private TextView mTxtItem;
        private List<JSONObject> jsonObjectList;
        /**
         * Stores the list reference rather than a copy and refreshes the ListView at once.
         */
        public void setJsonObjectList(List<JSONObject>jsonObjectList){
            this.jsonObjectList=jsonObjectList;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            // The list is null until the first reply arrives, so the list shows no rows until
            // then.
            return jsonObjectList==null?0:jsonObjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.assess_reject_items, null);
            mTxtGroup = (TextView) row.findViewById(R.id.txt_group);
            RelativeLayout reject_ll= (RelativeLayout) row.findViewById(R.id.reject_ll);
            try {
                // Row text is the name followed by the fraction in parentheses, so name A and
                // fraction 80 give A(80). If either key is missing, the exception also skips
                // setting the click listener, so that row does nothing when tapped.
                mTxtGroup.setText(jsonObjectList.get(position).getString("name")+"("+jsonObjectList.get(position).getString("fraction")+")");
                reject_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      Intent intent=new Intent(mContext,RejectDetialsActivity.class);
                        try {
                            // position is final, so each listener reads the row it was built for.
                            // A missing code throws before startActivity, so no screen opens.
                            intent.putExtra("elderlyCheckinAssessCode",  jsonObjectList.get(position).getString("elderlyCheckinAssessCode"));
                            intent.putExtra("checkinAssessClassCode",  jsonObjectList.get(position).getString("checkinAssessClassCode"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return row;
        }
    }
}
