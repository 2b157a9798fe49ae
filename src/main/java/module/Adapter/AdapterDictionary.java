/*
 * List adapter for dictionary entries that shows an image, Basaa, French and English names and a
 * description in each row, narrowed by a text filter. rowItems keeps the full list and
 * filteredData the rows on screen; both start as the same list. ItemFilter builds a new subset
 * from rowItems, and publishResults swaps it into filteredData and refreshes the list. Tapping a
 * name passes the entry and a language code to the registered SpeakInterface. Tapping the row
 * opens the detail screen with the entry attached.
 */
package module.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.ActivityDictionaryDetail;
import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.ArrayList;
import java.util.List;

import module.bean.QuestionDetail;
import module.font.App_font;

public class AdapterDictionary extends BaseAdapter implements Filterable {
    private Activity context;
    /**
     * Full list; filtering always searches this one, so each new query starts from every entry,
     * not from the last result.
     */
    private List<QuestionDetail> rowItems;
    private SpeakInterface speakInterface;
    private ItemFilter mFilter = new ItemFilter();

    /**
     * Rows actually displayed: getCount, getView and every click handler index into this list,
     * never rowItems.
     */
    private List<QuestionDetail> filteredData;

    public AdapterDictionary(Activity context,
                             List<QuestionDetail> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
        this.filteredData = rowItems;

    }


    /**
     * Optional; while unset, the name click handlers do nothing.
     */
    public void setSpeakInterface(SpeakInterface speakInterface) {
        this.speakInterface = speakInterface;
    }

    private class ViewHolder {
        ImageView imageDictonary;
        TextView tvDictionaryBasaa, tvDictionaryFrench, tvDictionaryEndlish, tvDictionaryDiscription;
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the entry; the entry is read from
        // filteredData where needed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and their view lookups cached in a ViewHolder in the tag; recycled
        // rows take the holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_dictionary, null);
            holder = new ViewHolder();
            holder.imageDictonary = (ImageView) convertView.findViewById(R.id.imageDictonary);
            holder.tvDictionaryBasaa = (TextView) convertView.findViewById(R.id.tvDictionaryBasaa);
            holder.tvDictionaryFrench = (TextView) convertView.findViewById(R.id.tvDictionaryFrench);
            holder.tvDictionaryEndlish = (TextView) convertView.findViewById(R.id.tvDictionaryEndlish);
            holder.tvDictionaryDiscription = (TextView) convertView.findViewById(R.id.tvDictionaryDiscription);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageDictonary.setImageResource(filteredData.get(position).image);
        holder.tvDictionaryBasaa.setText(filteredData.get(position).basaa_name);
        holder.tvDictionaryFrench.setText(filteredData.get(position).french_name);
        holder.tvDictionaryEndlish.setText(filteredData.get(position).english_name);
        holder.tvDictionaryDiscription.setText(filteredData.get(position).description);
        holder.tvDictionaryDiscription.setTypeface(App_font.getRobot(context));

        // Listeners are set again on every bind, so a recycled row acts on its current position
        // rather than the one it was first built for. The codes are 0 for Basaa, 1 for French and
        // 2 for English.
        holder.tvDictionaryBasaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakInterface != null) {
                    speakInterface.speakName(filteredData.get(position), 0);
                }
            }
        });
        holder.tvDictionaryFrench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakInterface != null) {
                    speakInterface.speakName(filteredData.get(position), 1);
                }
            }
        });
        holder.tvDictionaryEndlish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakInterface != null) {
                    speakInterface.speakName(filteredData.get(position), 2);
                }
            }
        });

        // The row click reads filteredData at tap time, so it opens the entry now shown at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, ActivityDictionaryDetail.class);
                // The detail screen has to read the entry under the same key, QuestionDetail.
                intent.putExtra("QuestionDetail", filteredData.get(position));
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test on any of the three names; for example
            // the query "Ma" becomes "ma" and keeps an entry whose French name is "Maison".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<QuestionDetail> list = rowItems;

            int count = list.size();
            // Sized to the full list, the most the result can hold, so adding never regrows it.
            final ArrayList<QuestionDetail> nlist = new ArrayList<QuestionDetail>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).english_name.toLowerCase().contains(filterString)||list.get(i).basaa_name.toLowerCase().contains(filterString)||list.get(i).french_name.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
            // so filteredData is replaced only here, on the thread that draws the list.
            filteredData = (ArrayList<QuestionDetail>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Shows the entry's image in an untitled dialog that the user can dismiss with back.
     */
    private void displayImages(int pos) {


        Dialog mDialog = new Dialog(context, R.style.PauseDialog1);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_wrap_image);
        ImageView mImage = (ImageView) mDialog.findViewById(R.id.imageView1);


        mImage.setImageResource(filteredData.get(pos).image);
        mDialog.show();


    }

    /**
     * type is 0, 1 or 2 for the Basaa, French or English name, as passed from getView.
     */
    public interface SpeakInterface {
        void speakName(QuestionDetail name, int type);
    }
}
