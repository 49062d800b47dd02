/*
 * Feeds a list of AnnounceData to a ListView, one row per entry showing its title and time, and
 * passes the tapped entry to a callback. The list is kept by reference and swapped through
 * setData, which triggers a redraw. Rows are recycled: getView inflates the layout only when the
 * list view offers no spare row, and otherwise recovers the cached child views from the row's tag.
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
import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;

public class AnnounceAdapter extends BaseAdapter {
    private List<AnnounceData> mData;

    public interface IOnClickItemListener {
        void onClickItem(AnnounceData announceData);
    }

    /**
     * Called from every row's click handler without a null check, so a non-null listener must be
     * supplied if rows can be tapped.
     */
    private IOnClickItemListener iOnClickItemListener = null;

    /**
     * Holds the three child views of one row so that rebinding a recycled row skips the
     * findViewById lookups.
     */
    class AnnounceViewHolder {
        public LinearLayout ll_announce_item;
        public TextView tv_announce_item_show;
        public TextView tv_announce_time_item_show;

        public AnnounceViewHolder(View inflate) {
            ll_announce_item = inflate.findViewById(R.id.ll_announce_item);
            tv_announce_item_show = inflate.findViewById(R.id.tv_announce_title_item_show);
            tv_announce_time_item_show = inflate.findViewById(R.id.tv_announce_time_item_show);
        }
    }

    private LayoutInflater mLayoutInflater;

    public AnnounceAdapter(List<AnnounceData> data, IOnClickItemListener l) {
        this.mData = data;
        iOnClickItemListener = l;
        if (mLayoutInflater == null) {
            // The inflater comes from the application-wide context in APApplication.mContext
            // rather than from an activity, so the adapter needs no context argument.
            mLayoutInflater = LayoutInflater.from(APApplication.mContext);
        }
    }

    /**
     * Replaces the list by reference and asks the list view to redraw; later edits made directly
     * to that list appear only after another notify.
     */
    public void setData(List<AnnounceData> data) {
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
        // The position doubles as the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no inflater the recycled row, possibly null, is handed back unchanged.
        if (null == mLayoutInflater) return convertView;
        AnnounceViewHolder announceViewHolder;
        // 1.先检查缓存是否存在
        if (convertView == null) {
            // convertView 不存在，需要创建新的view，需要inflate.
            convertView = mLayoutInflater.inflate(R.layout.adapter_announce_list, null);
            announceViewHolder = new AnnounceViewHolder(convertView);
            // Saving the holder in the tag is what lets the else branch recover it; a reused row
            // whose tag is not an AnnounceViewHolder would fail the cast.
            convertView.setTag(announceViewHolder);
        } else {
            // convertView 存在，直接使用
            announceViewHolder = (AnnounceViewHolder) convertView.getTag();
        }
        // fill data
        final AnnounceData announceData = mData.get(position);
        announceViewHolder.tv_announce_item_show.setText(announceData.title);
        announceViewHolder.tv_announce_time_item_show.setText(announceData.time);

        // view click event
        announceViewHolder.ll_announce_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickItemListener.onClickItem(announceData);
            }
        });

        return convertView;
    }

}
