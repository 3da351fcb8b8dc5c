/*
 * Renders one editable specification row per AgriculturalProduct spec inside a MultiType
 * RecyclerView list. Each row has a group-name field and a value-name field. Typing into either
 * field is written straight back into the bound spec object, so the spec list itself holds the
 * user's edits. The two select icons and the remove view only forward the spec and its current
 * adapter position to the FormatActionListener supplied at construction. The listener decides what
 * to show or change. Each bind must first detach the watchers of the previous bind, which are kept
 * in the EditText tags, before it sets new text.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductSpec;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class AddFormatAdapter extends ItemViewBinder {

	/**
	 * Receives every select and remove tap from every row; the constructor stores it and nothing
	 * here checks it for null.
	 */
	private FormatActionListener listener;

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
		// MultiType hands this binder only the items it was registered for, so both casts assume
		// the holder came from createSpecHolder and the item is an AgriculturalProductSpec.
		bindSpec((FormatViewHolder) holder, (AgriculturalProductSpec) model);
	}

	@Override
	@NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createSpecHolder(inflater, parent);
	}

	public AddFormatAdapter(FormatActionListener listener) {
		this.listener = listener;
	}

	@NonNull
	protected FormatViewHolder createSpecHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Passing false leaves attaching the row to the RecyclerView, which adds item views
		// itself.
		View view = inflater.inflate(R.layout.item_add_format, parent, false);
		return new FormatViewHolder(view);
	}

	protected void bindSpec(@NonNull final FormatViewHolder holder, @NonNull final AgriculturalProductSpec spec) {
		// Watchers from an earlier bind are kept in the view tags; detach them before resetting the text
		TextWatcher oldGroupTextWatcher = (TextWatcher) holder.groupEdit.getTag();
		TextWatcher oldValueTextWatcher = (TextWatcher) holder.valueEdit.getTag();
		// setText fires any attached watcher, so a recycled row still holding the previous spec's
		// watcher would copy this spec's names into the previous spec.
		if (oldGroupTextWatcher != null) {
			holder.groupEdit.removeTextChangedListener(oldGroupTextWatcher);
		}
		if (oldValueTextWatcher != null) {
			holder.valueEdit.removeTextChangedListener(oldValueTextWatcher);
		}
		holder.groupEdit.setText(spec.getGroupName());
		holder.valueEdit.setText(spec.getValueName());
		// The position is read when the tap happens rather than captured at bind time, so it still
		// matches the row after items above it are inserted or removed.
		holder.groupSelectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onGroupSelect(spec, holder.getAdapterPosition());
			}
		});
		holder.valueSelectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onValueSelect(spec, holder.getAdapterPosition());
			}
		});
		holder.reduceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRemove(spec, holder.getAdapterPosition());
			}
		});
		// Each keystroke replaces the spec's value name with the field's full current text; the
		// spec is changed in place and no listener is told.
		TextWatcher valueEditWatch = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				spec.setValueName(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		TextWatcher groupEditWatch = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				spec.setGroupName(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		// The tag keeps a reference to the watcher just added so the next bind of this holder can
		// remove exactly this instance.
		holder.valueEdit.addTextChangedListener(valueEditWatch);
		holder.valueEdit.setTag(valueEditWatch);
		holder.groupEdit.addTextChangedListener(groupEditWatch);
		holder.groupEdit.setTag(groupEditWatch);
	}

	class FormatViewHolder extends RecyclerView.ViewHolder {

		private final EditText groupEdit;

		private final EditText valueEdit;

		private final ImageView groupSelectView;

		private final ImageView valueSelectView;

		private final View reduceView;

		public FormatViewHolder(View itemView) {
			super(itemView);
			// AutoUtils scales the inflated row's sizes before the child views are looked up.
			AutoUtils.autoSize(itemView);
			groupEdit = itemView.findViewById(R.id.et_format_group);
			valueEdit = itemView.findViewById(R.id.et_format_value);
			groupSelectView = itemView.findViewById(R.id.iv_select_format_froup);
			valueSelectView = itemView.findViewById(R.id.iv_select_format_value);
			reduceView = itemView.findViewById(R.id.view_reduce);
		}
	}

	/**
	 * Positions come from getAdapterPosition, so implementations receive the row's current index
	 * in the adapter.
	 */
	public interface FormatActionListener {
		void onGroupSelect(AgriculturalProductSpec spec, int position);

		void onValueSelect(AgriculturalProductSpec spec, int position);

		void onRemove(AgriculturalProductSpec spec, int position);
	}
}
