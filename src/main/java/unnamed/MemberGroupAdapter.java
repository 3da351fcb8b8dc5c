/*
 * Binds MemberGroup rows. inflateHolder builds a MemberGroupHolder from item_member_group, and
 * bindHolder writes a labelled name and a formatted creation time. It then routes tap and
 * long-press events to the MemberGroupListener given to the constructor, passing the group first
 * and its current adapter position second. The listener is kept for the adapter's lifetime and is
 * called without a null check.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class MemberGroupAdapter extends ItemViewBinder {

    /**
     * Receives both row events; set once in the constructor and never replaced.
     */
    private MemberGroupListener listener;

    public MemberGroupAdapter(MemberGroupListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MemberGroupHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_member_group, parent, false);
        return new MemberGroupHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // The casts hold only if this binder is registered solely for MemberGroup items and the
        // holder came from inflateHolder; otherwise a ClassCastException is thrown.
        bindHolder((MemberGroupHolder) holder, (MemberGroup) data);
    }

    protected void bindHolder(@NonNull final MemberGroupHolder holder, @NonNull final MemberGroup memberGroup) {
        holder.tvName.setText("名称: " + memberGroup.getName());
        // getCreateDate is passed to TimeUtils.millis2String as epoch milliseconds and formatted
        // with that utility's default pattern.
        holder.tvModifyDate.setText("创建时间: " + TimeUtils.millis2String(memberGroup.getCreateDate()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects moves since binding and can be
                // RecyclerView.NO_POSITION (-1) for a row that is being removed.
                listener.onItemClick(memberGroup, holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(memberGroup, holder.getAdapterPosition());
                // Returning true consumes the long press, so onItemClick is not also triggered.
                return true;
            }
        });
    }

    class MemberGroupHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvModifyDate;

        public MemberGroupHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tvName = view.findViewById(R.id.tv_name);
            tvModifyDate = view.findViewById(R.id.tv_modify_date);
        }
    }


    /**
     * Row callbacks; both receive the bound group and the adapter position read when the event
     * fires.
     */
    public interface MemberGroupListener {
        void onItemClick(MemberGroup group, int position);

        void onItemLongClick(MemberGroup group, int position);
    }
}
