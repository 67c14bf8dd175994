/*
 * Builds the elderly user's home tab: three rows each open their own screen when tapped, and a
 * broadcast receiver changes the status text once an application has been submitted. bind_var
 * finds the status view, wires the rows through open, then registers the receiver on mContext.
 * onDestroyView unregisters that same receiver, so the two calls must stay paired.
 */
package com.brivavan.shoplongnurse.elderly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shoplongnurse.BaseFragment;
import com.brivavan.shoplongnurse.R;

/**
 * 老人首页：申请入住评估、我的申请、我的评估；申请提交后（update_apply_status 广播）显示已提交。
 */
public class ElderlyFragment extends BaseFragment {
    private TextView tv_apply_status;

    private BroadcastReceiver apply_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an extra "value" of 1 changes the text. A missing extra defaults to 0 and is
            // ignored, and nothing here sets the text back.
            if (intent.getIntExtra("value", 0) == 1) {
                tv_apply_status.setText("申请已提交");
            }
        }
    };

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_elderly, null);
    }

    @Override
    protected void bind_var(View view) {
        tv_apply_status = (TextView) view.findViewById(R.id.tv_apply_status);
        open(view, R.id.ll_apply, ElderlyApplyActivity.class);
        open(view, R.id.ll_apply_info, ElderlyApplyInfoActivity.class);
        open(view, R.id.ll_assess, ElderlyCheckinAssessActivity.class);
        // The status view is assigned before this registration, so any broadcast delivered after
        // this point finds tv_apply_status set.
        mContext.registerReceiver(apply_receiver, new IntentFilter("update_apply_status"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(apply_receiver);
    }

    /**
     * Looks the id up under the inflated layout and starts the target activity, with no extras, on
     * each tap. An id absent from the layout makes findViewById return null and this line throw
     * NullPointerException.
     */
    private void open(View view, int id, final Class<?> target) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, target));
            }
        });
    }
}
