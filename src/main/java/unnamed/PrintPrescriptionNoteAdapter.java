/*
 * Renders a PrintNote into the prescription note layout by passing the finished text to the
 * AutoTv's setStr.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.print.AutoTv;
import me.drakeet.multitype.ItemViewBinder;

public class PrintPrescriptionNoteAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        this.bindNote((NoteHolder)holder, (PrintNote)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateNote(inflater, viewGroup);
    }
    
    @NonNull
    protected NoteHolder inflateNote(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        final View view = inflater.inflate(R.layout.layout_print_prescription_note, viewGroup, false);
        return new NoteHolder(view);
    }
    
    protected void bindNote(@NonNull final NoteHolder holder, @NonNull final PrintNote item) {
        // A null note falls back to the agr_note string resource, read through the view's context.
        // Any other note, even an empty one, is prefixed with "注意事项:".
        if (item.getNote() == null) {
            holder.noteText.setStr(holder.noteText.getContext().getString(R.string.agr_note));
        }
        else {
            holder.noteText.setStr("注意事项:" + item.getNote());
        }
    }
    
    class NoteHolder extends RecyclerView.ViewHolder
    {
        private AutoTv noteText;
        
        public NoteHolder(final View itemView) {
            super(itemView);
            // The cast requires tv_note in the note layout to be an AutoTv.
            this.noteText = (AutoTv)itemView.findViewById(R.id.tv_note);
        }
    }
}
