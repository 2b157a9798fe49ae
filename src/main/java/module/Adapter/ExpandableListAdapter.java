/*
 * Expandable list adapter for high scores: each group is a category, and its children are the
 * score records stored under that category's id. Child rows take the level name from menus by
 * child position and the timer and classic scores from the matching record. So the nth score of
 * every category is shown against the nth level in menus. Group rows show the category name in
 * bold.
 */
package module.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.bean.CategoryDetail;
import module.bean.LevelDetail;
import module.bean.ScoreDetails;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    List<CategoryDetail> _listDataHeader;
    /**
     * Indexed by child position in every group, so it needs at least as many entries as the
     * longest score list.
     */
    List<LevelDetail> menus = new ArrayList<>();
    /**
     * Keyed by category_id, not by name; each header's id needs a list here or counting and
     * reading children fails.
     */
    private HashMap<String, List<ScoreDetails>> _listDataChild;

    public ExpandableListAdapter(Context context, List<CategoryDetail> listDataHeader, HashMap<String, List<ScoreDetails>> listChildData, List<LevelDetail> menus) {

        this._context = context;

        this._listDataHeader = listDataHeader;

        this._listDataChild = listChildData;
        this.menus = menus;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Example: group 1 with category_id "3" and child 2 returns the third ScoreDetails in the
        // list under "3".
        return this._listDataChild.get(_listDataHeader.get(groupPosition).category_id).get(childPosititon);

    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;

    }


    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ScoreDetails childText = (ScoreDetails) getChild(groupPosition, childPosition);


        // Only new views are inflated; no holder is kept, so views are found again on every bind.
        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater.inflate(R.layout.list_item, null);

        }


        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        TextView txtListTimer = (TextView) convertView.findViewById(R.id.txt_timer);
        TextView txt_classic = (TextView) convertView.findViewById(R.id.txt_classic);
        // The level name comes from menus by position, not from the score record itself.
        txtListChild.setText(menus.get(childPosition).level_name);
        // The score is joined to a fixed label; a timer score of 40 shows "Timer Mode: 40".
        txtListTimer.setText("Timer Mode: " + childText.getScore_timer());
        txt_classic.setText("Classic Mode: " + childText.getScore_classic());
        return convertView;

    }


    @Override

    public int getChildrenCount(int groupPosition) {

        String category_id=_listDataHeader.get(groupPosition).category_id;
        return this._listDataChild.get(category_id).size();

    }


    @Override

    public Object getGroup(int groupPosition) {

        return this._listDataHeader.get(groupPosition);

    }


    @Override

    public int getGroupCount() {

        return this._listDataHeader.size();

    }


    @Override

    public long getGroupId(int groupPosition) {

        return groupPosition;

    }


    @Override

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = ((CategoryDetail) getGroup(groupPosition)).name;

        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater.inflate(R.layout.list_group, null);

        }


        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);

        // A null family with BOLD applies bold to the default typeface.
        lblListHeader.setTypeface(null, Typeface.BOLD);

        lblListHeader.setText(headerTitle);


        return convertView;

    }


    @Override

    public boolean hasStableIds() {

        // Ids are positions, so they change whenever the lists change.
        return false;

    }


    @Override

    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;

    }


}
