/*
 * Shows an assessor's list of elderly people as a paged pull-to-refresh list, filtered by one of
 * five audit statuses, and opens a screen chosen by the tapped row's status. Tab clicks, onResume
 * and pull-down all reset paging and call pulldown_data, whose response replaces the rows and
 * updates the count on each tab. Pull-up calls pullup_data, whose response is appended. Both
 * requests send the same body and differ only in the type code that receive_data_json uses to
 * choose between replacing and appending. pageIndex, haveornot and status are shared by the
 * request builders and the response handler, and clickEnable is false while a request is pending,
 * which blocks row taps.
 */
package com.brivavan.shoplongnurse.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BaseFragment hooks used here: bindLayout returns the inflated layout, bind_var looks up the
 * widgets, and receive_data_json gets the responses to com_post_data_json_hidden.
 */
public class AssessorElderlyFragment extends BaseFragment {


    /**
     * Page number sent with the next request. It starts at 1 and advances only when a response
     * returns a full page.
     */
    private int pageIndex;
    /**
     * Rows requested per page, reset to 10 each time. A response shorter than this marks the last
     * page.
     */
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a response came back shorter than pageSize. Pull-up
     * sends a request only while it is 1.
     */
    private int haveornot;
    private Adapter_One adapter_one;
    /**
     * Rows currently shown. A type 1 response replaces it, a type 2 response appends to it, and
     * the adapter is then pointed at this same array.
     */
    private JSONArray list;
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_status_0;
    private TextView tv_status_1;
    private TextView tv_status_2;
    private TextView tv_status_3;
    private TextView tv_status_4;
    /**
     * Selected tab and the auditStatus filter sent to the server, 0 to 4. It is -1 only until
     * base_set_mothod selects tab 0.
     */
    private int status = -1;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_assessor_elderly, null);
    }

    @Override
    protected void bind_var(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        tv_status_0 = view.findViewById(R.id.tv_status_0);
        tv_status_1 = view.findViewById(R.id.tv_status_1);
        tv_status_2 = view.findViewById(R.id.tv_status_2);
        tv_status_3 = view.findViewById(R.id.tv_status_3);
        tv_status_4 = view.findViewById(R.id.tv_status_4);
        bind_event();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bind_event();

        // Runs before onResume in the fragment lifecycle, so the adapter exists and status is 0
        // when onResume triggers the first load.
        base_set_mothod();
    }

    @Override
    public void onResume() {
        super.onResume();

        // reload from the first page, the list is replaced by the result
        pageIndex = 1; pageSize = 10; haveornot = 1;
        // Uses the tab that is currently selected, so coming back from a detail screen reloads the
        // same filter with fresh counts.
        pulldown_data();
    }

    private void bind_event() {
        // OnRefreshListener2 gives separate callbacks for the header (pull down) and the footer
        // (pull up), matching the Mode.BOTH set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current date and time as the last-updated text on the loading header.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down starts again from page 1 and turns paging back on, so the result
                // replaces the list.
                pageIndex = 1; pageSize = 10; haveornot = 1;
                pulldown_data();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Once the last page is known, no request is sent. The footer is closed after 50
                // ms instead, so the spinner shows only briefly.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }

            }
        });


        // The five tabs work alike. Each resets paging, stores its index as status, highlights
        // only itself and reloads page 1 with that filter. The index must match both the
        // auditStatus value and the count that receive_data_json writes into the same tab.
        tv_status_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1; pageSize = 10; haveornot = 1;
                
                status = 0;
                // Clears every tab's highlight first, so only the tapped tab keeps mainColor.
                clear_color();
                tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1; pageSize = 10; haveornot = 1;
                
                status = 1;
                clear_color();
                tv_status_1.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1; pageSize = 10; haveornot = 1;
                
                status = 2;
                clear_color();
                tv_status_2.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1; pageSize = 10; haveornot = 1;
                
                status = 3;
                clear_color();
                tv_status_3.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });

        tv_status_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1; pageSize = 10; haveornot = 1;
                
                status = 4;
                clear_color();
                tv_status_4.setTextColor(getResources().getColor(R.color.mainColor));
                pulldown_data();
            }
        });
    }


    /**
     * Sets the starting state: tab 0 selected and highlighted, both pull directions on with their
     * header and footer labels, and the adapter attached. list is usually still null here, which
     * the adapter treats as zero rows.
     */
    private void base_set_mothod() {
        pageIndex = 1; pageSize = 10; haveornot = 1;
        status = 0;
        tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 设置模式,下拉刷新和上拉加载都存在
        // (true, false) sets the header labels only. The later call with (false, true) sets the
        // footer labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
        
    }

    /**
     * Sets all five tabs to default_black. Callers then color the selected tab.
     */
    private void clear_color() {
        tv_status_0.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_1.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_2.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_3.setTextColor(getResources().getColor(R.color.default_black));
        tv_status_4.setTextColor(getResources().getColor(R.color.default_black));
    }

    /**
     * Builds a request for the selected status and sends it tagged with type 1, so the response
     * replaces the rows.
     */
    private void pulldown_data() {
        // Reads the saved login JSON and takes user.userCode from it. If the field is missing or
        // the JSON cannot be parsed, the error is logged and an empty userCode is sent.
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");

        String user_id = "";
        try {
            JSONObject jsonObject_login = new JSONObject(data_str);
            JSONObject jsonObject_user = jsonObject_login.getJSONObject("user");
            user_id = jsonObject_user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        // sign is computed from this timeStr, and both go into the same request body.
        String sign = MyCommon.getSign(timestr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timestr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);

            jsonObject.put("userCode", user_id);
            // Every caller resets pageIndex to 1 before calling this method.
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);

            jsonObject.put("auditStatus", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row taps are ignored from here until receive_data_json sets clickEnable back to true.
        clickEnable = false;
        String url = MyCommon.getHttpUrl("AssessorElderlyRel/PageForApp");
        // Type 1 is the code receive_data_json checks in order to replace the list and update the
        // tab counts.
        com_post_data_json_hidden(url, jsonObject, 1);

    }



    /**
     * Same request as pulldown_data, but pageIndex is whatever the last full page advanced it to,
     * and the type 2 tag makes the response be appended. It is called only while haveornot is 1.
     */
    private void pullup_data() {
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");

        String user_id = "";
        try {
            JSONObject jsonObject_login = new JSONObject(data_str);
            JSONObject jsonObject_user = jsonObject_login.getJSONObject("user");
            user_id = jsonObject_user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timestr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);

            jsonObject.put("userCode", user_id);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);

            jsonObject.put("auditStatus", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("AssessorElderlyRel/PageForApp");
        // Type 2: the response is appended and the tab counts are left as they are.
        com_post_data_json_hidden(url, jsonObject, 2);

    }




    /**
     * Handles both page responses by their type code. In each case, a page with fewer than
     * pageSize rows sets haveornot to 0 and stops further pull-up requests, while a full page
     * advances pageIndex for the next pull-up.
     */
    @Override
    protected void receive_data_json(Object response, int type) {

        if (type == 1) {
            try {
                // Set first, so row taps work again even if the parsing below fails.
                clickEnable = true;
                JSONObject ret_res = (JSONObject) response;
                JSONObject pageInfo = ret_res.getJSONObject("pageInfo");
                list = pageInfo.getJSONArray("list");
                // Counts for all five statuses arrive with each type 1 response and go into the
                // tab labels. Tab n shows the count for status n.
                JSONObject assessorStatus = ret_res.getJSONObject("assessorStatus");
                int toEvaluate = assessorStatus.getInt("toEvaluate");
                int hasAssessed = assessorStatus.getInt("hasAssessed");
                int verified = assessorStatus.getInt("verified");
                int reject = assessorStatus.getInt("reject");
                int resubmit = assessorStatus.getInt("resubmit");
                tv_status_0.setText("待评估(" + toEvaluate + ")");
                tv_status_1.setText("已评估(" + hasAssessed + ")");
                tv_status_2.setText("评估被认可(" + verified + ")");
                tv_status_3.setText("评估被驳回(" + reject + ")");
                tv_status_4.setText("再评估(" + resubmit + ")");

                // Example: with pageSize 10, a page of 10 rows moves pageIndex from 1 to 2 for the
                // next pull-up. A page of 7 rows leaves pageIndex at 1 and sets haveornot to 0.
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the loading indicator is still closed, but the adapter is not
                // updated.
                mPullRefreshListView.onRefreshComplete();
            }
        }


        if (type == 2) {
            clickEnable = true;
            try {
                JSONObject ret_res = (JSONObject) response;
                JSONObject pageInfo = ret_res.getJSONObject("pageInfo");
                // Rows of the next page, added one by one to the end of list.
                JSONArray list_temp = pageInfo.getJSONArray("list");
                if (list_temp.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // list.put changes the same array the adapter already holds. updateListView then
                // calls notifyDataSetChanged so the new rows are drawn.
                for (int i = 0; i < list_temp.length(); i++) {
                    list.put(list_temp.get(i));
                }
                
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                // The refresh indicator is closed here too, so a failed append does not leave the
                // footer spinning.
                mPullRefreshListView.onRefreshComplete();
            }
        }


    }


    /**
     * Adapter over a JSONArray of rows. Each row shows name, homeAddress and a status label, and a
     * tap opens a screen chosen by that status.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        /**
         * Tells the ListView to keep two pools of reusable row views, one per type constant.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One(Context context, JSONArray response) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = response;
        }

        @Override
        public int getCount() {
            // A null array, as before the first response, counts as an empty list.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Returns null when the array is null or when get fails, for example for an
                // out-of-range position.
                return jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns TYPE_1 for every position, so getView builds and fills a ViewHolder row each
            // time.
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder2 = null;
            int type = getItemViewType(position);
            // A new row view is inflated only when there is none to reuse. Otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.fragment_assess_elderly_lv_item, null);

                        holder.tv_name = convertView.findViewById(R.id.tv_name);
                        holder.tv_address = convertView.findViewById(R.id.tv_address);
                        holder.tv_status = convertView.findViewById(R.id.tv_status);
                        holder.rl_out = convertView.findViewById(R.id.rl_out);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.fragment_assess_elderly_lv_item, null);

                        convertView.setTag(holder2);
                        break;
                }


            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // getString throws on any missing field. The row view is then returned
                        // blank and without a click listener, as cleared here first.
                        holder.tv_name.setText(""); holder.tv_address.setText(""); holder.tv_status.setText("");
                        holder.rl_out.setOnClickListener(null);
                        // The values read here are captured by the click listener below, so each
                        // row's listener uses that row's own codes.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                        String name = jsonObject.getString("name");
                        String homeAddress = jsonObject.getString("homeAddress");
                        String elderlyCode = jsonObject.getString("elderlyCode");
                        String status = jsonObject.getString("status");
                        String assessMessage = jsonObject.getString("assessMessage");
                        String assessorElderlyRelCode = jsonObject.getString("assessorElderlyRelCode");
                        
                        holder.tv_name.setText(name);
                        holder.tv_address.setText(homeAddress);
                        holder.tv_status.setText(getStatusTitle(status));

                        holder.rl_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps do nothing while clickEnable is false, that is, while a
                                // page request is pending.
                                if (clickEnable) {
                                    // Status "0" opens AssessorClassActivity with elderlyCode.
                                    // "1", "2" and "4" open AssessorInfoClassActivity with the
                                    // relation code and the status. "3" opens AssessRejectActivity
                                    // with the relation code, elderlyCode and assessMessage. Any
                                    // other status does nothing.
                                    if (status.equals("0")) {
                                        Intent intent = new Intent(getContext(), AssessorClassActivity.class);
                                        intent.putExtra("elderlyCode", elderlyCode);
                                        startActivity(intent);
                                    }
                                    if (status.equals("1")) {
                                        Intent intent = new Intent(getContext(), AssessorInfoClassActivity.class);
                                        intent.putExtra("assessorElderlyRelCode", assessorElderlyRelCode);
                                        intent.putExtra("status", status);
                                        startActivity(intent);
                                    }
                                    if (status.equals("2")) {
                                        Intent intent = new Intent(getContext(), AssessorInfoClassActivity.class);
                                        intent.putExtra("assessorElderlyRelCode", assessorElderlyRelCode);
                                        intent.putExtra("status", status);
                                        startActivity(intent);
                                    }
                                    if (status.equals("3")) {
                                        Intent intent = new Intent(getContext(), AssessRejectActivity.class);
                                        intent.putExtra("assessorElderlyRelCode", assessorElderlyRelCode);
                                        intent.putExtra("elderlyCode", elderlyCode);
                                        intent.putExtra("assessMessage", assessMessage);
                                        startActivity(intent);
                                    }
                                    if (status.equals("4")) {
                                        Intent intent = new Intent(getContext(), AssessorInfoClassActivity.class);
                                        intent.putExtra("assessorElderlyRelCode", assessorElderlyRelCode);
                                        intent.putExtra("status", status);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return convertView;
        }

        /**
         * Swaps in the given array and redraws. receive_data_json passes list, so afterwards the
         * adapter and the fragment share one array.
         */
        public void updateListView(JSONArray response) {
            this.jsonArray = response;
            this.notifyDataSetChanged();
        }

        /**
         * Views of one row, kept in the row view's tag so that reused rows skip findViewById.
         */
        public class ViewHolder {
            public  TextView tv_name;
            public  TextView tv_address;
            public  TextView tv_status;
            public RelativeLayout rl_out;
        }

        public class ViewHolder_right {
        }
    }


    /**
     * Maps a row's status code, "0" to "4", to the same label text the matching tab uses, without
     * the count. Any other code gets the fallback label.
     */
    private String getStatusTitle(String check) {
        if (check.equals("0")) {
            return "待评估";
        } else if (check.equals("1")) {
            return "已评估";
        } else if (check.equals("2")) {
            return "评估被认可";
        } else if (check.equals("3")) {
            return "评估被驳回";
        } else if (check.equals("4")) {
            return "再评估";
        } else {
            return "其它";
        }
    }
}
