/*
 * Binds WmsIOBound records into clickable rows showing warehouse name, code, a colored status
 * label and creation time. The listener given to the constructor receives each row click with the
 * row's position at click time.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class WmsIOBoundAdapter extends ItemViewBinder<WmsIOBound, WmsIOBoundAdapter.BoundHolder> {

    /**
     * Set only through the constructor and called from each row's click handler, so it must be
     * non-null before any row is clicked.
     */
    private BoundClickListener listener;

    @Override
    protected void onBindViewHolder(@NonNull BoundHolder holder, @NonNull WmsIOBound bound) {
        bindBound(holder, bound);
    }

    @NonNull
    @Override
    protected BoundHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public WmsIOBoundAdapter(BoundClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected BoundHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // 创建ViewHolder
        View itemView = inflater.inflate(R.layout.item_in_bound, parent, false);

        BoundHolder holder = new BoundHolder(itemView);

        return holder;
    }

    protected void bindBound(@NonNull final BoundHolder holder, @NonNull final WmsIOBound bound) {
        holder.nameView.setText("仓库名称: " + bound.getWarehouseName());
        holder.codeView.setText("编码: " + bound.getCode());

        // 是否未入库
        boolean unstocked = "0".equals(bound.getStatus());

        // Only a status of exactly "0" counts as not stocked and is shown in red; any other value,
        // including null, reads as stocked in the primary color. Calling equals on the literal
        // keeps a null status from throwing.
        holder.statusView.setText("状态: " + (unstocked ? "未入库" : "已入库"));
        // Utils.getApp() supplies the application context used to resolve the color.
        holder.statusView.setTextColor(ContextCompat.getColor(Utils.getApp(), unstocked ? R.color.red : R.color.colorPrimary));
        // getCreateDate is formatted by TimeUtils.millis2String as epoch milliseconds.
        holder.createDateView.setText("创建时间: " + TimeUtils.millis2String(bound.getCreateDate()));

        // Replaced on each bind so a recycled row reports the item currently bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so later moves are reflected;
                // it is RecyclerView.NO_POSITION if the holder no longer has a position.
                listener.onBoundClick(bound, holder.getAdapterPosition());
            }
        });
    }


    class BoundHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView codeView;
        private final TextView statusView;
        private final TextView createDateView;

        public BoundHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            nameView = itemView.findViewById(R.id.tv_wms_name);
            codeView = itemView.findViewById(R.id.tv_code);
            statusView = itemView.findViewById(R.id.tv_status);
            createDateView = itemView.findViewById(R.id.tv_create_date);
        }
    }


    public interface BoundClickListener {

        void onBoundClick(WmsIOBound bound, int position);

    }
}
