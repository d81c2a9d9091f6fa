/*
 * Binds a list of FriendInfo entries into rows from custom_user_item. Each bind resets the invite
 * button label, fills the name, level and avatar, and wires the invite and delete taps to Main.
 * The invite tap calls ShowStart and flips the button's label and background, and the delete tap
 * calls RemoveFrind. The adapter keeps the list it was given, so getItemCount reflects later
 * changes to that list.
 */
package com.privemex.humphum.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privemex.humphum.R;
import com.privemex.humphum.activity.Main;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

import app.game.FriendInfo;

/**
 * Lists FriendInfo entries, each with an invite button and a delete icon that both call back into
 * Main.
 */
public class RecaicleAdapter extends RecyclerView.Adapter<RecaicleAdapter.ViewHolder> {

    /**
     * Stored as passed in, so changes made by the caller show up on the next layout pass.
     */
    private List<FriendInfo> mContacts;
    private Activity act;
    private View view;
    private ViewHolder viewHolder;

    public RecaicleAdapter(Activity activity, List<FriendInfo> contacts) {
        mContacts = contacts;
        act = activity;
    }

    @Override
    public RecaicleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.custom_user_item, parent, false);

        // Row subviews are looked up once in the ViewHolder constructor and reused on every
        // rebind.
        RecaicleAdapter.ViewHolder viewHolder = new RecaicleAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecaicleAdapter.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        FriendInfo contact = mContacts.get(position);
        // Keeps the most recently bound holder, and each bind overwrites it.
        viewHolder = holder;

        // A recycled row may still show the label and background set by an earlier invite tap, so
        // it is reset to the invite state before the new contact is shown.
        if (holder.txt_accept.getText().toString().equals("انصراف")) {
            holder.txt_accept.setBackgroundResource(R.drawable.btn_3);
            holder.txt_accept.setText("دعوت");
        }

        // Set item views based on your views and data model
        TextView txt_name = holder.txt_name;
        txt_name.setText(contact.username);
        TextView txt_level = holder.txt_level;
        // Concatenating with an empty string makes a String, because setText with an int would be
        // read as a resource id.
        txt_level.setText(contact.level + "");
        SelectableRoundedImageView img_avatar = holder.img_avatar;

        // RESOURCE caches the decoded result on disk rather than the original download.
        Glide.with(act)
                .load(contact.avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img_avatar);

        // The listener is replaced on every bind. The label check lets only the first tap call
        // ShowStart, and later taps see the changed label and do nothing.
        holder.txt_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.txt_accept.getText().toString().equals("دعوت")) {
                    ((Main) act).ShowStart(contact.username);
                    holder.txt_accept.setBackgroundResource(R.drawable.btn_4);
                    holder.txt_accept.setText("انصراف");
                }
            }
        });

        // Sends the position and contact.id captured when this row was bound.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main) act).RemoveFrind(position, contact.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list directly.
        return mContacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_level, txt_accept;
        public ImageView img_del;
        public SelectableRoundedImageView img_avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is an inner class, so this writes the adapter's shared view field, which
            // each new holder overwrites.
            view = itemView;
            txt_level = view.findViewById(R.id.txt_level);
            img_avatar = view.findViewById(R.id.img_avatar);
            txt_name = view.findViewById(R.id.txt_name);
            txt_accept = view.findViewById(R.id.txt_accept);
            img_del = view.findViewById(R.id.img_del);
        }
    }
}
