/*
 * Lists CheckData entries awaiting review: each row shows creation time, address and case name
 * under a 审核 (review) badge with the wait-check background, a fixed text color, 2-pixel padding
 * and a visible icon. Tapping a row passes its entry to a callback. The caller's list is held by
 * reference and swapped by setData, which redraws; rows use the shared adapter_uploaded_list
 * layout and are recycled with a holder kept in each row's tag.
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

public class WaitCheckAdapter extends BaseAdapter {
    private List<CheckData> mData;

    /**
     * Called from each row's click handler without a null check, so a listener must be given if
     * rows are tappable.
     */
    private IOnClickItemListener iOnClickItemListener;

    public interface IOnClickItemListener {
        void onClickItem(CheckData checkData);
    }

    /**
     * Caches all child views of a row, found once when the row is inflated.
     */
    class WaitCheckViewHolder {
        public LinearLayout ll_wait_check_;
        public LinearLayout linearLayout;
        public TextView tv_uploaded_item_time;
        public TextView tv_uploaded_item_addr;
        public TextView tv_uploaded_item_desc;
        public TextView tv_upload_or_check;
        public ImageView img_uploaded_icon;

        public WaitCheckViewHolder(View inflate) {
            linearLayout = inflate.findViewById(R.id.ll_adapter_common);
            ll_wait_check_ = inflate.findViewById(R.id.ll_wait_check_);
            tv_uploaded_item_time = inflate.findViewById(R.id.tv_uploaded_item_time);
            tv_uploaded_item_addr = inflate.findViewById(R.id.tv_uploaded_item_addr);
            tv_uploaded_item_desc = inflate.findViewById(R.id.tv_uploaded_item_desc);
            tv_upload_or_check = inflate.findViewById(R.id.tv_upload_or_check);
            img_uploaded_icon = inflate.findViewById(R.id.img_uploaded_icon);
        }
    }

    private LayoutInflater mLayoutInflater;

    public WaitCheckAdapter(List<CheckData> data, IOnClickItemListener iOnClickItemListener) {
        this.mData = data;
        this.iOnClickItemListener = iOnClickItemListener;
        if (mLayoutInflater == null) {
            // Inflater built from the application context in APApplication, not an activity.
            mLayoutInflater = LayoutInflater.from(APApplication.mContext);
        }
    }

    /**
     * Replaces the list by reference and redraws; a null list fails at the next getCount.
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
        // The position is used as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without an inflater the recycled row is returned as is, possibly null.
        if (null == mLayoutInflater) return convertView;
        WaitCheckViewHolder waitCheckViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_uploaded_list, null);
            waitCheckViewHolder = new WaitCheckViewHolder(convertView);
            convertView.setTag(waitCheckViewHolder);
        } else {
            waitCheckViewHolder = (WaitCheckViewHolder) convertView.getTag();
        }
        // fill data
        final CheckData checkData = mData.get(position);
        // Background, text color, padding, label and icon visibility are all re-applied on every
        // bind, so no recycled row keeps an earlier look.
        waitCheckViewHolder.ll_wait_check_.setBackgroundResource(R.drawable.text_boder_wait_check);
        waitCheckViewHolder.tv_upload_or_check.setTextColor(Color.parseColor("#CCf57257"));
        // setPadding takes raw pixels, so each side gets 2 px whatever the screen density.
        waitCheckViewHolder.ll_wait_check_.setPadding(2, 2, 2, 2);
        waitCheckViewHolder.tv_upload_or_check.setText("审核");
        // Makes the icon visible on every row of this list.
        waitCheckViewHolder.img_uploaded_icon.setVisibility(View.VISIBLE);
        // Shows create_time, matching UploadedAdapter rather than CompletedAdapter.
        waitCheckViewHolder.tv_uploaded_item_time.setText(checkData.create_time);
        waitCheckViewHolder.tv_uploaded_item_addr.setText(checkData.address);
        waitCheckViewHolder.tv_uploaded_item_desc.setText(checkData.case_name);
        // view click event
        waitCheckViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickItemListener.onClickItem(checkData);
            }
        });
        return convertView;
    }
}
