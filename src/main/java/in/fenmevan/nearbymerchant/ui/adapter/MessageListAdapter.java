/*
 * Binds MessageModel items into RecyclerView rows and supplies sticky section headers grouped by
 * each model's header id. setData replaces the list and redraws every row. onBindViewHolder sets
 * the row's separator indent, fills the icon, new-message tag, reference title and content, and
 * attaches a MessageListClickListener created for that position. The static handleItemClick leads
 * into dispatchItemClick, which passes the position to the registered OnItemClickListener when one
 * is set. Both the header ids and the header text come from the model at the row's position.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.MessageModel;

import java.util.List;

import timber.log.Timber;

import unnamed.MessageListClickListener;

/**
 * 消息列表的adapter
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> implements StickyHeaderAdapter<MessageListAdapter.HeaderHolder> {

    private OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Null until setData is called; getItemCount reports 0 while it is null.
     */
    private List<MessageModel> models;
    private Context context;


    public MessageListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MessageModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Redraws only the row at position, which runs onBindViewHolder again for it; the position
     * must lie within the current list.
     */
    public void refreshItem(int position) {
        Timber.d("List item %d changed", position);
        //Update adapter here, item of position is being updated
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.viewholder_messagelist_content, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The separator is full width (leftMargin 0) when the next row has a different header id,
        // which closes a section; otherwise it is indented by spacing_s67. Example with header ids
        // [1,1,2]: row 0 is indented, row 1 is flush, and row 2 has no next row so it falls to the
        // indented branch.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.ivLine.getLayoutParams();
        // The size check stops the last row from reading position + 1.
        if (models.size() > position + 1 && models.get(position).getHeaderId() != models.get(position + 1).getHeaderId()) {
            layoutparams.leftMargin = 0;
            // Both branches write the params back because a recycled holder would otherwise keep
            // the previous row's margin.
            holder.ivLine.setLayoutParams(layoutparams);
        } else {
            layoutparams.leftMargin = (int) (context.getResources().getDimension(R.dimen.spacing_s67));
            holder.ivLine.setLayoutParams(layoutparams);
        }
        bindItemContent(holder, models.get(position));
        // A new listener is built on every bind, so it carries this row's current position.
        holder.itemView.setOnClickListener(MessageListClickListener.create(this,position));
    }

    /**
     * The view argument is not forwarded; only the position reaches the listener.
     */
    private void dispatchItemClick(int postion, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(postion);
        }
    }

    private void bindItemContent(ViewHolder holder, MessageModel model) {
        Timber.d("head img url--" + model.getHeadImageUrl());
        // Only a non-empty URL is parsed and loaded into the drawee view.
        if (!TextUtils.isEmpty(model.getHeadImageUrl())) {
            holder.ivMsg.setImageURI(Uri.parse(model.getHeadImageUrl()));
        }

        holder.tvNewMsgTag.setVisibility(model.isNew() ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(model.getRef_title())) {
            // The action label shows the reference title through the sharp_sign_placeholder format
            // string, and it is hidden entirely when the title is empty.
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(context.getString(R.string.sharp_sign_placeholder, model.getRef_title()));
        } else {
            holder.tvAction.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getContent())) {
            holder.tvContent.setText(model.getContent());
        } else {
            // The text is cleared explicitly so a recycled row does not show the previous row's
            // content.
            holder.tvContent.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }


    @Override
    public long getHeaderId(int position) {
        // Rows that return equal ids share one sticky header, and the same ids drive the separator
        // check in onBindViewHolder.
        return models.get(position).getHeaderId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.viewholder_messagelist_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int position) {
        // The header text is read from the model at the position the sticky header code passes in.
        String header = models.get(position).getHeaderContent();
        headerHolder.header.setText(header);
    }

    /**
     * Static entry point that reaches the private dispatchItemClick.
     */
    public static void handleItemClick(MessageListAdapter adapter,int position,View v){
        adapter.dispatchItemClick(position,v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the single header TextView, injected by ButterKnife from the header layout.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.message_tv_header)
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    // Provide a reference to the views for each data item
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.message_iv_icon)
        SimpleDraweeView ivMsg;
        @InjectView(R.id.message_iv_line)
        ImageView ivLine;
        @InjectView(R.id.message_tv_action)
        TextView tvAction;
        @InjectView(R.id.message_tv_content)
        TextView tvContent;
        @InjectView(R.id.iv_new_msg_tag)
        ImageView tvNewMsgTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

}
