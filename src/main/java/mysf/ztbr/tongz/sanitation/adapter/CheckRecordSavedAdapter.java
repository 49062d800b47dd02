/*
 * Lists CheckRecordData entries, each row showing creation time, address and case name under a
 * fixed status badge reading 已保存 (saved), and reports the tapped record to a callback. The
 * caller's list is held by reference; setData swaps it and redraws. Rows inflate
 * adapter_check_record_list once and are then recycled, with the ViewHolder kept in the row's tag
 * so a rebind only rewrites texts, badge styling and the click listener.
 */
package mysf.ztbr.tongz.sanitation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;

public class CheckRecordSavedAdapter extends BaseAdapter {
    private List<CheckRecordData> mData;

    /**
     * Invoked from each row's click handler without a null check, so it must be non-null whenever
     * rows can be tapped.
     */
    private IOnClickItemListener iOnClickItemListener;

    public interface IOnClickItemListener {
        void onClickItem(CheckRecordData checkRecordData);
    }

    /**
     * Child views of one row, looked up once per inflated row and reused each time that row is
     * rebound to another record.
     */
    class ViewHolder {
        public LinearLayout ll_wait_check_;
        public LinearLayout linearLayout;
        public TextView tv_uploaded_item_time;
        public TextView tv_uploaded_item_addr;
        public TextView tv_uploaded_item_desc;
        public TextView tv_upload_or_check;
        public ImageView img_uploaded_icon;

        public ViewHolder(View inflate) {
            ll_wait_check_ = inflate.findViewById(R.id.ll_wait_check_);
            linearLayout = inflate.findViewById(R.id.ll_adapter_common);
            tv_uploaded_item_time = inflate.findViewById(R.id.tv_uploaded_item_time);
            tv_uploaded_item_addr = inflate.findViewById(R.id.tv_uploaded_item_addr);
            tv_uploaded_item_desc = inflate.findViewById(R.id.tv_uploaded_item_desc);
            tv_upload_or_check = inflate.findViewById(R.id.tv_upload_or_check);
            img_uploaded_icon = inflate.findViewById(R.id.img_uploaded_icon);
        }
    }

    private LayoutInflater mLayoutInflater;

    public CheckRecordSavedAdapter(List<CheckRecordData> datas, IOnClickItemListener iOnClickItemListener) {
        this.mData = datas;
        this.iOnClickItemListener = iOnClickItemListener;
        if (mLayoutInflater == null) {
            // Inflater built from the application context, not the hosting activity.
            mLayoutInflater = LayoutInflater.from(APApplication.mContext);
        }
    }

    /**
     * Swaps the list reference and redraws; getCount reads the new list at once, so passing null
     * makes the next layout pass throw.
     */
    public void setData(List<CheckRecordData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without an inflater the recycled row, possibly null, is returned unfilled.
        if (null == mLayoutInflater) return convertView;
        ViewHolder viewHolder;
        // 1.先检查缓存是否存在
        if (convertView == null) {
            // convertView 不存在，需要创建新的view，需要inflate.
            convertView = mLayoutInflater.inflate(R.layout.adapter_check_record_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // convertView 存在，直接使用
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CheckRecordData checkRecordData = mData.get(position);
        // Badge background, fixed text color and text are written on every bind rather than only
        // at inflation, so every row shows the saved state whatever it displayed before recycling.
        viewHolder.ll_wait_check_.setBackgroundResource(R.drawable.text_boder_completed);
        viewHolder.tv_upload_or_check.setTextColor(Color.parseColor("#43CD80"));
        viewHolder.tv_upload_or_check.setText("已保存");
        // This adapter reads createTime, unlike the CheckData adapters, which read create_time or
        // update_time.
        viewHolder.tv_uploaded_item_time.setText(checkRecordData.createTime);
        viewHolder.tv_uploaded_item_addr.setText(checkRecordData.address);
        viewHolder.tv_uploaded_item_desc.setText(checkRecordData.case_name);
        // The listener is replaced on every bind so a recycled row reports the record it currently
        // shows, captured in the final local.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickItemListener.onClickItem(checkRecordData);
            }
        });
        return convertView;
    }
}
