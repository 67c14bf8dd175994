/*
 * Fills the "mine" tab from the user record that MyCommon.get_user returns: the name, the user
 * code, a settings row, and a schedule row. The schedule row is made visible and clickable only
 * for userType "8" or "9". All fields are read with optString, so a missing field shows as empty
 * text instead of throwing.
 */
package com.brivavan.shoplongnurse.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.common.MyCommon;

import org.json.JSONObject;

/**
 * 我的：当前登录用户的姓名和编号，设置；护士和护理员还有自己的日程。
 */
public class MineFragment extends BaseFragment {

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void bind_var(View view) {
        JSONObject u = MyCommon.get_user(mContext);
        ((TextView) view.findViewById(R.id.tv_name)).setText(u.optString("name"));
        ((TextView) view.findViewById(R.id.tv_userCode)).setText(u.optString("userCode"));
        // A missing userType reads as "", which matches neither "8" nor "9" and leaves schedule
        // null.
        String userType = u.optString("userType");
        // 护士(8)看护理日程，护理员(9)看服务日程
        final Class<?> schedule = userType.equals("8") ? NursingScheduleActivity.class
                : userType.equals("9") ? ServeScheduleActivity.class : null;
        View ll_schedule = view.findViewById(R.id.ll_schedule);
        // For every other userType the row keeps the visibility the layout gives it and gets no
        // click listener.
        if (schedule != null) {
            ll_schedule.setVisibility(View.VISIBLE);
            ll_schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, schedule));
                }
            });
        }
        view.findViewById(R.id.ll_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetupActivity.class));
            }
        });
    }
}
