/*
 * Grid adapter for a category's levels that pairs each level with the score record at the same
 * position. Each cell shows the level image and name plus classic and timer scores. The two lists
 * are matched only by index, so Score must have at least as many entries as list. When a record's
 * flag is "learn", the score labels and the high-score view are hidden; otherwise they are shown.
 */
package module.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.List;

import module.bean.LevelDetail;
import module.bean.ScoreDetails;
import module.font.App_font;

/**
 * The Class GridAdapter shows adapter.
 * This class is used for showing level details and scores.
 */
public class GridAdapter extends BaseAdapter {

    /**
     * The context.
     */
    private Context context;
    /**
     * Level at position n is drawn with the score at position n in Score.
     */
    List<LevelDetail> list;
    List<ScoreDetails> Score;
    /**
     * Reset at the start of each getView, so it only holds the holder of the cell being bound.
     */
    ViewHolder holder = null;

    /**
     * Instantiates a new grid adapter.
     *
     * @param context the context
     * @param list    the list
     * @param Score   the score
     */
    public GridAdapter(Context context, List<LevelDetail> list,
                       List<ScoreDetails> Score) {
        this.context = context;
        this.list = list;
        this.Score = Score;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    /**
     * Gets the score at a position.
     *
     * @param position the position
     * @return the score
     */
    public Object getScore(int position) {

        // A Score list shorter than list throws IndexOutOfBoundsException for the positions past
        // its end.
        return Score.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first equal level, so equal levels share the first one's position as
        // id; otherwise this equals position.
        return list.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only new cells are inflated; recycled ones reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowitemgrid, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.cat_image);
            holder.name = (TextView) convertView.findViewById(R.id.cat_name);
            holder.levelclassic = (TextView) convertView
                    .findViewById(R.id.cat_level_classic);
            holder.leveltimer = (TextView) convertView
                    .findViewById(R.id.cat_level_timer);
            holder.hs = (TextView) convertView.findViewById(R.id.btn_highscore);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LevelDetail rowItem = (LevelDetail) getItem(position);
        ScoreDetails rowScore = (ScoreDetails) getScore(position);
        holder.icon.setImageResource(rowItem.image);
        holder.name.setText(rowItem.level_name);
        holder.levelclassic.setText("Classic : " + rowScore.getScore_classic());
        holder.leveltimer.setText("Timer : " + rowScore.getScore_timer());
        // The flag must be non-null. Visibility is set in both branches because cells are
        // recycled, and a cell last used for a learn record would otherwise keep its hidden
        // labels.
        if (rowScore.getFlag().equals("learn")) {
            // INVISIBLE keeps the space, so cells are the same size whether or not the scores
            // show.
            holder.levelclassic.setVisibility(View.INVISIBLE);
            holder.leveltimer.setVisibility(View.INVISIBLE);
            holder.hs.setVisibility(View.INVISIBLE);
        } else {
            holder.levelclassic.setVisibility(View.VISIBLE);
            holder.leveltimer.setVisibility(View.VISIBLE);
            holder.hs.setVisibility(View.VISIBLE);
        }

        // Fonts are set on every bind; the high-score view is left with its layout font.
        holder.name.setTypeface(App_font.getRobot(context));
        holder.levelclassic.setTypeface(App_font.getRobot(context));
        holder.leveltimer.setTypeface(App_font.getRobot(context));
        return convertView;
    }

    /**
     * The Class ViewHolder.
     */
    private class ViewHolder {

        /**
         * The icon.
         */
        ImageView icon;

        /**
         * The hs.
         */
        TextView name, levelclassic, leveltimer, hs;
    }

}
