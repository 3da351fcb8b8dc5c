/*
 * Binds PrintPrescriptionDetails into the prescription item layout, one row per detail. Each row
 * fills the product name, crop, insect, dosage and usage cells and blanks the remarks cell.
 * DetailsHolder looks up the six TextViews once, and bindDetails writes every one of them on each
 * bind, so a recycled holder shows nothing left from its previous item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.print.bean.PrintPrescriptionDetails;
import com.zaldevex.agricultural.mobile.widget.HorizontalWeightBorderView;
import me.drakeet.multitype.ItemViewBinder;

public class PrintPrescriptionDetailsAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        // The casts throw ClassCastException unless the item is a PrintPrescriptionDetails.
        this.bindDetails((DetailsHolder)holder, (PrintPrescriptionDetails)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateDetails(inflater, viewGroup);
    }
    
    @NonNull
    protected DetailsHolder inflateDetails(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return new DetailsHolder(inflater.inflate(R.layout.layout_print_prescription_item, viewGroup, false));
    }
    
    protected void bindDetails(@NonNull final DetailsHolder holder, @NonNull final PrintPrescriptionDetails item) {
        ((HorizontalWeightBorderView.LayoutParams)holder.prodNameText.getLayoutParams()).isFirst = !item.isLast();
        // Only a row whose item is top shows the product name; every other row gets empty text.
        holder.prodNameText.setText(item.isTop() ? item.getSpuName() : "");
        holder.cropNameText.setText(item.getCropsName());
        holder.preventObjectText.setText(item.getInsectName());
        holder.dosageText.setText(item.getDosage());
        holder.usageText.setText(item.getUseage());
        // Remarks are always cleared; no field of the item is shown in that cell.
        holder.remarksText.setText("");
    }
    
    class DetailsHolder extends RecyclerView.ViewHolder
    {
        private TextView prodNameText;
        private TextView cropNameText;
        private TextView dosageText;
        private TextView usageText;
        private TextView preventObjectText;
        private TextView remarksText;
        
        public DetailsHolder(final View itemView) {
            super(itemView);
            this.prodNameText = (TextView)itemView.findViewById(R.id.tv_prod_name);
            this.cropNameText = (TextView)itemView.findViewById(R.id.tv_crop_name);
            this.dosageText = (TextView)itemView.findViewById(R.id.tv_dosage);
            this.usageText = (TextView)itemView.findViewById(R.id.tv_usage);
            this.preventObjectText = (TextView)itemView.findViewById(R.id.tv_prevent_object);
            this.remarksText = (TextView)itemView.findViewById(R.id.tv_remarks);
        }
    }
}
