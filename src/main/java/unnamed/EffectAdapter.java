/*
 * Turns product effect records into two-column list rows. onCreateViewHolder inflates
 * item_effective into a holder that finds the element and percent text views once.
 * onBindViewHolder casts the holder and item and writes the effect name and its content into them.
 * Binding assumes the holder was built by inflateViewHolder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductEffect;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows each AgriculturalProductEffect as an element and its content; items of any other type fail
 * the cast in onBindViewHolder.
 */
public class EffectAdapter extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindEffect((EffectViewHolder) holder, (AgriculturalProductEffect) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected EffectViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView, not the inflater, attaches the row.
        View view = inflater.inflate(R.layout.item_effective, parent, false);
        return new EffectViewHolder(view);
    }

    /**
     * Both views are overwritten on each bind, so recycled rows show only the current effect.
     */
    protected void bindEffect(@NonNull EffectViewHolder holder, @NonNull AgriculturalProductEffect effect) {
        holder.elementText.setText(effect.getEffective());
        holder.percentText.setText(effect.getEffectiveContent());
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        private final TextView elementText;
        private final TextView percentText;

        /**
         * Views are resolved once here and reused on every later bind.
         */
        public EffectViewHolder(View view) {
            super(view);
            elementText = view.findViewById(R.id.tv_element);
            percentText = view.findViewById(R.id.tv_percent);
        }
    }

}
