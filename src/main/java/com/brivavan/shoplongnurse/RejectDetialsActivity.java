/*
 * Shows the assessment items for one check-in assessment and class, given as the intent extras
 * "elderlyCheckinAssessCode" and "checkinAssessClassCode". initView reads the extras. initItems
 * then posts them to /ElderlyCheckinAssess/GetAssessItemInfo under tag 1, together with the stored
 * user code, a time string and a sign. receive_data_json copies the returned JSONArray into a list
 * the adapter shares. Each row shows the item's group with its fraction, and a numbered item name.
 */
package com.brivavan.shoplongnurse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shoplongnurse.common.MyCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectDetialsActivity extends BaseActivity{
    private RelativeLayout mRlTop;
    private LinearLayout mLlBack;
    private ListView mRejectList;
    /**
     * Passed to the adapter by reference, so the activity and the adapter see the same rows.
     */
    private List<JSONObject> jsonObjectList=new ArrayList<>();
    private DetailsAdapter detailsAdapter=new DetailsAdapter();
    private String checkinAssessClassCode;
    private String elderlyCheckinAssessCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_detials);
        initView();
        // initView must run first, because it fills the two code fields passed here.
        initItems(elderlyCheckinAssessCode,checkinAssessClassCode);
    }

    private void initView() {
        checkinAssessClassCode=getIntent().getStringExtra("checkinAssessClassCode");
        elderlyCheckinAssessCode=getIntent().getStringExtra("elderlyCheckinAssessCode");
        mRlTop=findViewById(R.id.rl_top);
        mLlBack=findViewById(R.id.ll_back);
        mRejectList=findViewById(R.id.reject_list);
        mRejectList.setAdapter(detailsAdapter);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initItems(String elderlyCheckinAssessCode,String checkinAssessClassCode) {
        // The saved login JSON must hold user.userCode. If it is missing or unparsable, the error
        // is logged and an empty user code is posted.
        String share_Login_info = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject userinfo = new JSONObject(share_Login_info);
            JSONObject userData = userinfo.getJSONObject("user");
            userCode = userData.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }
        String TimeStr = MyCommon.getTimestr();
        // The sign is computed from the same time string that is sent as timeStr.
        String Sign = MyCommon.getSign(TimeStr);
        try {
            JSONObject postData = new JSONObject();
            postData.put("timeStr", TimeStr);
            postData.put("sign", Sign);
            postData.put("userCode", userCode);
            postData.put("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
            postData.put("checkinAssessClassCode", checkinAssessClassCode);
            // Tag 1 marks this request's reply in receive_data_json.
            com_post_data_json_hidden(MyCommon.getHttpUrl("/ElderlyCheckinAssess/GetAssessItemInfo"),postData,1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void receive_data_json(Object obj, int tag) {
        if (tag == 1){
            // Treats the tag-1 result as a JSONArray of item objects. Rows are appended to the
            // shared list, and the adapter is notified once after all are added; a JSONException
            // ends the copy before that notify.
            JSONArray jsonArray= (JSONArray)obj;
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObjectList.add(jsonArray.getJSONObject(i));
                }
                detailsAdapter.setJsonObjectList(jsonObjectList);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so rows are identified by
     * position alone.
     */
    class DetailsAdapter extends BaseAdapter{
        /**
         * Hold the views of the row built last; each getView call reassigns them.
         */
        private TextView mTxtGroup;
        private TextView mTxtItem;
        private  List<JSONObject> jsonObjectList;
        public void setJsonObjectList(List<JSONObject> jsonObjectList) {
            this.jsonObjectList = jsonObjectList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return jsonObjectList==null?0:jsonObjectList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the view passed in is not reused.
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.assess_reject_items_detials,null);
            mTxtGroup=view.findViewById(R.id.txt_group);
            mTxtItem=view.findViewById(R.id.txt_item);
            JSONObject groupObject;
            JSONObject itemObject;
            try {
                groupObject =jsonObjectList.get(i).getJSONObject("checkinAssessGroup");
                itemObject =jsonObjectList.get(i).getJSONObject("checkinAssessItem");
                // Example: group name "Daily living" with fraction "5" at position 0 gives "Daily
                // living(5)", and the item shows "1、" plus its name. A missing key stops here, so
                // any text not yet set keeps the layout default.
                mTxtGroup.setText(groupObject.getString("name")+"("+jsonObjectList.get(i).getString("fraction")+")");
                mTxtItem.setText((i + 1) + "、" + itemObject.getString("name"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            return view;
        }
    }

}
