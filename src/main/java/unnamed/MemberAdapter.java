/*
 * Binds MemberInfo rows of a multitype RecyclerView list. onCreateViewHolder inflates
 * item_member_info into a MemberHolder, and onBindViewHolder casts the holder and data and passes
 * them to bindHolder. bindHolder fills in the photo, name, masked mobile and address, then
 * attaches tap and long-press handlers. Every bound row shares the RequestManager and
 * MemberChangeListener given to the constructor, and bindHolder dereferences both without a null
 * check.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;
import com.bumptech.glide.RequestManager;

public class MemberAdapter extends ItemViewBinder {

    /**
     * Shared Glide loader passed in at construction; each bound row issues its photo request
     * through it.
     */
    private RequestManager imageLoader;
    /**
     * Receives tap and long-press events, each with the row's adapter position and the bound
     * member.
     */
    private MemberChangeListener clickListener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MemberHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = inflater.inflate(R.layout.item_member_info, parent, false);
        return new MemberHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // These casts assume this binder is registered only for MemberInfo items and that the
        // holder came from inflateHolder; any other pairing throws ClassCastException.
        bindHolder((MemberHolder) holder, (MemberInfo) data);
    }

    protected void bindHolder(@NonNull final MemberHolder holder, @NonNull final MemberInfo member) {
        // The placeholder shows until the photo arrives, and loading into a recycled ImageView
        // replaces any request a previous member's bind started on that view.
        imageLoader.load(member.getPhoto()).placeholder(R.mipmap.ic_load_photo).into(holder.ivHeadPortrait);
        holder.tvMemberName.setText(member.getName());
        // Only the result of PhoneMaskUtils.maskPhone is displayed, not the raw mobile number.
        holder.tvMemberMobile.setText(PhoneMaskUtils.maskPhone(member.getMobile()));
        holder.tvMemberAddress.setText(member.getAddress());

        // Listeners are replaced on every bind, so a recycled view reports the member it currently
        // shows; member is captured here, while the position is read only when the event fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap reports onMemberClick and a long press reports onMemberLongClick. Both use
                // the position read at event time, which can be -1 while the row is being removed.
                clickListener.onMemberClick(holder.getAdapterPosition(), member);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clickListener.onMemberLongClick(holder.getAdapterPosition(), member);
                // Returning true consumes the long press, so the tap listener does not also fire
                // for it.
                return true;
            }
        });
    }

    public MemberAdapter(RequestManager imageLoader, MemberChangeListener clickListener) {
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadPortrait;
        private TextView tvMemberName;
        private TextView tvMemberMobile;
        private TextView tvMemberAddress;

        public MemberHolder(View view) {
            super(view);
            // Scaling happens once, when the holder is created; bindHolder does not call it, so
            // rebinding a recycled holder does not scale it again.
            AutoUtils.autoSize(view);
            // Child views are looked up once and cached, so bindHolder needs no findViewById per
            // bind.
            ivHeadPortrait = view.findViewById(R.id.iv_head_portrait);
            tvMemberName = view.findViewById(R.id.tv_member_name);
            tvMemberMobile = view.findViewById(R.id.tv_member_mobile);
            tvMemberAddress = view.findViewById(R.id.tv_member_address);
        }
    }

}
