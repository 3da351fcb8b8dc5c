/*
 * Dropdown adapter that filters a fixed array of suggestions by prefix and shows the matches. The
 * Filter builds the match list on its worker thread, and publishResults swaps it into items and
 * refreshes the view. getCount, getItem and getView all read that current list. Rows are inflated
 * once and reused through a ViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    private String[] suggestions;
    private LayoutInflater inflater;
    /**
     * Current matches shown in the dropdown; the list is empty until the first filter run with a
     * non-empty query.
     */
    private ArrayList<String> items;
    private Drawable icon;
    private boolean singleLine;

    public SuggestionAdapter(Context context, String[] suggestions, Drawable icon, boolean singleLine) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<String>();
        this.suggestions = suggestions;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query leaves values null, and publishResults then keeps the previous
                // matches.
                if (!TextUtils.isEmpty(charSequence)) {
                    List<String> filteredList = new ArrayList<String>();
                    for (String eachElement : suggestions) {
                        // Case-insensitive prefix test: the query "ap" matches "Apple" but not
                        // "Grape".
                        if (eachElement.toLowerCase().startsWith(charSequence.toString().toLowerCase()))
                            filteredList.add(eachElement);
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults.values != null) {
                    // Unchecked cast; performFiltering always stores an ArrayList, so the cast
                    // holds.
                    items = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and findViewById
        // happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String currentItem = (String) getItem(i);
        holder.text.setText(currentItem);
        // Long suggestions are cut to one line that ends in an ellipsis.
        if (singleLine) {
            holder.text.setSingleLine();
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }

    class ViewHolder {
        TextView text;
        ImageView icon;

        public ViewHolder(View v) {
            this.text = (TextView) v.findViewById(R.id.suggestion_text);
            // The icon view is looked up and filled only when an icon was given, once per inflated
            // row; otherwise the icon field stays null.
            if (SuggestionAdapter.this.icon != null) {
                this.icon = (ImageView) v.findViewById(R.id.suggestion_icon);
                this.icon.setImageDrawable(SuggestionAdapter.this.icon);
            }
        }
    }
}
