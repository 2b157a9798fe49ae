/*
 * Expandable list adapter that shows portfolio entries grouped under text headers. main holds the
 * header strings in display order, and mainData maps each header to its child entries. Every child
 * lookup goes through the header string, so each string in main needs a non-null list in mainData.
 * Group rows show the header text; child rows show the entry title and, when it has one, its
 * image.
 */
package module.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.ArrayList;
import java.util.HashMap;

import module.bean.Portfolio;

public class AdapterPortfolio extends BaseExpandableListAdapter {
    /**
     * Group order: group n shows main.get(n), which is also the key used to find its children.
     */
    private ArrayList<String> main;
    /**
     * Held by reference, so changes made to these collections elsewhere appear only after
     * notifyDataSetChanged.
     */
    private HashMap<String, ArrayList<Portfolio>> mainData;
    private Context context;

    public AdapterPortfolio(Context context, ArrayList<String> groups, HashMap<String, ArrayList<Portfolio>> childData) {
        this.context = context;
        this.main = groups;
        this.mainData = childData;
    }

    @Override
    public int getGroupCount() {
        return main.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: groups ["A", "B"] with "B" mapped to three entries gives group 1 three
        // children.
        return mainData.get(main.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return main.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mainData.get(main.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which change whenever the lists change; hence hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderheader holder;
        if (convertView == null) {
            holder = new ViewHolderheader();
            // Inflating with a null parent means layout parameters from the XML root are not
            // applied to the row.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header, null);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderheader) convertView.getTag();
        }
        // Reading through getGroup keeps the header text tied to the same lookup the group count
        // uses.
        String head = (String) getGroup(groupPosition);
        holder.tvHeader.setText(head);
        return convertView;
    }

    private class ViewHolderheader {
        TextView tvHeader;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_child, null);
            // Holder fields are looked up once per inflated view and reused for every entry the
            // row later shows.
            holder.imagePortflio = (ImageView) convertView.findViewById(R.id.imagePortflio);
            holder.tvTitle= (TextView) convertView.findViewById(R.id.tvTitle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        Portfolio portfolio=(Portfolio) getChild(groupPosition, childPosition);
        holder.tvTitle.setText(portfolio.title);
        // An imageName of 0 means the entry has no image, so the image view is hidden instead of
        // set, and shown again when a recycled row gets an entry with an image.
        if (portfolio.imageName== 0){
            holder.imagePortflio.setVisibility(View.GONE);
        } else {
            holder.imagePortflio.setVisibility(View.VISIBLE);
            holder.imagePortflio.setImageResource(portfolio.imageName);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable so the list can deliver child click events.
        return true;
    }

    private class ViewHolderChild {
        ImageView imagePortflio;
        TextView tvTitle;

    }

}
