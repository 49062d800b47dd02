/*
 * Lists uploaded CheckData entries, each row showing creation time, address and case name, and
 * passes the tapped entry to a callback. The caller's list is kept by reference and swapped by
 * setData, which redraws. Rows reuse the shared adapter_uploaded_list layout but this holder binds
 * only four of its views, so the badge and icon keep whatever the layout defines.
 */
package mysf.ztbr.tongz.sanitation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public class UploadedAdapter extends BaseAdapter {
    private List<CheckData> mData;

    /**
     * Called from every row's click handler with no null check, so it must be non-null if rows can
     * be tapped.
     */
    private IOnClickItemListener iOnClickItemListener;

    public interface IOnClickItemListener {
        void onClickItem(CheckData checkData);
    }

    /**
     * Holds only the views this list writes: the clickable container and the three text fields.
     */
    class UploadedViewHolder {
        public LinearLayout linearLayout;
        public TextView tv_uploaded_item_time;
        public TextView tv_uploaded_item_addr;
        public TextView tv_uploaded_item_desc;

        public UploadedViewHolder(View inflate) {
            linearLayout = inflate.findViewById(R.id.ll_adapter_common);
            tv_uploaded_item_time = inflate.findViewById(R.id.tv_uploaded_item_time);
            tv_uploaded_item_addr = inflate.findViewById(R.id.tv_uploaded_item_addr);
            tv_uploaded_item_desc = inflate.findViewById(R.id.tv_uploaded_item_desc);
        }
    }

    private LayoutInflater mLayoutInflater;

    public UploadedAdapter(List<CheckData> data, IOnClickItemListener iOnClickItemListener) {
        this.mData = data;
        this.iOnClickItemListener = iOnClickItemListener;
        if (mLayoutInflater == null) {
            // Inflater taken from the application context held by APApplication.
            mLayoutInflater = LayoutInflater.from(APApplication.mContext);
        }
    }

    /**
     * Swaps the list by reference and asks for a redraw; a null list fails at the next getCount.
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
        // Positions act as ids, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no inflater the row is handed back unfilled, possibly null.
        if (null == mLayoutInflater) return convertView;
        UploadedViewHolder uploadedViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_uploaded_list, null);
            uploadedViewHolder = new UploadedViewHolder(convertView);
            // The tag is how a recycled row gives its holder back in the else branch.
            convertView.setTag(uploadedViewHolder);
        } else {
            uploadedViewHolder = (UploadedViewHolder) convertView.getTag();
        }
        final CheckData uploadedData = mData.get(position);
        // Shows create_time, unlike CompletedAdapter, which shows update_time.
        uploadedViewHolder.tv_uploaded_item_time.setText(uploadedData.create_time);
        uploadedViewHolder.tv_uploaded_item_addr.setText(uploadedData.address);
        uploadedViewHolder.tv_uploaded_item_desc.setText(uploadedData.case_name);
        // A new listener per bind makes a recycled row report the entry it now displays.
        uploadedViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickItemListener.onClickItem(uploadedData);
            }
        });
        return convertView;
    }
}
