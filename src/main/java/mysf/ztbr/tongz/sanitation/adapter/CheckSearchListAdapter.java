/*
 * Backs a searchable list of ShiShiDetail entries. Text passed to getFilter's MyFilter selects
 * entries whose detail contains it, ignoring case, and the result becomes the list shown. The full
 * and shown lists start as the same reference and setDataList resets both; getCount, getItem and
 * getView read the shown list, falling back to the full list only when it is null. Rows are
 * recycled through a holder kept in each row's tag.
 */
package mysf.ztbr.tongz.sanitation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.check.data.ShiShiDetail;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

/**
 * Searchable list of ShiShiDetail entries. mSourceData holds the full source list, mData the
 * current filter result; each row shows the detail text.
 */
public class CheckSearchListAdapter extends BaseAdapter implements Filterable {
    private List<ShiShiDetail> mSourceData;
    private List<ShiShiDetail> mData;
    private MyFilter mFilter;
    /**
     * Used only to build the inflater; nothing else here reads it.
     */
    private Context mContext;

    /*构造方法，参数是我们的数据源*/
    public CheckSearchListAdapter(Context context, List<ShiShiDetail> sourceData) {
        mSourceData = new ArrayList<>();
        mData = new ArrayList<>();
        this.mContext = context;
        this.mSourceData = sourceData;
        // Both fields now point at the caller's list, so before any filtering the adapter shows
        // every entry.
        mData = mSourceData;
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    private LayoutInflater mLayoutInflater;

    // 设置数据
    public void setDataList(List<ShiShiDetail> data) {
        // Setting mData as well drops any earlier filter result, so the list shows all entries
        // until the next filter call.
        mSourceData = data;
        mData = data;
        notifyDataSetChanged();
    }

    @Override    //返回这个数据源的大小
    public int getCount() {
        // Falls back to the full list only when mData is null; otherwise the count is the size of
        // the current filter result.
        return mData == null ? mSourceData.size() : mData.size();
    }

    @Override    //返回这个位置的list
    public Object getItem(int position) {
        return mData == null ? mSourceData.get(position) : mData.get(position);
    }

    @Override    //返回列表位置
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_check_search_lv_item, null);
            viewHolder = new AddressViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }
        // A bad position or an entry whose detail cannot be read ends in a short 'no data found'
        // toast instead of a crash, and the row keeps the text it last showed.
        try {
            ShiShiDetail shiShiDetail = mData == null ? mSourceData.get(position) : mData.get(position);
            viewHolder.tv_show_list_search.setText(shiShiDetail.detail);
        } catch (Exception e) {
            UIUtils.showMessage("未查到数据", Toast.LENGTH_SHORT);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every later call.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    /**
     * 适配器上面的控件
     */
    class AddressViewHolder {
        public TextView tv_show_list_search;

        public AddressViewHolder(View inflate) {
            tv_show_list_search = inflate.findViewById(R.id.tv_show_list_search);
        }
    }

    /**
     * Filter runs performFiltering on a worker thread, where this code only reads mSourceData,
     * then calls publishResults on the UI thread, which is where mData is replaced.
     */
    class MyFilter extends Filter {

        @Override
        /**
         * 自定义过滤方法
         * */
        protected FilterResults performFiltering(CharSequence constraint) {
            //定义过滤规则
            FilterResults resault = new FilterResults();
            List<ShiShiDetail> list = new ArrayList<>();
            // The query is trimmed and lower-cased, so ' Clean ' and 'clean' select the same
            // entries.
            String filterString = constraint.toString().trim().toLowerCase();
            if (DeviceUtils.isEmpty(filterString)) {
                //没有过滤的内容，则使用源数据
                list = mSourceData;
            } else {
                for (ShiShiDetail shiShiDetail : mSourceData) {
                    // Plain substring test on the lower-cased detail: 'Road Cleaning' matches
                    // 'clean' because indexOf returns 5, not -1.
                    if (-1 != shiShiDetail.detail.toLowerCase().indexOf(filterString)) {
                        list.add(shiShiDetail);
                    }
                }
            }

            resault.values = list;
            resault.count = list.size();
            return resault;
        }

        @Override
        /**
         * 刷新界面
         * */
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //得到过滤结果，设置适配器数据，比刷新数据
            mData = (List<ShiShiDetail>) results.values;
            // With zero matches mData still becomes the empty list, so getCount returns 0, but the
            // list view is told the data is invalid instead of merely changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
