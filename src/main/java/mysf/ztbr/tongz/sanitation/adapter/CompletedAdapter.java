/*
 * Lists CheckData entries that have been handled: each row shows the update time, address and case
 * name under a fixed 已处理 (processed) badge, and tapping a row passes its entry to a callback. The
 * caller's list is held by reference and swapped by setData, which redraws. Rows use the
 * adapter_uploaded_list layout, also used by UploadedAdapter and WaitCheckAdapter, and are
 * recycled with a holder stored in each row's tag.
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
import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public class CompletedAdapter extends BaseAdapter {
    private List<CheckData> mData;

    /**
     * Invoked from each row's click handler without a null check, so it must be set when rows are
     * tappable.
     */
    private IOnClickItemListener iOnClickItemListener;

    public interface IOnClickItemListener {
        void onClickItem(CheckData checkData);
    }

    /**
     * Caches every child view of a row that the layout exposes, found once per inflated row.
     */
    class CompletedViewHolder {
        public LinearLayout ll_wait_check_;
        public LinearLayout linearLayout;
        public TextView tv_uploaded_item_time;
        public TextView tv_uploaded_item_addr;
        public TextView tv_uploaded_item_desc;
        public TextView tv_upload_or_check;
        public ImageView img_uploaded_icon;

        public CompletedViewHolder(View inflate) {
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

    public CompletedAdapter(List<CheckData> data, IOnClickItemListener ion) {
        this.mData = data;
        iOnClickItemListener = ion;
        if (mLayoutInflater == null) {
            // The inflater uses the application context from APApplication rather than an
            // activity.
            mLayoutInflater = LayoutInflater.from(APApplication.mContext);
        }
    }

    /**
     * Replaces the list by reference and redraws; passing null makes the next getCount throw.
     */
    public void setData(List<CheckData> data) {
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
        // Position is the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled row unfilled, possibly null, if no inflater exists.
        if (null == mLayoutInflater) return convertView;
        CompletedViewHolder completedViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_uploaded_list, null);
            completedViewHolder = new CompletedViewHolder(convertView);
            convertView.setTag(completedViewHolder);
        } else {
            completedViewHolder = (CompletedViewHolder) convertView.getTag();
        }
        final CheckData completed = mData.get(position);
        // Badge styling and text are rewritten on each bind, so recycled rows never keep another
        // state.
        completedViewHolder.ll_wait_check_.setBackgroundResource(R.drawable.text_boder_completed);
        completedViewHolder.tv_upload_or_check.setTextColor(Color.parseColor("#43CD80"));
        completedViewHolder.tv_upload_or_check.setText("已处理");
        // Rows here show update_time, while the uploaded and wait-check lists show create_time
        // from the same CheckData type.
        completedViewHolder.tv_uploaded_item_time.setText(completed.update_time);
        completedViewHolder.tv_uploaded_item_addr.setText(completed.address);
        completedViewHolder.tv_uploaded_item_desc.setText(completed.case_name);
        // The listener is reset on each bind so it captures the entry now at this position.
        completedViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickItemListener.onClickItem(completed);
            }
        });
        return convertView;
    }
}
