/*
 * Adapter that shows each category's image and name and, on tap, opens the level screen for that
 * category. The tap reads the stored "mode" boolean: false opens the levels in learn mode and true
 * in quiz mode, with the category id passed either way. Before starting that screen, the tap also
 * sets the static click flag of the category screen. Rows follow the order of the given list, and
 * the adapter never changes that list.
 */
package module.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.ActivitySelectCategory;
import com.bravotix.android.basaavisualvocabulary_free.ActivitySelectLevel;
import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.List;

import module.Preferences;
import module.bean.CategoryDetail;
import module.font.App_font;

/**
 * The Class CategoryAdapter shows adapter for category details.
 * This class is used for showing category details like category name and category image.
 */
public class CategoryAdapter extends BaseAdapter {

    /**
     * The context.
     */
    private Activity context;
    static Dialog dialog;
    /**
     * The row items.
     */
    List<CategoryDetail> rowItems;
    /**
     * Reset at the start of every getView, so it only holds the holder of the row being bound.
     */
    ViewHolder holder = null;

    /**
     * Instantiates a new category adapter.
     *
     * @param context  the context
     * @param rowItems the row items
     */
    public CategoryAdapter(Activity context, List<CategoryDetail> rowItems) {
        this.context = context;
        this.rowItems = rowItems;

    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView level;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only new rows are inflated; recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowitem, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.cat_image);
            holder.name = (TextView) convertView.findViewById(R.id.cat_name);
            holder.level = (TextView) convertView.findViewById(R.id.cat_level);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CategoryDetail rowItem = (CategoryDetail) getItem(position);
        holder.icon.setImageResource(rowItem.image);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.name.setText(rowItem.name);
        // The level line of the row layout is always hidden in this list.
        holder.level.setVisibility(View.GONE);
        holder.name.setTypeface(App_font.getRobot(context));
        holder.level.setTypeface(App_font.getRobot(context));

        // Stores the position under the cat_name id as a keyed tag, separate from the holder in
        // the default tag.
        convertView.setTag(R.id.cat_name, position);
        // The listener captures rowItem, so a recycled row opens the category it is bound to now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Preferences preferences = new Preferences();
                ActivitySelectCategory.click = true;

                // getbool returns false for a key never saved, so without a stored mode the tap
                // opens learn mode.
                if (!preferences.getbool(context, "mode")) {
                    Intent mIntent = new Intent(context, ActivitySelectLevel.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("category", rowItem.category_id);
                    mIntent.putExtra("flag", "learn");
                    context.startActivity(mIntent);
                } else {

                    Intent mIntent = new Intent(context, ActivitySelectLevel.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("flag", "quiz");
                    mIntent.putExtra("category", rowItem.category_id);
                    context.startActivity(mIntent);
                }
            }
        });
        return convertView;

    }

    /**
     * Only forwards to the base class; callers call it after changing rowItems to redraw.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return rowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so entries that are equal by equals share that
        // first position as their id; otherwise the id equals position.
        return rowItems.indexOf(getItem(position));
    }

}
