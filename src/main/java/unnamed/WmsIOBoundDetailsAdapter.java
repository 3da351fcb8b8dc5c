/*
 * Binds WmsIOBoundDetails into editable rows whose checkbox, price field and quantity field write
 * back into the bound item as the user edits. Because rows are recycled, bindDetails first
 * detaches the checkbox listener and the text watchers kept in each EditText's tag, then sets the
 * new item's values, and only then attaches fresh watchers and stores them in the tags for the
 * next bind. Reversing that order would let setText and setChecked overwrite the previous item's
 * price, count or checked flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.WmsIOBoundDetails;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class WmsIOBoundDetailsAdapter extends ItemViewBinder<WmsIOBoundDetails, WmsIOBoundDetailsAdapter.DetailsHolder> {

    @Override
    protected void onBindViewHolder(@NonNull DetailsHolder holder, @NonNull WmsIOBoundDetails details) {
        bindDetails(holder, details);
    }

    @NonNull
    @Override
    protected DetailsHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected DetailsHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // 创建ViewHolder
        View itemView = inflater.inflate(R.layout.item_in_prod, parent, false);

        DetailsHolder holder = new DetailsHolder(itemView);

        return holder;
    }

    protected void bindDetails(@NonNull final DetailsHolder holder, @NonNull final WmsIOBoundDetails details) {

        // 去除选择事件
        holder.checkBox.setOnCheckedChangeListener(null);

        // 去除旧的文本监听，然后重新绑定
        final TextWatcher priceWatcher = (TextWatcher) holder.priceEdit.getTag();
        // The watcher attached by the previous bind is kept in the view's tag; the tag is null on
        // a fresh holder, hence the null checks.
        final TextWatcher numWatcher = (TextWatcher) holder.numEdit.getTag();
        if (priceWatcher != null) {
            holder.priceEdit.removeTextChangedListener(priceWatcher);
        }
        if (numWatcher != null) {
            holder.numEdit.removeTextChangedListener(numWatcher);
        }

        // All listeners are detached at this point, so setting the checkbox and fields below
        // changes no data object.
        holder.checkBox.setChecked(details.isChecked());
        holder.nameView.setText(details.getItemName());
        holder.manufacturerView.setText("" + details.getMfrsName());

        holder.numEdit.setText(details.getInputCount() + "");
        // The price is shown through AmountUtils.formatAmount and read back with
        // AmountUtils.parseAmount in the watcher below.
        holder.priceEdit.setText(AmountUtils.formatAmount(details.getPrice()) + "");


        // 绑定事件
        TextWatcher priceWatcherForEdit = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so the item holds the price parsed from the field's
                // current text.
                details.setPrice(AmountUtils.parseAmount(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextWatcher numWatcherForEdit = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input stores 0, so clearing the field sets the count to
                // 0; " 12 " is trimmed and stored as 12.
                Long amount = 0L;
                String numStr = s.toString().trim();

                if ((!TextUtils.isEmpty(numStr))) {
                    amount = Long.valueOf(numStr);
                }

                details.setInputCount(amount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Saved in the tags so the next bind of this holder can remove them.
        holder.priceEdit.setTag(priceWatcherForEdit);
        holder.numEdit.setTag(numWatcherForEdit);
        // Added after the setText calls above so the item's own starting values are not written
        // back.
        holder.numEdit.addTextChangedListener(numWatcherForEdit);
        holder.priceEdit.addTextChangedListener(priceWatcherForEdit);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked flag lives on the details object, so it survives row recycling.
                details.setChecked(isChecked);
            }
        });


    }


    class DetailsHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final TextView nameView;
        private final TextView manufacturerView;
        private final EditText priceEdit;
        private final EditText numEdit;


        public DetailsHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            checkBox = itemView.findViewById(R.id.cb);
            nameView = itemView.findViewById(R.id.tv_name);
            manufacturerView = itemView.findViewById(R.id.tv_manufacturer);
            priceEdit = itemView.findViewById(R.id.et_price);
            numEdit = itemView.findViewById(R.id.et_num);
        }
    }
}
