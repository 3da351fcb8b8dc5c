/*
 * Turns product attribute records into list rows. onCreateViewHolder inflates the item_attribute
 * layout into a holder that finds its four text views once. onBindViewHolder then casts the holder
 * and item and copies crop, effective use, objective and usage into those views. Binding only
 * works on holders made by inflateViewHolder, since it reads their cached fields.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductAttribute;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Lists AgriculturalProductAttribute rows; any other item type makes the cast in onBindViewHolder
 * throw ClassCastException.
 */
public class AttributeAdapter extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // 绑定数据到视图
        bindAttribute((AttributeViewHolder) holder, (AgriculturalProductAttribute) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected AttributeViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = inflater.inflate(R.layout.item_attribute, parent, false);
        return new AttributeViewHolder(view);
    }

    /**
     * Each of the four views is set on every bind, so a recycled holder never keeps text from an
     * earlier item.
     */
    protected void bindAttribute(@NonNull AttributeViewHolder holder, @NonNull AgriculturalProductAttribute attribute) {
        holder.cropText.setText(attribute.getCrop());
        holder.effectiveUseText.setText(attribute.getEffectiveUse());
        holder.objectiveText.setText(attribute.getObjective());
        holder.usageText.setText(attribute.getUsage());
    }

    class AttributeViewHolder extends RecyclerView.ViewHolder {
        private TextView cropText;
        private TextView objectiveText;
        private TextView effectiveUseText;
        private TextView usageText;

        /**
         * Lookups happen once per holder, so rebinding never searches the view tree.
         */
        public AttributeViewHolder(View view) {
            super(view);
            cropText = view.findViewById(R.id.tv_crop);
            objectiveText = view.findViewById(R.id.tv_objective);
            effectiveUseText = view.findViewById(R.id.tv_effectiveUse);
            usageText = view.findViewById(R.id.tv_usage);
        }
    }
}
