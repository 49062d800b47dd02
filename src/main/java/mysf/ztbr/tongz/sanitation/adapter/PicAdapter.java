/*
 * Shows a RecyclerView of image strings: each row loads its string through Glide into an
 * ImageView, and tapping a row opens PhotoActivity with that string in the extra named "str". The
 * list is held by reference; setNewData swaps it without notifying the view.
 */
package mysf.ztbr.tongz.sanitation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.PhotoActivity;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private List<String> images;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * The context inflates rows, loads images with Glide and starts PhotoActivity.
     */
    public PicAdapter(Context context, List<String> images, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.images = images;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given list itself: the detail screens build this adapter before their lists exist.
     */
    public void setNewData(List<String> newImages) {
        // Only the reference changes; the RecyclerView sees the new images once the caller
        // notifies it or rows are rebound.
        this.images = newImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it twice.
        return new ViewHolder(inflater.inflate(R.layout.item_pic_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the string into the row's image view asynchronously and ties the request to
        // that view, so a rebound holder does not keep the old image.
        Glide.with(mContext).load(images.get(position)).into(holder.image);
        // The click lambda captures the position at bind time and reads the same list, so it stays
        // correct only while items are not moved without a rebind.
        holder.item.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putExtra("str", images.get(position));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so a list, even an empty one, must be given before the view
        // lays out.
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_item_pic);
            item = itemView.findViewById(R.id.pic_content);
        }
    }
}
